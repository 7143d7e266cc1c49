/*
 * Binds a header cell into the template header layout and forwards button taps to relays. Click
 * subscriptions are set up once in init and registered through addDisposable. Each render only
 * sets texts, icons, visibility and activation from the cell.
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.templates.databinding.ViewTemplateHeaderSectionBinding
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class TemplateApplyHeaderViewHolder(
		val binding: ViewTemplateHeaderSectionBinding,
		openLinkoutIntent: PublishRelay<Unit>,
		likeIntent: PublishRelay<Unit>,
		shareIntent: PublishRelay<Unit>,
) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

	init {
		// Each tap emits Unit into the relay that was passed in, so listeners subscribe to the
		// relays rather than to the views.
		addDisposable(binding.btnOpenTemplateUrl.clicks().subscribe(openLinkoutIntent))
		addDisposable(binding.btnShare.clicks().subscribe(shareIntent))
		addDisposable(binding.btnLikeCount.clicks().subscribe(likeIntent))
	}

	override fun render(cellItem: BringRecyclerViewCell, payloads: Bundle) {
		// The cast expects this holder to be bound only to header cells; any other cell type
		// throws ClassCastException.
		val headerCell = cellItem as TemplateApplyHeaderCell
		val attributionIcon = headerCell.attributionIcon
		val text = headerCell.text
		val attribution = headerCell.attribution

		if (attributionIcon != null) {
			val bitmap = BitmapFactory.decodeByteArray(attributionIcon, 0, attributionIcon.size)
			binding.tvAuthor.setCompoundDrawablesRelativeWithIntrinsicBounds(BitmapDrawable(context.resources, bitmap), null, null, null)
		} else {
			// Clearing the drawable stops a recycled holder from keeping the previous cell's icon.
			binding.tvAuthor.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
		}

		binding.run {
			tvAuthor.text = attribution
			tvAuthor.visibility = if (attribution.isNotNullOrBlank()) View.VISIBLE else View.GONE
			tvRecipeName.text = headerCell.title
			tvText.text = text
			btnLikeCount.text = headerCell.likeCount
			btnLikeCount.visibility = if (headerCell.showLikeButton) View.VISIBLE else View.GONE
			btnLikeCount.isActivated = headerCell.isUserTemplate
			btnOpenTemplateUrl.setText(headerCell.linkoutText)
			// The button is hidden when linkout is null or blank, although its label always comes
			// from linkoutText.
			btnOpenTemplateUrl.visibility = if (headerCell.linkout.isNullOrBlank()) View.GONE else View.VISIBLE
			tvText.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
		}
	}
}
