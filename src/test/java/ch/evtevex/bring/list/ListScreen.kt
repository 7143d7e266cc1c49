package ch.evtevex.bring.list

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.homeview.common.mapper.BringViewItemCell
import ch.evtevex.bring.homeview.home.BringHomeViewFragment
import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserActivity
import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserAdapter
import ch.evtevex.bring.homeview.listchooser.BringUserListViewCell
import ch.evtevex.bring.homeview.home.cell.CatalogSectionCell
import ch.evtevex.bring.search.front.ui.BringItemSearchFragment
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.testing.waitUntil
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.junit.Assert.assertTrue

/**
 * The list tab of a freshly signed-up user, driven the way a person does: the search sheet's field
 * and its enter key, taps on the tiles of the home list. Reads what the screen shows from the home
 * list's adapter (the cells it renders).
 */
class ListScreen private constructor(val host: AppHost) {

    val mainView: BringMainViewActivity
        get() = host.top as BringMainViewActivity

    val home: BringHomeViewFragment
        get() = requireNotNull(mainView.currentFragment as? BringHomeViewFragment) { "list tab not shown: ${host.screen()}" }

    val search: BringItemSearchFragment
        get() = requireNotNull(home.childFragmentManager.findFragmentById(R.id.fgItemSearch) as? BringItemSearchFragment) {
            "no search sheet on the list tab"
        }

    val listContentManager: BringListContentManager
        get() = home.presenter.homeInteractor.listContentManager

    /** The list shown (the user's current list, as the app stored it). */
    val listUuid: String
        get() = requireNotNull(search.userSettings.bringListUuid) { "no current list" }

    /** Types [text] into the search sheet and presses the keyboard's enter key. */
    fun addThroughSearch(text: String): ListScreen {
        // the collapsed sheet shows a protection layer over the field: a tap on it opens the sheet
        val layer = search.requireView().findViewById<View>(R.id.layerOfProtection)
        if (layer.isShown) {
            layer.performClick()
            host.settle(quietMillis = 500)
        }
        val field = search.requireView().findViewById<EditText>(R.id.etSearch)
        field.setText(text)
        host.settle(quietMillis = 500)
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        host.settle(quietMillis = 500)
        return this
    }

    /** The cells the home list renders now. */
    fun cells(): List<Any> = home.homeViewAdapter.cells

    /** itemIds of the tiles in the part [context] (items to buy, recently used) of the list. */
    fun itemIds(context: BringItemContext): List<String> =
        cells().filterIsInstance<BringViewItemCell>().filter { it.context == context }.map { it.bringItem.itemId }

    fun catalogSections(): List<CatalogSectionCell> = cells().filterIsInstance<CatalogSectionCell>()

    /** The specification the tile of [itemId] (items to buy) shows, null without such a tile. */
    fun specificationOnTile(itemId: String): String? =
        cells().filterIsInstance<BringViewItemCell>()
            .firstOrNull { it.context == BringItemContext.PURCHASE && it.bringItem.itemId == itemId }?.bringItem?.specification

    /** Long-presses the tile of [itemId] (items to buy): its item details open in their sheet. */
    fun openDetails(itemId: String): ListScreen {
        tile(itemId, BringItemContext.PURCHASE).performLongClick()
        host.settle(quietMillis = 500)
        return this
    }

    /** Types [specification] into the open item details' specification field and closes them with Done. */
    fun typeSpecificationInDetails(specification: String): ListScreen {
        val details = requireNotNull(home.childFragmentManager.findFragmentById(R.id.fgItemDetails)?.view) { "no item details sheet" }
        lateinit var field: EditText
        waitFor("the specification field in the item details") {
            details.findViewById<EditText>(R.id.etSpecificationText)?.also { field = it } != null
        }
        field.requestFocus()
        field.setText(specification)
        host.settle(quietMillis = 800)
        details.findViewById<View>(R.id.btnDone).performClick()
        host.settle(quietMillis = 500)
        return this
    }

