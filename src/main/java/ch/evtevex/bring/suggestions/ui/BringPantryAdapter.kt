/*
 * Turns a pantry view state into a flat list of cells and shows them as rows in a RecyclerView.
 * render picks a cell builder for the state, diffs the old list against the new one, and then
 * stores the new list. getItemViewType, getItemCount and onBindViewHolder read that stored list by
 * position. The public subjects and relay are handed to the holders created here, so outside code
 * can subscribe to events from the rows.
 */
package ch.evtevex.bring.suggestions.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.R
import ch.evtevex.bring.ui.recyclerview.cells.BringLoadingStateCell
import ch.evtevex.bring.ui.recyclerview.cells.BringOfflineStateCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewDiffer
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.ui.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.ui.widgets.BringTextView500

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.subjects.PublishSubject

import kotlinx.android.extensions.LayoutContainer

class BringPantryAdapter(private val context: Context,
                         private val columnCount: Int,
                         private val bringIconLoader: BringIconLoader,
                         private val localizationSystem: BringLocalizationSystem) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
	
	/**
	 * One subject is shared by every item holder, so a subscriber receives clicks from all item
	 * rows.
	 */
	val itemClicked: PublishSubject<BringPantryItemViewModel> = PublishSubject.create<BringPantryItemViewModel>()
	
	val itemActionsClicked: PublishSubject<BringPantryItemViewModel> = PublishSubject.create<BringPantryItemViewModel>()
	
	/**
	 * Passed to the loading, offline and no-more-predictions holders.
	 */
	val reloadPantryIntent: PublishRelay<Boolean> = PublishRelay.create()
	
	/**
	 * Holds the only list the adapter reads from. It starts empty, so getItemCount is 0 until the
	 * first render.
	 */
	private var bringCells: List<BringRecyclerViewCell> = emptyList()
	
	// View types: 0 loading, 1 section, 2 item, 3 no more predictions, 4 empty activator, 5 offline
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
		// viewType comes from the cell at that position, so each number here must match a cell's
		// viewType. For example, BringOfflineStateCell(5) gets the offline layout with its
		// try-again button. Any other number throws.
		return when (viewType) {
			0 -> {
				val inflate = LayoutInflater.from(context).inflate(R.layout.content_state_loading, parent, false)
				// The loading holder gets 0 where the other state holders get a button id.
				BringSimpleStateViewHolder(inflate, 0, reloadPantryIntent)
			}
			5 -> {
				val inflate = LayoutInflater.from(context).inflate(R.layout.content_base_state_offline, parent, false)
				BringSimpleStateViewHolder(inflate, R.id.btnTryAgain, reloadPantryIntent)
			}
			3 -> {
				val inflate = LayoutInflater.from(context).inflate(R.layout.content_pantry_state_no_more_predictions, parent, false)
				BringSimpleStateViewHolder(inflate, R.id.btnGetNewPredictions, reloadPantryIntent)
			}
			1 -> {
				val inflate = LayoutInflater.from(context).inflate(R.layout.view_bring_pantry_section, parent, false)
				BringPantrySectionViewHolder(inflate)
			}
			2 -> {
				val inflate = LayoutInflater.from(context).inflate(R.layout.view_bring_pantry_item, parent, false)
				BringPantryItemViewHolder(inflate, bringIconLoader, localizationSystem, parent, itemClicked, itemActionsClicked)
			}
			4 -> {
				val inflate = LayoutInflater.from(context).inflate(R.layout.view_bring_pantry_empty_activator, parent, false)
				BringPantryEmptyActivatorViewHolder(inflate)
			}
			else -> throw IllegalStateException(String.format("pantry view type %d unknown", viewType))
		}
	}
	
	override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
		// Only section, item and empty-activator rows are bound. The state rows 0, 3 and 5 take
		// nothing from their cell. Each cast holds only while a cell's viewType matches its class.
		when (getItemViewType(position)) {
			
			1 -> (viewHolder as BringPantrySectionViewHolder)
					.render(bringCells[position] as BringPantrySectionCell)
			
			2 -> (viewHolder as BringPantryItemViewHolder)
					.render(bringCells[position] as BringPantryItemCell)
			
			4 -> (viewHolder as BringPantryEmptyActivatorViewHolder)
					.render()
		}
	}
	
	override fun getItemViewType(position: Int): Int = bringCells[position].viewType
	
	override fun getItemCount(): Int = bringCells.size
	
	fun render(newViewState: BringPantryViewState) {
		// A state not matched here gives an empty list, which removes every row.
		val newBringCells: List<BringRecyclerViewCell> = when (newViewState) {
			is Loading                -> buildLoadingCells()
			is Offline                -> buildOfflineCells()
			is NoPredictions          -> buildEmptyCells(newViewState.suggestedPredictions.pantryItems)
			is PredictionsNowEmpty    -> buildNoMorePredictionsCells()
			is Predictions            -> buildPantryCells(newViewState.pantryPredictions)
			else                      -> emptyList()
		}
		
		// The differ compares the current bringCells with the new list, so the field is replaced
		// only after the updates have been dispatched.
		DiffUtil.calculateDiff(BringRecyclerViewDiffer(bringCells, newBringCells)).dispatchUpdatesTo(this)
		bringCells = newBringCells
	}
	
	private fun buildLoadingCells(): List<BringRecyclerViewCell> {
		return listOf(BringLoadingStateCell(0))
	}
	
	private fun buildOfflineCells(): List<BringRecyclerViewCell> {
		return listOf(BringOfflineStateCell(5))
	}
	
	private fun buildNoMorePredictionsCells(): List<BringRecyclerViewCell> {
		return listOf(PantryNoMorePredictionsCell())
	}
	
	/**
	 * The activator cell always comes first. The suggestions header is added only when there are
	 * items. These items get noActions = true.
	 */
	private fun buildEmptyCells(emptyStatePantryItems: List<BringPantryItemViewModel>): List<BringRecyclerViewCell> {
		val pantryCells = mutableListOf<BringRecyclerViewCell>()
		
		pantryCells += BringPantryEmptyActivatorCell()
		
		if (emptyStatePantryItems.isNotEmpty()) {
			pantryCells += BringPantrySectionCell(title = context.getString(R.string.PANTRY_VIEW_SECTION_SUGGESTIONS))
		}
		
		// The column index cycles through the items. With columnCount 3, items 0 to 4 get columns
		// 0, 1, 2, 0, 1.
		emptyStatePantryItems.forEachIndexed { index, pantryItem ->
			pantryCells += BringPantryItemCell(pantryItem, noActions = true, columnIndex = index % columnCount)
		}
		
		return pantryCells
	}
	
	/**
	 * Sections come in a fixed order: due, due soon, in stock. An empty section gets no header.
	 * Each section restarts its index, so its first item is always in column 0. With columnCount 2
	 * and 3 items, the columns are 0, 1, 0. A columnCount of 0 throws an ArithmeticException as
	 * soon as any item exists.
	 */
	private fun buildPantryCells(pantryPredictions: BringPantryPredictions): List<BringRecyclerViewCell> {
		val pantryCells = mutableListOf<BringRecyclerViewCell>()
		
		pantryPredictions.overduePredictions.run {
			if (pantryItems.isNotEmpty()) {
				pantryCells += BringPantrySectionCell(title = context.getString(R.string.PANTRY_VIEW_SECTION_DUE))
				pantryItems.forEachIndexed { index, pantryItem ->
					pantryCells += BringPantryItemCell(pantryItem, noActions = false, columnIndex = index % columnCount)
				}
			}
		}
		
		pantryPredictions.dueSoonPredictions.run {
			if (pantryItems.isNotEmpty()) {
				pantryCells += BringPantrySectionCell(title = context.getString(R.string.PANTRY_VIEW_SECTION_DUESOON))
				pantryItems.forEachIndexed { index, pantryItem ->
					pantryCells += BringPantryItemCell(pantryItem, noActions = false, columnIndex = index % columnCount)
				}
			}
		}
		
		pantryPredictions.inStockPredictions.run {
			if (pantryItems.isNotEmpty()) {
				pantryCells += BringPantrySectionCell(title = context.getString(R.string.PANTRY_VIEW_SECTION_INSTOCK))
				pantryItems.forEachIndexed { index, pantryItem ->
					pantryCells += BringPantryItemCell(pantryItem, noActions = false, columnIndex = index % columnCount)
				}
			}
		}
		
		return pantryCells
	}
	
	class BringPantrySectionViewHolder(override val containerView: View)
		: BringBaseViewHolder<BringPantrySectionCell>(containerView), LayoutContainer {
		
		override fun render(cellItem: BringPantrySectionCell, payloads: List<Any>) {
			// The title is set again on every bind, because recycled holders may still show an
			// earlier section's title.
			containerView.findViewById<BringTextView500>(R.id.etPantrySectionTitle).text = cellItem.title
		}
	}
	
	class BringPantryEmptyActivatorViewHolder(override val containerView: View)
		: RecyclerView.ViewHolder(containerView), LayoutContainer {
		
		/**
		 * Nothing is bound here; the row shows only its inflated layout.
		 */
		fun render() {
		}
	}
}
