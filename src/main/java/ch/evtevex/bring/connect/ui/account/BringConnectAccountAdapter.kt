/*
 * Builds the rows of an account screen in a RecyclerView (a user header, order-history entries,
 * section titles and a loading state), picking the layout and holder from an integer view type.
 * The adapter owns three relays and passes them into its view holders. The holders push taps into
 * those relays, so whatever observes navigation, openLoyaltyCardOverview or deleteLoyaltyCard gets
 * clicks without touching views. Each holder subscribes to its clicks once in init and keeps the
 * last rendered data in a field, dropping clicks until render has stored it. Those subscriptions
 * are handed to the base holder's addDisposable.
 */
package ch.evtevex.bring.connect.ui.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import ch.evtevex.bring.connect.R
import ch.evtevex.bring.connect.model.BringConnectOrderHistoryEntry
import ch.evtevex.bring.connect.model.ConnectNavigationWithTracking
import ch.evtevex.bring.ui.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.ui.recyclerview.viewholders.BringBaseViewHolder
import ch.evtevex.bring.ui.recyclerview.viewholders.BringSimpleStateViewHolder
import ch.evtevex.bring.ui.recyclerview.viewholders.BringTextViewHolder

import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay

class BringConnectAccountAdapter(context: Context) : BringBaseRecyclerViewAdapter() {

    /**
     * Emits the target of a tapped order row; the same relay is shared by every
     * OrderEntryViewHolder this adapter creates.
     */
    val navigation = PublishRelay.create<ConnectNavigationWithTracking>()
    /**
     * Emits true when the add-card button in the user header is tapped; the value carries nothing
     * beyond the tap itself.
     */
    val openLoyaltyCardOverview = PublishRelay.create<Boolean>()
    /**
     * Emits true when the delete-card icon in the user header is tapped.
     */
    val deleteLoyaltyCard = PublishRelay.create<Boolean>()
    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Passes the parent but attachToRoot false, so the row's layout params resolve against the
     * RecyclerView while RecyclerView itself attaches the row.
     */
    fun ViewGroup.inflate(id: Int): View =
        layoutInflater.inflate(id, this, false)

    /**
     * View type 4 is the user header, 1 an order entry, 2 a title and 3 the loading state; any
     * other value throws a RuntimeException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        4 ->
            UserViewHolder(parent.inflate(R.layout.view_connect_account_user), openLoyaltyCardOverview, deleteLoyaltyCard)
        1 ->
            OrderEntryViewHolder(parent.inflate(R.layout.view_connect_order_history_entry), navigation)
        2 ->
            BringTextViewHolder(parent.inflate(R.layout.view_connect_order_history_title), R.id.tvOrderEntryTitle)
        3 ->
            BringSimpleStateViewHolder(parent.inflate(R.layout.content_state_loading))
        else ->
            throw RuntimeException("unknow view type")
    }

    class UserViewHolder(view: View, openLoyaltyCard: PublishRelay<Boolean>, deleteLoyaltyCard: PublishRelay<Boolean>) :
        BringBaseViewHolder<ConnectAccountUserCell>(view) {

        /**
         * Null until the first render; both click streams check it so taps before binding are
         * ignored.
         */
        private var cellItem: ConnectAccountUserCell? = null

        init {
            containerView.findViewById<Button>(R.id.btnAddLoyaltyCardButton)
                .clicks()
                .filter { cellItem != null }
                .map { true }
                .subscribe(openLoyaltyCard)
                .let { addDisposable(it) }

            containerView.findViewById<ImageView>(R.id.ivDeleteLoyaltyCard)
                .clicks()
                .filter { cellItem != null }
                .map { true }
                .subscribe(deleteLoyaltyCard)
                .let { addDisposable(it) }
        }

        override fun render(cellItem: ConnectAccountUserCell, payloads: List<Any>) {
            containerView.findViewById<TextView>(R.id.tvUserEmail).text = cellItem.email
            containerView.findViewById<TextView>(R.id.tvUserCustomerNumber).text = getString(R.string.CONNECT_ACCOUNT_USER_CUSTOMER_NR, cellItem.customerId)
            containerView.findViewById<TextView>(R.id.tvUserName).text = getString(R.string.CONNECT_ACCOUNT_USER_HELLO, cellItem.name)

            // A non-null card hides the add button and shows the card text row; null does the
            // reverse, so both branches set both visibilities for recycled rows.
            if (cellItem.loyaltyCard != null) {
                containerView.findViewById<Button>(R.id.btnAddLoyaltyCardButton).visibility = View.GONE
                containerView.findViewById<LinearLayout>(R.id.llLoyaltyCard).visibility = View.VISIBLE
                containerView.findViewById<TextView>(R.id.tvLoyaltyCard).text = cellItem.loyaltyCard
            } else {
                containerView.findViewById<Button>(R.id.btnAddLoyaltyCardButton).visibility = View.VISIBLE
                containerView.findViewById<LinearLayout>(R.id.llLoyaltyCard).visibility = View.GONE
            }

            // Stored after the views are filled, which is what enables the click streams set up in
            // init.
            this.cellItem = cellItem
        }
    }

    class OrderEntryViewHolder(view: View, navigation: PublishRelay<ConnectNavigationWithTracking>) : BringBaseViewHolder<ConnectOrderEntryCell>(view) {

        /**
         * Replaced on every render, so a recycled row navigates to the entry it currently shows
         * rather than an earlier one.
         */
        private var connectNavigationWithTracking: ConnectNavigationWithTracking? = null

        init {
            view
                .clicks()
                .filter { connectNavigationWithTracking != null }
                .map { connectNavigationWithTracking!! }
                .subscribe(navigation)
                .let { addDisposable(it) }
        }

        override fun render(cellItem: ConnectOrderEntryCell, payloads: List<Any>) {
            containerView.findViewById<TextView>(R.id.tvOrderEntryId).text = getString(R.string.CONNECT_ACCOUNT_ORDER_NR, cellItem.orderIdentification)
            // The plural form follows numberOfProducts, so for example 1 and 3 can pick different
            // wordings.
            containerView.findViewById<TextView>(R.id.tvOrderEntryNrOfArticles).text = getQuantityString(R.plurals.ITEM_COUNT, cellItem.numberOfProducts)
            containerView.findViewById<TextView>(R.id.tvOrderEntryDate).text = cellItem.date
            containerView.findViewById<TextView>(R.id.tvOrderEntryPrice).text = cellItem.price
            // UNKNOWN hides the status icon; every other status supplies its own drawableResId.
            if (cellItem.status != BringConnectOrderHistoryEntry.Status.UNKNOWN) {
                containerView.findViewById<ImageView>(R.id.ivOrderEntryStatus).setImageResource(cellItem.status.drawableResId)
                containerView.findViewById<ImageView>(R.id.ivOrderEntryStatus).visibility = View.VISIBLE
            } else {
                containerView.findViewById<ImageView>(R.id.ivOrderEntryStatus).visibility = View.GONE
            }

            connectNavigationWithTracking = cellItem.navDirections
        }
    }
}
