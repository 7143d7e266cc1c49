/*
 * Creates and binds the inline list activator rows and reports taps on them. Each holder publishes
 * the theme it last rendered to activatorClickedIntent when its row is clicked. On a bind without
 * payloads, a theme marked as an ad records an impression through the sponsored-lists tracker.
 * onCreateViewHolder inflates the layout, binds it by hand, and throws if a required view is
 * absent.
 */
package ch.evtevex.bring.homeview.listchooser

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import ch.evtevex.bring.R
import ch.evtevex.bring.base.cropimageview.CropImageView
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.homeview.databinding.ViewBringListActivatorBinding
import ch.evtevex.bring.listthemes.BringSponsoredListsTrackingManager
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class BringListActivatorAdapter(
	val activatorClickedIntent: PublishRelay<BringListTheme>,
	val sponsoredListsManager: BringSponsoredListsTrackingManager,
) : BringBaseRecyclerViewAdapter() {

	class BringListActivatorViewHolder(
		val binding: ViewBringListActivatorBinding,
		activatorClickedIntent: PublishRelay<BringListTheme>,
	) : BringBaseViewHolder<BringInlineListActivatorCell>(binding) {

		/**
		 * Theme from the last render. Clicks before the first render are filtered out.
		 */
		var activatorTheme: BringListTheme? = null

		init {
			itemView.clicks()
				.filter { activatorTheme != null }
				.map { activatorTheme!! }
				.subscribe(activatorClickedIntent)
				.let { addDisposable(it) }
		}

		override fun render(cell: BringInlineListActivatorCell, payloads: Bundle) {
			val listCell = cell
			// Payloads are ignored here, so every render redraws the name, its colour and the
			// image from the theme's activator.
			val inlineActivator: BringListTheme.BringThemeActivator = listCell.inlineActivatorTheme.themeActivator

			binding.tvListActivatorName.setText(inlineActivator.inlineActivatorListName)
			binding.tvListActivatorName.setTextColor(inlineActivator.inlineForegroundColor)

			binding.ivThemeImage.setImageResource(inlineActivator.inlineActivatorImage)

			activatorTheme = listCell.inlineActivatorTheme
		}
	}

	override fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, viewType: Int, cell: BringRecyclerViewCell, payloads: List<Any>) {
		super.onBindViewCellWithPayloads(holder, viewType, cell, payloads)

		// Only binds without payloads count as an impression, so a partial update of a row does
		// not track again. Themes that are not ads never track.
		if (payloads.isEmpty() && cell is BringInlineListActivatorCell) {
			val listTheme = cell.inlineActivatorTheme
			if (listTheme.themeActivator.isAd) {
				// The "campaign" placeholder of the event is replaced with the theme's own
				// campaign.
				sponsoredListsManager.sponsoredListAdTracker.trackEvent(
					"ImpressionSLActivator",
					TrackingPlaceholderReplacements(mapOf("campaign" to listTheme.themeActivator.campaign))
				)
			}
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val inflater = LayoutInflater.from(parent.context)
		val view = inflater.inflate(R.layout.view_bring_list_activator, parent, false)
		// binds the inflated layout, remembering which required view is missing
		var missingId = R.id.btnAdd
		// Each found view moves missingId on to the next view to check. For example, if btnAdd is
		// found but ivThemeImage is not, the exception names ivThemeImage.
		if (ViewBindings.findChildViewById<ImageView>(view, R.id.btnAdd) != null) {
			missingId = R.id.ivThemeImage
			val ivThemeImage = ViewBindings.findChildViewById<CropImageView>(view, R.id.ivThemeImage)
			if (ivThemeImage != null) {
				missingId = R.id.tvListActivatorName
				val tvListActivatorName = ViewBindings.findChildViewById<TextView>(view, R.id.tvListActivatorName)
				if (tvListActivatorName != null) {
					// The layout root must be a CardView, or this cast throws a
					// ClassCastException.
					return BringListActivatorViewHolder(
						ViewBringListActivatorBinding(view as CardView, ivThemeImage, tvListActivatorName),
						activatorClickedIntent
					)
				}
			}
		}
		// Reached only when one of the three lookups returned null.
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}
}
