/*
 * Shows list sections in a reorderable list where each row can also be switched between shown and
 * hidden. The adapter keeps the set of hidden section keys: render rebuilds it from the cells'
 * hidden flags, and a shared relay, fed by each row's visibility button and by each bind, adds or
 * removes a single key. Rows read that set when they are bound to choose their visibility state.
 */
package ch.evtevex.bring.settings.ui.lists

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.ItemTouchHelper

import ch.evtevex.bring.base.reorder.BringReorderAdapter
import ch.evtevex.bring.base.reorder.ReorderCell
import ch.evtevex.bring.base.reorder.ReorderItem
import ch.evtevex.bring.settings.R
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.functions.Consumer

class BringReorderSectionsAdapter : BringReorderAdapter() {

	/**
	 * Carries (visible, key) pairs from every view holder; the init subscription applies each one
	 * to hiddenSections.
	 */
	private val visibilityChange : PublishRelay<Pair<Boolean, String>> = PublishRelay.create()

	var hiddenSections : Set<String> = emptySet()

	init {
		// A visible section leaves the hidden set, a hidden one joins it
		visibilityChange.doOnNext { (visible, key) -> hiddenSections = if (visible) hiddenSections - key else hiddenSections + key }.subscribe()
	}

	override fun render(cells : List<BringRecyclerViewCell>) {
		super.render(cells)

		// Replaces the whole set with the new data's hidden flags, dropping any toggles made
		// before this render.
		hiddenSections = cells.filterIsInstance<SectionCell>()
				.filter { it.item.hidden }
				.map { it.item.key }
				.toSet()
	}

	override fun onCreateViewHolder(parent : ViewGroup, viewType : Int) = SectionReorderViewHolder(
			LayoutInflater.from(parent.context).inflate(R.layout.view_settings_section_for_list, parent, false), touchHelper, visibilityChange)

	class SectionCell(item : SectionItem) : ReorderCell<SectionItem>(item) {
		override fun areItemsTheSame(other : BringRecyclerViewCell) : Boolean = other is SectionCell && item.key == other.item.key

		// The hidden flag is compared too, so a section whose flag changes counts as changed
		// content even though its key stays the same.
		override fun contentsTheSame(other : BringRecyclerViewCell) : Boolean = other is SectionCell && item.title == other.item.title && item.hidden == other.item.hidden
	}

	data class SectionItem(override val key : String, override val title : String, val hidden : Boolean) : ReorderItem

	/**
	 * Inner so that render can read the adapter's hiddenSections.
	 */
	inner class SectionReorderViewHolder(private val containerview : View,
			itemTouchHelper : ItemTouchHelper,
			private val visibilityChange : Consumer<Pair<Boolean, String>>) : ReorderViewHolder<SectionCell>(containerview, itemTouchHelper) {

		private lateinit var categoryKey : String

		init {
			// Activated means visible. A click on a visible section "fruit" flips it to false and
			// emits (false, "fruit"), which adds "fruit" to the hidden set.
			containerView
					.findViewById<ImageView>(R.id.ivVisibility)
					.clicks()
					.doOnNext { containerview.isActivated = !containerview.isActivated }
					.map { Pair(containerview.isActivated, categoryKey) }
					.subscribe(visibilityChange)
		}

		override fun render(cellItem : SectionCell, payloads : List<Any>?) {
			super.render(cellItem, payloads)
			categoryKey = cellItem.item.key
			containerview.isActivated = categoryKey !in hiddenSections

			// Binding reports the bound state too, which is taken from the hidden set.
			visibilityChange.accept(Pair(containerview.isActivated, categoryKey))
		}
	}
}