    /** In the open item details, taps the delete entry (user items only) and confirms it in its dialog. */
    fun deleteInDetails(): ListScreen {
        val details = requireNotNull(home.childFragmentManager.findFragmentById(R.id.fgItemDetails)?.view) { "no item details sheet" }
        val recycler = details.findViewById<RecyclerView>(R.id.rvItemDetails)
        var row: View? = null
        waitFor("the delete entry in the item details") {
            val cells = (recycler.adapter as? ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter)?.cells.orEmpty()
            val position = cells.indexOfFirst { it is ch.evtevex.bring.itemdetails.ui.bottomsheet.DeleteUserItemCell }
            if (position >= 0) {
                recycler.scrollToPosition(position)
                layOut(recycler)
                row = recycler.findViewHolderForAdapterPosition(position)?.itemView
            }
            row != null
        }
        row!!.performClick()
        host.settle(quietMillis = 500)
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.NEGATIVE).performClick()
        host.settle(quietMillis = 500)
        return this
    }

    /** The app closed and started again from the launcher (what it stored stays): the list tab is up. */
    fun restart(): ListScreen {
        host.relaunch()
        return waitFor("the list tab after the restart") {
            host.top is BringMainViewActivity && mainView.currentFragment is BringHomeViewFragment
        }
    }

    /** itemIds of the items the pantry screen on top shows. */
    fun pantryItemIds(): List<String> {
        fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        val pantry = host.top ?: return emptyList()
        return all(pantry.window.decorView).filterIsInstance<RecyclerView>()
            .mapNotNull { it.adapter as? ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter }
            .flatMap { it.cells }
            .filterIsInstance<ch.evtevex.bring.pantry.ui.BringPantryItemCell>()
            .map { it.item.itemId }
    }

    /** Taps the "move" button of the open item details (it opens the list chooser). */
    fun moveInDetails(): ListScreen {
        val details = requireNotNull(home.childFragmentManager.findFragmentById(R.id.fgItemDetails)?.view) { "no item details sheet" }
        lateinit var button: View
        waitFor("the move button in the item details") {
            details.findViewById<View>(R.id.btnMoveArticle)?.also { button = it } != null
        }
        button.performClick()
        host.settle(quietMillis = 800)
        return this
    }

    /** In the list chooser on top, taps the row of the list named [listName]. */
    fun chooseList(listName: String): ListScreen {
        val chooser = host.top
        assertTrue("no list chooser on top: ${host.screen()}", chooser is ch.evtevex.bring.listchooser.ui.BringListChooserActivity)
        fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        var row: View? = null
        waitFor("the row of $listName in the list chooser") {
            val recycler = all(chooser!!.window.decorView).filterIsInstance<RecyclerView>().firstOrNull() ?: return@waitFor false
            val cells = (recycler.adapter as? ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter)?.cells.orEmpty()
            val position = cells.indexOfFirst { it is ch.evtevex.bring.listchooser.ui.cell.BringListChooserCells.ListItemCell && it.listName == listName }
            if (position >= 0) {
                recycler.scrollToPosition(position)
                layOut(recycler)
                row = recycler.findViewHolderForAdapterPosition(position)?.itemView
            }
            row != null
        }
        row!!.performClick()
        host.settle(quietMillis = 800)
        return this
    }

    /** The back key: the open search sheet closes. */
    fun closeSearch(): ListScreen {
        mainView.onBackPressed()
        host.settle(quietMillis = 500)
        return this
    }

    /** A finger drags the list down from its upper third (touch events into the window, as the screen gets them). */
    fun pullToRefresh(): ListScreen {
        val refresh = home.requireView().findViewById<ViewGroup>(R.id.bringSwipeRefreshLayout)
        val at = IntArray(2).also { refresh.getLocationInWindow(it) }
        val x = at[0] + refresh.width / 2f
        val y = at[1] + refresh.height / 3f
        val down = SystemClock.uptimeMillis()
        fun touch(action: Int, step: Int) {
            val event = MotionEvent.obtain(down, down + step * 16L, action, x, y + step * refresh.height / 20f, 0)
            mainView.window.decorView.dispatchTouchEvent(event)
            event.recycle()
        }
        touch(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, step)
        touch(MotionEvent.ACTION_UP, 10)
        host.settle(quietMillis = 500)
        // On a device the drawing pass tells the spinner when its move into place has ended
        // (View.onAnimationEnd), which starts the refresh; Robolectric runs that animation without drawing it.
        val spinner = (0 until refresh.childCount).map(refresh::getChildAt).single { it.javaClass.simpleName == "CircleImageView" }
        View::class.java.getDeclaredMethod("onAnimationEnd").apply { isAccessible = true }.invoke(spinner)
        host.settle(quietMillis = 500)
        return this
    }

    /** The back key on the list tab (once more while the search sheet is open) opens the list overview. */
    fun openListOverview(): ListScreen {
        repeat(2) {
            if (host.top !is BringHomeListChooserActivity) {
                mainView.onBackPressed()
                host.settle(quietMillis = 500)
            }
        }
        assertTrue("no list overview on top: ${host.screen()}", host.top is BringHomeListChooserActivity)
        return this
    }

    /** In the list overview on top, taps the row of the list named [listName]. */
    fun switchInOverview(listName: String): ListScreen {
        val rows = (host.top as BringHomeListChooserActivity).viewBinding.rvListChooser
        var row: View? = null
        waitFor("the row of $listName in the list overview") {
            val position = (rows.adapter as BringHomeListChooserAdapter).cells.indexOfFirst { it is BringUserListViewCell && it.listName == listName }
            if (position >= 0) {
                rows.scrollToPosition(position)
                row = rows.findViewHolderForAdapterPosition(position)?.itemView
            }
            row != null
        }
        assertTrue("the row of $listName is not shown", row!!.isShown && row!!.height > 0)
        row!!.performClick()
        host.settle(quietMillis = 800)
        return this
    }

    /** Taps the tile of [itemId] in the part [context] of the home list. */
    fun tap(itemId: String, context: BringItemContext): ListScreen {
        tile(itemId, context).performClick()
        host.settle(quietMillis = 500)
        return this
    }

    private fun tile(itemId: String, context: BringItemContext): View {
        val position = cells().indexOfFirst { it is BringViewItemCell && it.context == context && it.bringItem.itemId == itemId }
        assertTrue("no tile $itemId in $context: ${itemIds(context)}", position >= 0)
        val recycler = home.requireView().findViewById<RecyclerView>(R.id.rvMainView)
        recycler.scrollToPosition(position)
        layOut(recycler)
        val tile: View? = recycler.findViewHolderForAdapterPosition(position)?.itemView
        assertNotNull("tile $itemId is not laid out", tile)
        return tile!!
    }

    /**
     * Lets the app's delayed work run: the pending-request worker starts 5 s after a change
     * (device time) once the network is there.
     */
    fun letTimePass(seconds: Long = 7): ListScreen {
        repeat(seconds.toInt() * 2) {
            DeviceNetwork.announce()
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            host.settle(maxMillis = 5_000, quietMillis = 300)
        }
        return this
    }

    /** Rows of the pending-request queue (list changes not yet accepted by the server). */
    fun pendingListChanges(): Int {
        val dao = listContentManager.bringListSyncManager.localShoppingListStore.pendingListChangeRequestDao
        return dao.database.rawQuery("SELECT count(*) FROM PENDING_LIST_CHANGE_REQUESTS", null).use { cursor ->
            cursor.moveToFirst()
            cursor.getInt(0)
        }
    }

    /**
     * Waits (real time, the app's background threads and the server answering) until [condition] holds,
     * the device announcing its network every turn (WorkManager's network constraint).
     */
    fun waitFor(what: String, maxMillis: Long = 120_000, condition: () -> Boolean): ListScreen {
        waitUntil(what, host, maxMillis, eachTurn = DeviceNetwork::announce, condition = condition)
        return this
    }

    private fun layOut(view: View) {
        val root = view.rootView
        root.measure(
            View.MeasureSpec.makeMeasureSpec(root.width.coerceAtLeast(1), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height.coerceAtLeast(1), View.MeasureSpec.EXACTLY),
        )
        root.layout(root.left, root.top, root.right, root.bottom)
    }

    companion object {

        /**
         * A new e-mail user with a list of its own (signed up through the app's own user store against
         * the stand-in server), then the app from its launcher: the list tab is up.
         */
        fun ofNewUser(otherListName: String? = null): ListScreen {
            // frames come with device time, as on a device (Robolectric's default draws the next frame at
            // once, so a list that scrolls on every frame, e.g. the search sheet's jump to its top, never
            // lets Looper.idle() return)
            ShadowChoreographer.setPaused(true)
            ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
            DeviceNetwork.comeOnline()
            val user = StubSession.signUpWithList()
            if (otherListName != null) {
                // a second list of the same user; the first stays the current one
                StubSession.await(
                    StubSession.app.coreManager.bringUsersManager.localListStore
                        .createNewBringListForExistingUser(user.userUuid, otherListName, "ch.evtevex.bring.theme.home")
                )
                StubSession.selectList(user.listUuid!!)
            }
            val host = AppHost().launch()
            val screen = ListScreen(host)
            screen.waitFor("the list tab with its list") {
                host.top is BringMainViewActivity && (host.top as BringMainViewActivity).currentFragment is BringHomeViewFragment &&
                    screen.search.userSettings.bringListUuid != null
            }
            return screen
        }
    }
}
