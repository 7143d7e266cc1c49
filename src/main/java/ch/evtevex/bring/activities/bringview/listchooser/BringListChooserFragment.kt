/*
 * Shows a swipe-to-refresh, vertically scrolling list of cells built in render from presenter
 * state: a profile header, one cell per user list, an optional inline list activator and a
 * create-list cell. Cell clicks arrive through the adapter's listener callbacks. Most of them
 * forward to the host's BringListChooserListener and then ask the presenter to refresh. onStart
 * clears the settings overlay and refreshes, while pull-to-refresh asks the presenter to sync
 * first. Two position getters read attached child views by index so that a caller can point at
 * cells on screen.
 */
package ch.evtevex.bring.activities.bringview.listchooser

import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ch.evtevex.bring.R
import ch.evtevex.bring.base.activities.base.BringMvpFragment
import ch.evtevex.bring.base.helpers.UiUtil
import ch.evtevex.bring.core.model.BringUserList
import ch.evtevex.bring.core.persistence.ProfilePictureStorage
import ch.evtevex.bring.listthemes.common.BringTheme
import ch.evtevex.bring.ui.getCenterLocationOfView
import ch.evtevex.bring.ui.getLeftCenterPosition
import javax.inject.Inject

class BringListChooserFragment : BringMvpFragment<BringListChooserView, BringListChooserPresenter>(),
    BringListChooserView, SwipeRefreshLayout.OnRefreshListener,
    BringListChooserAdapter.BringListChooserDrawerAdapterListener {

    @Inject
    lateinit var listPresenter: BringListChooserPresenter

    @Inject
    lateinit var profilePictureStorage: ProfilePictureStorage

    private var listener: BringListChooserListener? = null

    override var screenTrackingName: String? = null

    private lateinit var adapter: BringListChooserAdapter

    interface BringListChooserListener {
        fun onClickedUserProfile()
        fun onClickedCreateList()
        fun onClickedListSettings(userList: BringUserList)
        fun onClickedAddFriends(userList: BringUserList)
        fun onClickedListActivator(activatorTheme: BringTheme)
        fun onBringUserListSelected(userList: BringUserList)
    }

    /**
     * Reads the fourth attached child view (index 3), not adapter position 3, so it returns null
     * when there is no layout manager or fewer than four children are laid out. Going by render's
     * order, index 3 is the create-list cell only when three cells precede it, e.g. the profile
     * cell plus two lists and no activator, all scrolled into view.
     */
    val createListPosition: Point?
        get() {
            val listChooserRecyclerView = requireView().findViewById<RecyclerView>(R.id.listChooserRecyclerView)
            val listChooserLayoutManager = listChooserRecyclerView.layoutManager ?: return null

            val createListCell = listChooserLayoutManager.getChildAt(3) ?: return null

            val point = getLeftCenterPosition(createListCell)
            // Shifts the point right by twice the UI margin. context!! throws if the fragment is
            // no longer attached.
            point.x = point.x + UiUtil.getMarginInPx(context!!) * 2
            return point
        }

    /**
     * Child index 1 is the second attached view; with the list scrolled to the top, that is the
     * first user-list cell after the profile header.
     */
    val listSettingsPosition: Point?
        get() {
            val listChooserRecyclerView = requireView().findViewById<RecyclerView>(R.id.listChooserRecyclerView)
            val listChooserLayoutManager = listChooserRecyclerView.layoutManager ?: return null

            val listSettings = listChooserLayoutManager.getChildAt(1) ?: return null

            return getCenterLocationOfView(listSettings)
        }

    /**
     * With no host listener set, the click is dropped entirely and no refresh happens either;
     * otherwise the host handles it first and the presenter then reloads.
     */
    override fun onClickedBringUserList(userList: BringUserList) {
        if (listener != null) {
            listener!!.onBringUserListSelected(userList)
            listPresenter.refresh()
        }
    }

    override fun onClickedListSettings(userList: BringUserList) {
        if (listener != null) {
            listener!!.onClickedListSettings(userList)
            listPresenter.refresh()
        }
    }

    override fun onClickedAddFriends(userList: BringUserList) {
        if (listener != null) {
            listener!!.onClickedAddFriends(userList)
            listPresenter.refresh()
        }
    }

    override fun onClickedCreateList() {
        if (listener != null) {
            listener!!.onClickedCreateList()
            listPresenter.refresh()
        }
    }

    override fun onClickedListActivator(activatorTheme: BringTheme) {
        if (listener != null) {
            listener!!.onClickedListActivator(activatorTheme)
            listPresenter.refresh()
        }
    }

    /**
     * Unlike the click handlers, this needs no host listener and goes straight to the presenter.
     */
    override fun onDismissedListActivator(activatorTheme: BringTheme) {
        listPresenter.dismissListActivator(activatorTheme)
    }

    override fun onClickedUserProfile() {
        if (listener != null) {
            listener!!.onClickedUserProfile()
            listPresenter.refresh()
        }
    }

    override fun onShowSettings(userList: BringUserList) {
        listPresenter.onShowSettings(userList)
    }

    fun refresh() {
        listPresenter.refresh()
    }

    fun setBringListChooserListener(listChooserListener: BringListChooserListener) {
        listener = listChooserListener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?)
            : View? {
        return inflater.inflate(R.layout.fragment_bring_list_chooser, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This fragment is the refresh listener, so the pull gesture lands in onRefresh.
        requireView().findViewById<SwipeRefreshLayout>(R.id.bringSwipeRefreshLayout).setOnRefreshListener(this)
        requireView().findViewById<SwipeRefreshLayout>(R.id.bringSwipeRefreshLayout)
                .setColorSchemeResources(R.color.bring_green)

        //setup RecyclerView
        val layoutManager = LinearLayoutManager(activity)

        requireView().findViewById<RecyclerView>(R.id.listChooserRecyclerView).apply {
            val itemAnimator = itemAnimator
            if (itemAnimator is SimpleItemAnimator) {
                itemAnimator.supportsChangeAnimations = true
            }
        }

        requireView().findViewById<RecyclerView>(R.id.listChooserRecyclerView).layoutManager = layoutManager
        // The adapter is created only here, so render must not run before onViewCreated or the
        // lateinit access throws.
        adapter = BringListChooserAdapter(profilePictureStorage, this)
        requireView().findViewById<RecyclerView>(R.id.listChooserRecyclerView).adapter = adapter
    }

    /**
     * Returns the injected instance, so injection has to happen before the base class asks for the
     * presenter.
     */
    override fun createPresenter(): BringListChooserPresenter {
        return listPresenter
    }

    override fun onStart() {
        super.onStart()
        listPresenter.removeSettingsOverlay()
        refresh()
    }

    /**
     * Pulling triggers a sync as well as a refresh; the spinner is cleared by the next render.
     */
    override fun onRefresh() {
        listPresenter.syncAndRefresh()
    }

    override fun render(viewState: BringListChooserState) {
        // Cell order is profile, user lists, optional activator, then create-list. Two lists plus
        // an activator give five items, with create-list at index 4.
        var items: List<BringListChooserCellType> = listOf(ProfileCell(viewState.profileHeaderState)) +
                viewState.userListsView.map(::UserListCell)
        if (viewState.hasInlineListActivator()) {
            items = items + InlineListActivatorCell(viewState.inlineListActivator!!)
        }
        items = items + CreateListCell()

        // After the adapter applies the items, the list jumps to the top only for a guest (null or
        // blank public uuid) and only while the fragment is at least resumed.
        adapter.render(items) {
            val uuid = viewState.profileHeaderState.userPublicUuid
            val isGuest = uuid.isNullOrBlank()

            // the view may already be gone when the render callback runs
            if (isGuest && lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                view?.findViewById<RecyclerView>(R.id.listChooserRecyclerView)?.scrollToPosition(0)
            }
        }

        // Stops the spinner on every render, whether or not a pull started it.
        requireView().findViewById<SwipeRefreshLayout>(R.id.bringSwipeRefreshLayout).isRefreshing = false
    }

    /**
     * Lets the host clear the overlay without going through onStart.
     */
    fun removeSettingsOverlay() {
        listPresenter.removeSettingsOverlay()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun newInstance(): BringListChooserFragment {
            return BringListChooserFragment()
        }
    }
}
