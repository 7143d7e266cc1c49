/*
 * Inflates one row per bundle and turns row clicks into bundle ids published on
 * activateBundleIntent. Each view holder connects its clicks to the relay once, when it is
 * created. Binding only updates the id the holder holds, so a recycled row emits the id of the
 * bundle it currently shows.
 */
package ch.evtevex.bring.bundles.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.base.recyclerview.BringBaseViewHolder
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.bundles.databinding.ViewBringSettingsBundleEntryBinding
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.functions.Consumer

internal class BringBundleKioskAdapter(context: Context) : BringBaseRecyclerViewAdapter() {

	/**
	 * PublishRelay keeps no history, so clicks made while nobody is subscribed are lost.
	 */
	val activateBundleIntent = PublishRelay.create<String>()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		val itemBinding = ViewBringSettingsBundleEntryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return BundleSettingsViewHolder(itemBinding, activateBundleIntent)
	}

	class BundleSettingsViewHolder(private val binding: ViewBringSettingsBundleEntryBinding, activateIntent: Consumer<String>) : BringBaseViewHolder<BringRecyclerViewCell>(binding) {

		/**
		 * Null until the first render, so a click before then emits an empty string.
		 */
		private var bundleId: String? = null

		init {
			// The map reads bundleId at click time rather than at subscribe time, which keeps
			// emitted ids correct after rebinding.
			itemView.clicks()
					.map { bundleId ?: "" }
					.subscribe(activateIntent)
		}

		override fun render(cell: BringRecyclerViewCell, payloads: Bundle) {
			// Throws ClassCastException if a cell of any other type is bound.
			cell as BundleSettingsCell
			val cellItem: BundleSettings = cell.cellItem

			bundleId = cellItem.bundleId

			binding.tvBundleName.text = cellItem.name

			val activated = cellItem.activated

			binding.swActivatedState.isChecked = activated
		}

	}

}
