/*
 * Lays out a grid in which tiles whose view type matches one of the given enum values take a
 * single column, while every other position fills the whole row. The secondary constructor takes
 * the column count from the bring_column_count integer resource. The span lookup asks the adapter
 * for each position's view type, and exceptions thrown during layout are logged rather than
 * rethrown.
 */
package ch.evtevex.bring.homeview.common.layoutmananger

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import timber.log.Timber

/**
 * Bring item grid layout manager
 */
class BringItemGridLayoutManager(context: Context, private val adapter: BringBaseRecyclerViewAdapter, val spanSize: Int, bringItemTileViewTypes: Set<Enum<*>>) :
  GridLayoutManager(context, spanSize) {

  /**
   * Instantiates a new Bring item grid layout manager.
   *
   * @param context the context
   * @param adapter the RecyclerView adapter
   * @param bringItemTileViewTypes the Bring item view types
   */
  constructor(context: Context, adapter: BringBaseRecyclerViewAdapter, bringItemTileViewTypes: Set<Enum<*>>) :
    this(
      context,
      adapter,
      context.resources.getInteger(R.integer.bring_column_count),
      bringItemTileViewTypes,
    )

  /**
   * Matching is by ordinal alone, so the adapter's view type ints must equal these enum ordinals.
   */
  private val bringItemViewTypes = bringItemTileViewTypes.map { it.ordinal }.toSet()

  init {
    spanSizeLookup = object : SpanSizeLookup() {

      init {
        isSpanIndexCacheEnabled = true
      }

      override fun getSpanSize(position: Int): Int {
        val isBringItemAtPosition = try {
          val viewType = adapter.getItemViewType(position)
          bringItemViewTypes.contains(viewType)
        } catch (e: IndexOutOfBoundsException) {
          Timber.e(e, "Could not get view type")
          false
        }
        return if (isBringItemAtPosition) {
          1
        } else {
          spanSize
        }
      }
    }
  }

  override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
    try {
      super.onLayoutChildren(recycler, state)
    } catch (e: Exception) {
      // layout failures are only logged
      Timber.e(e, "Exception ${e.message} Stacktrace: ${e.stackTrace}")
    }
  }
}
