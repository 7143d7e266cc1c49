/*
 * Adapter for a reorderable list of sections with visibility toggles, plus title and
 * list-appearance rows. render(cells) seeds hiddenSections from each SectionCell's hidden flag.
 * Section rows take their shown state from that set and send every bind and tap through
 * visibilityChange, whose subscription updates the set.
 */
package ch.evtevex.bring.settings.ui.lists

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.base.recyclerview.viewholders.BringTextViewHolder
import ch.evtevex.bring.base.reorder.BringReorderAdapter
import ch.evtevex.bring.base.reorder.ReorderCell
import ch.evtevex.bring.base.reorder.ReorderItem
import ch.evtevex.bring.settings.databinding.ViewSettingsListAppearanceButtonBinding
import ch.evtevex.bring.settings.databinding.ViewSettingsSectionForListBinding

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

import io.reactivex.rxjava3.functions.Consumer

internal class BringSectionOrderAdapter : BringReorderAdapter() {

	/**
	 * Carries (visible, key) pairs from section view holders to the init subscription that edits
	 * hiddenSections.
	 */
	private val visibilityChange = PublishRelay.create<Pair<Boolean, String>>()
	val navigateToListAppearanceIntent = PublishRelay.create<Boolean>()

	/**
	 * Keys of the sections currently toggled off, readable from outside but changed only by render
	 * and the relay.
	 */
	var hiddenSections: Set<String> = setOf()
		private set

	init {
		// keep the hidden sections in sync with the visibility toggles
		visibilityChange
				.doOnNext { (visible, key) ->
					hiddenSections = if (visible) hiddenSections - key else hiddenSections + key
				}
				.subscribe()
	}

	enum class ViewType {
		TITLE,
		SECTION,
		LIST_APPEARANCE
	}

	data class SectionItem(
			override val key: String,
			override val title: String,
			val hidden: Boolean
	) : ReorderItem

	class SectionCell(item: SectionItem) : ReorderCell<SectionItem>(item) {
		override val viewType = ViewType.SECTION.ordinal
		override fun areItemsTheSame(other: BringRecyclerViewCell) = other is SectionCell
				&& this.item.key == other.item.key

		override fun contentsTheSame(other: BringRecyclerViewCell) = other is SectionCell
				&& this.item.title == other.item.title
				&& this.item.hidden == other.item.hidden
	}

	/**
	 * Inner class so that render can read the adapter's hiddenSections.
	 */
	inner class SectionReorderViewHolder(private val viewBinding: ViewSettingsSectionForListBinding, itemTouchHelper: ItemTouchHelper, private val visibilityChange: Consumer<Pair<Boolean, String>>) : ReorderViewHolder<SectionCell>(viewBinding.root, itemTouchHelper) {
		private lateinit var sectionId: String

		override fun render(cellItem: SectionCell, payloads: Bundle) {
			super.render(cellItem, payloads)
			val sectionItem = cellItem.item
			sectionId = sectionItem.key

			// Activated means visible, and it is read from hiddenSections rather than item.hidden,
			// so a toggle survives rebinding.
			viewBinding.root.isActivated = sectionId !in hiddenSections

			// Every bind reports its state, which is taken from hiddenSections.
			visibilityChange.accept(Pair(viewBinding.root.isActivated, sectionId))
		}

		init {
			// Each tap inverts the activated state, then reports the new state with the sectionId
			// from the latest render.
			viewBinding.ivVisibility.clicks()
					.doOnNext { viewBinding.root.isActivated = !viewBinding.root.isActivated }
					.map { Pair(viewBinding.root.isActivated, sectionId) }
					.subscribe(visibilityChange)
		}
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewTypeIdx: Int): RecyclerView.ViewHolder {
		// Maps the int back through ViewType.values(), matching the ordinal that the cells return
		// as their view type.
		return when (ViewType.values()[viewTypeIdx]) {
			ViewType.SECTION -> {
				val viewBinding = ViewSettingsSectionForListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				SectionReorderViewHolder(viewBinding, touchHelper, visibilityChange)
			}
			ViewType.TITLE -> BringTextViewHolder(
					LayoutInflater.from(parent.context).inflate(R.layout.view_settings_title, parent, false) as TextView,
					R.id.tvTitle)
			ViewType.LIST_APPEARANCE -> {
				val viewBinding = ViewSettingsListAppearanceButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
				// Passes navigateToListAppearanceIntent to the holder, which is tied to the
				// btnListStyle view.
				BringSimpleStateViewHolder(viewBinding.root, R.id.btnListStyle, navigateToListAppearanceIntent)
			}
		}
	}

	override fun render(cells: List<BringRecyclerViewCell>) {
		super.render(cells)
		// Rebuilds the set from the cell flags alone, dropping earlier toggles. For example, cells
		// "a" (hidden) and "b" (shown) give {"a"}.
		hiddenSections = cells
				.filterIsInstance<SectionCell>()
				.filter { cell -> cell.item.hidden }
				.map { cell -> cell.item.key }
				.toSet()
	}
}
