/*
 * Builds one kind of view holder for user-list cells in the storefront, each inflated from a
 * single layout. A holder shows the list's theme image, its name and an item-count text. Clicks
 * are sent to the shared navigation relay with the navigation value from the cell the holder last
 * rendered.
 */
package ch.evtevex.bring.connect.ui.storefront

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder

import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxrelay2.PublishRelay

class BringConnectStoreUserListAdapter(context: Context, private val navigation: PublishRelay<ConnectNavigationWithTracking>) : BringBaseRecyclerViewAdapter() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = layoutInflater.inflate(R.layout.view_connect_storefront_userlist, parent, false)
        return UserListViewHolder(itemView, navigation)
    }


    class UserListViewHolder(view: View,
                             navigation: PublishRelay<ConnectNavigationWithTracking>) : BringBaseViewHolder<StoreUserListCell>(view) {

        /**
         * Read only when a click arrives, so each rebind redirects the holder's existing click
         * stream to the new cell.
         */
        private var navigationWithTracking: ConnectNavigationWithTracking? = null

        init {
            // Set up once per holder; clicks before the first render carry no navigation and are
            // filtered out.
            RxView.clicks(itemView)
                    .filter { navigationWithTracking != null }
                    .map { navigationWithTracking!! }
                    .subscribe(navigation)
                    .also(::addDisposable)
        }

        override fun render(cellItem: StoreUserListCell, payloads: List<Any>) {

            navigationWithTracking = cellItem.navigation

            val bringList = cellItem.userList
            // headerImage is used directly as a drawable resource id.
            containerView.findViewById<ImageView>(R.id.ivThemeImage).setImageResource(cellItem.userList.listTheme.headerImage)
            containerView.findViewById<TextView>(R.id.tvThemeName).text = bringList.listName
            // The plural form is chosen from purchaseCount, so a count of 1 and a count of 5 can
            // use different wording from the same ITEM_COUNT resource.
            containerView.findViewById<TextView>(R.id.tvNrOfArticles).text = getQuantityString(R.plurals.ITEM_COUNT, bringList.purchaseCount)
        }
    }
}
