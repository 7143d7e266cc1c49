/*
 * Row holder that shows a list name and pushes the bound user list into a relay passed in from
 * outside whenever the row is clicked.
 */
package ch.evtevex.bring.settings.ui.lists

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.core.model.BringUserList
import com.jakewharton.rxbinding4.view.clicks
import com.jakewharton.rxbinding4.view.detaches
import com.jakewharton.rxrelay3.PublishRelay

class DefaultListViewHolder(
    containerView: View,
    listClicked: PublishRelay<BringUserList>,
    parent: ViewGroup
) : RecyclerView.ViewHolder(containerView) {

    val text1: TextView = containerView.findViewById(R.id.tvListName)

    /**
     * Set from outside when the row is bound; while it is null, clicks are dropped by the filter
     * below.
     */
    var userList: BringUserList? = null


    init {
        // The click stream ends when the parent view detaches, so the holder stops feeding the
        // relay once the list view is gone.
        containerView.clicks()
            .takeUntil(parent.detaches())
            .filter { userList != null }
            .map { userList!! }
            .subscribe(listClicked)
    }
}
