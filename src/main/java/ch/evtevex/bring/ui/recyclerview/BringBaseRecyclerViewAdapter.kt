/*
 * Adapter base that keeps the current cell list and turns new cell lists into RecyclerView
 * updates. Callers pass cells to render, which hands them to BringRecyclerViewUpdater, and the
 * stream subscribed at construction swaps in the updater's cells, then applies its diff or a full
 * refresh and runs the after-update hook. Binding reads the cell at each position and passes it to
 * subclass hooks and to BringBaseViewHolder rendering. Optional scroll listeners, added on attach
 * and removed on detach, push into the two PublishRelays once their trigger distance is passed.
 */
package ch.evtevex.bring.ui.recyclerview

import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewCell
import ch.evtevex.bring.ui.recyclerview.cells.BringRecyclerViewUpdater
import ch.evtevex.bring.ui.recyclerview.scrolllisteners.PublishRelayTriggeringHorizontalScrollListener
import ch.evtevex.bring.ui.recyclerview.scrolllisteners.PublishRelayTriggeringVerticalScrollListener
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.utils.extensions.dip2px
import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber

abstract class BringBaseRecyclerViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val updater: BringRecyclerViewUpdater = BringRecyclerViewUpdater()

    /**
     * Lazy, but first read while the scroll listener fields below are built, so the dp override
     * runs during base construction and must not rely on subclass fields.
     */
    private val horizontalScrollTriggerDistance: Int by lazy {
        getHorizontalScrollTriggerDistanceInDp().dip2px()
    }
    private val verticalScrollTriggerDistance: Int by lazy {
        getVerticalScrollTriggerDistanceInDp().dip2px()
    }

    protected var cells: List<BringRecyclerViewCell> = listOf()

    init {
        // Subscribed once, for the adapter's whole life; cells is still empty here.
        updater.cellsStream(cells).doOnNext {
            run {
                cells = it.currentCells
                // With no diff result, for example when diffing was skipped, the whole list is
                // redrawn instead of dispatching item changes.
                it.diffResult?.let {
                    result -> result.dispatchUpdatesTo(this)
                } ?: this@BringBaseRecyclerViewAdapter.notifyDataSetChanged()
            }
        }.doOnError {
            Timber.e(it, "failure in cell diffing")
        }.subscribe({
            doAfterCellUpdate()
        }, {
            // Already logged in doOnError.
        })
    }

    protected val horizontalSrollIntent = PublishRelay.create<Boolean>()
    private val triggeringHorizontalScrollListener: PublishRelayTriggeringHorizontalScrollListener =
        PublishRelayTriggeringHorizontalScrollListener(
            horizontalSrollIntent,
            horizontalScrollTriggerDistance
        )

    protected val verticalSrollIntent = PublishRelay.create<Boolean>()
    private val triggeringVerticalScrollListener: PublishRelayTriggeringVerticalScrollListener =
        PublishRelayTriggeringVerticalScrollListener(
            verticalSrollIntent,
            verticalScrollTriggerDistance
        )

    private var afterCellsUpdate: (() -> Unit)? = null


    open fun doAfterCellUpdate() {
        afterCellsUpdate?.invoke()
    }

    /**
     * Same as the three-argument form with diffing on and a no-op hook.
     */
    open fun render(cells: List<BringRecyclerViewCell>) {
        render(cells, false, {})
    }

    /**
     * The stored hook replaces any earlier one and runs after each later cell update until render
     * is called again.
     */
    open fun render(cells: List<BringRecyclerViewCell>, skipDiffing: Boolean = false, afterCellsUpdate: () -> Unit = {}) {
        this.updater.newCells(cells, skipDiffing)
        this.afterCellsUpdate = afterCellsUpdate
    }

    open fun getHorizontalScrollTriggerDistanceInDp(): Int {
        return 150
    }

    open fun getVerticalScrollTriggerDistanceInDp(): Int {
        return 150
    }

    open fun needsHorizontalScrollListener() = false

    open fun needsVerticalScrollListener() = false

    override fun getItemViewType(position: Int) = cells[position].viewType

    override fun getItemId(position: Int) = cells[position].itemId

    override fun getItemCount() = cells.size

    fun getItem(position: Int): BringRecyclerViewCell? {
        // Bounds-checked access: with three cells, positions 0 to 2 return a cell, while -1 or 3
        // return null.
        return if (isPostionInRange(position)) cells[position] else null
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Sends an empty payload list so full binds and payload binds share one path.
        onBindViewHolder(holder, position, listOf<Any>())
    }

    open fun onBindViewCell(holder: RecyclerView.ViewHolder, itemViewType: Int, cell: BringRecyclerViewCell){

    }

    open fun onBindViewCellWithPayloads(holder: RecyclerView.ViewHolder, itemViewType: Int, cell: BringRecyclerViewCell, payloads: List<Any>){
        // By default payloads are ignored and the plain bind hook is used.
        onBindViewCell(holder, itemViewType, cell)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val itemViewType = getItemViewType(position)
        val cell = cells[position]

        // The subclass hook runs first; BringBaseViewHolder instances then render the same cell
        // and payloads themselves.
        onBindViewCellWithPayloads(holder, itemViewType, cell, payloads)
        if (holder is BringBaseViewHolder<*>) {
            holder.renderInternal(cell, payloads)
        }
    }

    fun isPostionInRange(position: Int): Boolean {
        return position in 0 until cells.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if (needsHorizontalScrollListener()) {
              recyclerView.addOnScrollListener(triggeringHorizontalScrollListener)
        }

        if (needsVerticalScrollListener()) {
            recyclerView.addOnScrollListener(triggeringVerticalScrollListener)
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Both listeners are removed whether or not they were added; RecyclerView does nothing for
        // a listener it does not hold.
        recyclerView.removeOnScrollListener(triggeringHorizontalScrollListener)
        recyclerView.removeOnScrollListener(triggeringVerticalScrollListener)
    }
}
