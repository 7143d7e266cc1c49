/*
 * Maps each cell view type to a view holder for the delivery options list and exposes user input
 * as public relays. View holders that react to input get the relays they push into, so subscribers
 * receive day, hour, slot, confirmation, zip-code and paging events. The reducer in this package
 * produces types 14, 18, 20, 21, 22 and 23, and the presenter's initial state produces type 12.
 */
package ch.evtevex.bring.connect.ui.deliveryoptions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.ui.recyclerview.viewholders.BringTextViewHolder

import com.jakewharton.rxrelay2.PublishRelay

import org.joda.time.DateTime

class BringConnectDeliveryOptionsAdapter constructor(private val fragment: Fragment) : BringBaseRecyclerViewAdapter() {

    /**
     * requireContext throws if the fragment is not attached, so the adapter must be built after
     * attachment.
     */
    private val layoutInflater: LayoutInflater = LayoutInflater.from(fragment.requireContext())

    /**
     * A PublishRelay never errors or completes and only reaches current subscribers, so events
     * sent before subscribing are lost.
     */
    val daySelected: PublishRelay<DateTime> = PublishRelay.create<DateTime>()
    val hourSelected: PublishRelay<String> = PublishRelay.create<String>()
    val slotSelected: PublishRelay<String> = PublishRelay.create<String>()
    val slotConfirmation: PublishRelay<Boolean> = PublishRelay.create()
    val zipCodeIntent: PublishRelay<Boolean> = PublishRelay.create<Boolean>()
    val pagerIntent: PublishRelay<Boolean> = PublishRelay.create<Boolean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            when (viewType) {
                // Any view type not listed here throws, so each new cell type needs a branch.
                13 -> ConnectDeliveryAreaViewHolder(inflate(R.layout.view_connect_delivery_area, parent), zipCodeIntent)
                // Types 18, 22 and 23 share the row layout; only 18 gets the flag set
                18 -> ConnectDeliveryRowViewHolder(inflate(R.layout.view_connect_delivery_row, parent), daySelected, hourSelected, slotSelected, pagerIntent, true, fragment)
                22, 23 -> ConnectDeliveryRowViewHolder(inflate(R.layout.view_connect_delivery_row, parent), daySelected, hourSelected, slotSelected, pagerIntent, false, fragment)
                // Type 21 is the Next button that the reducer adds once a slot is chosen; its taps
                // feed slotConfirmation.
                21 -> BringTextViewHolder(inflate(R.layout.view_connect_delivery_button, parent), R.id.btnDeliverySlotConfirmation, R.id.btnDeliverySlotConfirmation, slotConfirmation)
                14 -> BringTextViewHolder(inflate(R.layout.view_connect_delivery_section, parent), R.id.tvDeliverySection)
                20 -> BringTextViewHolder(inflate(R.layout.view_connect_delivery_no_slots, parent), R.id.tvNoDelivery)
                // Type 12 matches the loading cell of the presenter's initial state.
                12 -> BringSimpleStateViewHolder(inflate(R.layout.content_state_loading, parent))
                else -> throw RuntimeException("unknown type $viewType")
            }

    /**
     * Passing the parent but not attaching lets RecyclerView attach the view itself.
     */
    private fun inflate(@LayoutRes resId: Int, parent: ViewGroup): View = layoutInflater.inflate(resId, parent, false)
}
