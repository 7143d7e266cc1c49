/*
 * Wraps a state view for a RecyclerView list, makes it span the full width of a staggered grid,
 * and can forward clicks on one child view into a relay as true values.
 */
package ch.evtevex.bring.base.recyclerview.viewholders

import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxrelay3.PublishRelay

class BringSimpleStateViewHolder : RecyclerView.ViewHolder {

    constructor(containerView: View, actionButtonId: Int? = null, actionClickedRelay: PublishRelay<Boolean>? = null) : super(containerView) {

        // state views always span the full width of a staggered grid
        (containerView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true

        // Both the id and the relay are needed, and if the id matches no child view the safe calls
        // stop the chain, so no subscription is made; otherwise each click pushes true into the
        // relay.
        if (actionButtonId != null && actionClickedRelay != null) {
            containerView.findViewById<View>(actionButtonId)
                    ?.clicks()
                    ?.map { true }
                    ?.subscribe(actionClickedRelay)
        }

    }
}
