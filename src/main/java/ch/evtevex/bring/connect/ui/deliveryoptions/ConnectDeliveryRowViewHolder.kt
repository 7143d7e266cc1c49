/*
 * Hosts a nested horizontal list of delivery cells inside one outer row. The holder builds its own
 * BringConnectDeliveryRowAdapter and passes it the four relays, so clicks inside the inner list
 * reach the same relays the caller supplied. Render only hands the row's cells to that adapter.
 * The isGrid flag is fixed at construction and picks either a three-row horizontal grid or a
 * single horizontal line, each with its own spacing decoration.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import ch.evtevex.bring.base.views.recyclerview.enableEnhancedNestedScrolling
import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.decorators.GridSpacingItemDecoration
import ch.evtevex.bring.ui.recyclerview.decorators.HorizontalSpaceItemDecoration
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.ui.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.utils.extensions.dip2px
import com.jakewharton.rxrelay2.PublishRelay
import org.joda.time.DateTime

internal class ConnectDeliveryRowViewHolder(
    view: View,
    daySelected: PublishRelay<DateTime>,
    hourSelected: PublishRelay<String>,
    timeSelected: PublishRelay<String>,
    pagerIntent: PublishRelay<Boolean>,
    isGrid: Boolean,
    fragment: Fragment
) :
    BringBaseViewHolder<DeliveryRowCell>(view) {
    /**
     * There is one adapter per holder, kept across rebinds; only its contents change when render
     * runs.
     */
    private val adapter = BringConnectDeliveryRowAdapter(
        view.context,
        daySelected = daySelected,
        hourSelected = hourSelected,
        timeSelected = timeSelected,
        pagerIntent = pagerIntent
    )
    /**
     * Both sizes are converted from dp to pixels once per holder with dip2px. The 4 dp value is
     * the general gap, and the 16 dp value is passed to the decorations alongside it.
     */
    private val space = 4.dip2px()

    private val firstAndLastSpace = 16.dip2px()

    /**
     * Change animations are turned off when the animator is a SimpleItemAnimator, so a cell
     * updated in place is redrawn without a cross-fade.
     */
    init {
        (containerView.findViewById<RecyclerView>(R.id.rvDeliveryRow).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false
        // Only the fragment's lifecycle is used here; the holder keeps no other reference to the
        // fragment.
        containerView.findViewById<RecyclerView>(R.id.rvDeliveryRow).enableEnhancedNestedScrolling(fragment.lifecycle)
        // In grid mode, GridLayoutManager with span 3 and HORIZONTAL orientation fills each column
        // with three cells from top to bottom and scrolls sideways. The matching decoration also
        // receives 3 and a set that names only ConnectDeliveryHourViewHolder.
        if (isGrid) {
            containerView.findViewById<RecyclerView>(R.id.rvDeliveryRow).addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    space,
                    space,
                    firstAndLastSpace,
                    space,
                    setOf(ConnectDeliveryHourViewHolder::class.java),
                    0
                )
            )
            containerView.findViewById<RecyclerView>(R.id.rvDeliveryRow).layoutManager =
                GridLayoutManager(itemView.context, 3, GridLayoutManager.HORIZONTAL, false)
        } else {
            // In line mode, the cells form one horizontally scrolling line. The decoration
            // receives the day, slot and simple-state holder classes, and the 16 dp value for two
            // of its spacing arguments.
            containerView.findViewById<RecyclerView>(R.id.rvDeliveryRow).addItemDecoration(
                HorizontalSpaceItemDecoration(
                    space,
                    space,
                    firstAndLastSpace,
                    firstAndLastSpace,
                    setOf(
                        ConnectDeliveryDayViewHolder::class.java,
                        ConnectDeliverySlotViewHolder::class.java,
                        BringSimpleStateViewHolder::class.java
                    )
                )
            )
            containerView.findViewById<RecyclerView>(R.id.rvDeliveryRow).layoutManager =
                LinearLayoutManager(view.context, LinearLayoutManager.HORIZONTAL, false)
        }

        // The adapter is attached once, after the decoration and layout manager are in place, and
        // is never replaced.
        containerView.findViewById<RecyclerView>(R.id.rvDeliveryRow).adapter = adapter
    }

    override fun render(cellItem: DeliveryRowCell, payloads: List<Any>) {
        // Only cellItem.cells is used and payloads are ignored, so every rebind passes the whole
        // inner list to the adapter.
        adapter.render(cellItem.cells)
    }
}
