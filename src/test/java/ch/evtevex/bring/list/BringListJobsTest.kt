package ch.evtevex.bring.list

import android.widget.ImageView
import ch.evtevex.bring.R
import ch.evtevex.bring.homeview.common.mapper.BringItemContext
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.lists.OtherMember
import ch.evtevex.bring.testing.StubServer
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.core.listcontent.model.BringItem
import java.util.Optional
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The list jobs from the program's start: a signed-up user's list tab, its search sheet
 * and tiles, the list sync with its pending-request queue and worker, the stand-in server on
 * 127.0.0.1 holding the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rCH")
class BringListJobsTest {

    /**
     * A getter, so each use reads StubServer.stub at the moment of the call rather than keeping
     * the object seen when the test class was built.
     */
    private val stub get() = StubServer.stub

    @Test
    fun itemsTypedInTheSearchSheetReachTheServer() {
        val list = ListScreen.ofNewUser()

        // The calls chain on one screen; letTimePass lets the sync send what the two searches
        // queued.
        list.addThroughSearch("Milch").addThroughSearch("Brot").letTimePass()

        list.waitFor("both items on the server's list") {
            // Only the keys matter here: the ids of the server's purchase section for this list,
            // in any order and beside any other items.
            stub.listItems(list.listUuid, "purchase").keys.containsAll(listOf("Milch", "Brot"))
        }
        assertTrue(list.itemIds(BringItemContext.PURCHASE).containsAll(listOf("Milch", "Brot")))
        // Zero pending changes shows that the queue emptied after sending, not only that the
        // server got the items.
        assertEquals(0, list.pendingListChanges())
    }

    @Test
    fun aDragOnTheListBringsWhatAnotherPhoneAdded() {
        val list = ListScreen.ofNewUser().addThroughSearch("Milch").letTimePass()
        // the list's sync fetches the list right after sending: the other phone's change must come after that fetch
        list.waitFor("Milch sent and the list fetched again") {
            "Milch" in stub.listItems(list.listUuid, "purchase") && list.pendingListChanges() == 0 &&
                stub.requests().lastOrNull {
                    // && binds tighter than ||, so the last request is either a PUT to this list's
                    // items or a GET of the list itself; the trailing space keeps the GET pattern
                    // from matching ".../items". For example, PUT items followed by GET list
                    // passes, while a final PUT keeps waiting.
                    it.startsWith("PUT ") && "/v2/bringlists/${list.listUuid}/items " in it || it.startsWith("GET ") && "/v2/bringlists/${list.listUuid} " in it
                }?.startsWith("GET ") == true
        }
        // the same person adds bread on another phone
        val me = StubSession.app.coreManager.bringUsersManager.localUserStore.me!!.email!!
        // The bread reaches the server under the same e-mail without going through this app, so
        // only a fetch can bring it to this phone.
        OtherMember.logIn(stub, me).addToList(list.listUuid, "Brot")
        list.letTimePass(2)
        // After letting time pass, Brot is still missing, so its later appearance is owed to the
        // pull-to-refresh.
        assertFalse("Brot" in list.itemIds(BringItemContext.PURCHASE))

        list.closeSearch().pullToRefresh()

        list.waitFor("Brot on the list tab") { "Brot" in list.itemIds(BringItemContext.PURCHASE) }
    }

    @Test
    fun anotherListIsChosenInTheListOverview() {
        val list = ListScreen.ofNewUser(otherListName = "Ferienhaus")
        // Keeps the list shown at the start, so the wait can recognise the switch by a changed
        // listUuid.
        val homeList = list.listUuid

        list.openListOverview().switchInOverview("Ferienhaus")

        // Both conditions together: the main view is on top again and it shows a list other than
        // the first.
        list.waitFor("the list tab with Ferienhaus") { list.host.top is BringMainViewActivity && list.listUuid != homeList }
        val lists = StubSession.app.coreManager.bringUsersManager.localListStore
        // The local store's name for the new uuid confirms that the switch went to Ferienhaus and
        // not just to some other list.
        assertEquals("Ferienhaus", lists.getUserList(list.listUuid)?.listName)
    }

    @Test
    fun tappingAnItemToBuyCompletesItIntoRecentlyAndBack() {
        val list = ListScreen.ofNewUser().addThroughSearch("Milch").letTimePass()
        list.waitFor("Milch on the server's list") { "Milch" in stub.listItems(list.listUuid, "purchase") }

        // Completing moves the item from the server's purchase section to its recently section,
        // and the tiles follow.
        list.tap("Milch", BringItemContext.PURCHASE).letTimePass()

        list.waitFor("Milch in the server's recently used") { "Milch" in stub.listItems(list.listUuid, "recently") }
        assertFalse("Milch" in stub.listItems(list.listUuid, "purchase"))
        assertFalse("Milch" in list.itemIds(BringItemContext.PURCHASE))
        assertTrue("Milch" in list.itemIds(BringItemContext.RECENTLY))

        // A tap on the recently tile puts the same item back on the purchase section.
        list.tap("Milch", BringItemContext.RECENTLY).letTimePass()

        list.waitFor("Milch back on the server's list") { "Milch" in stub.listItems(list.listUuid, "purchase") }
        assertTrue("Milch" in list.itemIds(BringItemContext.PURCHASE))
    }

    @Test
    fun theHomeListShowsTheHomeThemesHeader() {
        // a list with items shows its theme's header image; a new user's list has the home theme
        val list = ListScreen.ofNewUser().addThroughSearch("Milch").letTimePass()
        // The view is looked up once; waitFor then polls its drawable until the header image has
        // been set.
        val header = list.home.requireView().findViewById<ImageView>(R.id.ivHeader)

        list.waitFor("the header image") { header.drawable != null }
        // createdFromResId names the resource the drawable was loaded from, tying the header to
        // the home theme.
        assertEquals(R.drawable.list_theme_home_header_color, shadowOf(header.drawable).createdFromResId)
    }

    @Test
    fun aSpecificationTypedInItemDetailsShowsOnTheTile() {
        val list = ListScreen.ofNewUser().addThroughSearch("Milch").letTimePass()
        list.waitFor("Milch on the server's list") { "Milch" in stub.listItems(list.listUuid, "purchase") }

        list.openDetails("Milch").typeSpecificationInDetails("2 Liter").letTimePass()

        list.waitFor("the specification on the tile") { list.specificationOnTile("Milch") == "2 Liter" }
        // The purchase map's values are specifications, for example "Milch" to "2 Liter".
        list.waitFor("the specification on the server's list") { stub.listItems(list.listUuid, "purchase")["Milch"] == "2 Liter" }
    }

    @Test
    fun anItemMovesToAnotherListThroughItemDetails() {
        val list = ListScreen.ofNewUser(otherListName = "Ferienhaus").addThroughSearch("Milch").letTimePass()
        val homeList = list.listUuid
        list.waitFor("Milch on the server's list") { "Milch" in stub.listItems(homeList, "purchase") }
        // The first locally stored list whose uuid differs from the home list, which is the
        // Ferienhaus list here.
        val otherList = StubSession.app.coreManager.bringUsersManager.localListStore.allUserLists.first { it.listUuid != homeList }.listUuid

        list.openDetails("Milch").moveInDetails().chooseList("Ferienhaus").letTimePass()

        // the changes of the two lists go out as two calls at once, answered in either order
        list.waitFor("Milch moved to the other list on the server") {
            "Milch" in stub.listItems(otherList, "purchase") && "Milch" !in stub.listItems(homeList, "purchase")
        }
        list.waitFor("Milch gone from the list shown") { "Milch" !in list.itemIds(BringItemContext.PURCHASE) }
    }

    @Test
    fun aCustomItemIsDeletedThroughItsDetailsAfterARestart() {
        val list = ListScreen.ofNewUser().addThroughSearch("Kürbiskernöl").letTimePass()
        list.waitFor("Kürbiskernöl on the server's list") { "Kürbiskernöl" in stub.listItems(list.listUuid, "purchase") }

        // The deletion starts from a restarted screen rather than from the one that added the
        // item.
        list.restart().openDetails("Kürbiskernöl").deleteInDetails().letTimePass()

        list.waitFor("Kürbiskernöl gone from the server's list") { "Kürbiskernöl" !in stub.listItems(list.listUuid, "purchase") }
        list.waitFor("Kürbiskernöl gone from the list shown") { "Kürbiskernöl" !in list.itemIds(BringItemContext.PURCHASE) }
        // Deleting leaves no trace in recently, unlike completing an item.
        assertFalse("Kürbiskernöl" in stub.listItems(list.listUuid, "recently"))
    }

    @Test
    fun aChangeMadeOfflineIsQueuedAndSentWhenTheNetworkReturns() {
        val list = ListScreen.ofNewUser()
        DeviceNetwork.goOffline()

        list.addThroughSearch("Brot").letTimePass()

        assertTrue("Brot" in list.itemIds(BringItemContext.PURCHASE))
        // While offline the item shows at once, and exactly one change waits in the queue.
        assertEquals(1, list.pendingListChanges())
        assertFalse("Brot" in stub.listItems(list.listUuid, "purchase"))

        DeviceNetwork.comeOnline()
        list.letTimePass()

        list.waitFor("the queued change on the server") { "Brot" in stub.listItems(list.listUuid, "purchase") }
        list.waitFor("the queue emptied") { list.pendingListChanges() == 0 }
    }

    @Test
    fun theListShowsTheCatalogFromTheAssets() {
        // an empty list shows its empty state; with an item on it the catalog's sections follow the items
        val list = ListScreen.ofNewUser().addThroughSearch("Brot")

        // Waits for more than five sections, since the catalog fills in after the first item is
        // added.
        list.waitFor("the catalog's sections on the list tab") { list.catalogSections().size > 5 }
        val sections = list.catalogSections()
        // the catalog holds the articles of the app's assets (catalog/<language>/bringItems.json)
        val catalogItemIds = list.listContentManager.listContentSnapshotBlocking.sections.flatMap { it.bringItems }.map { it.itemId }
        assertTrue("Milch" in catalogItemIds)
        assertTrue(sections.all { section -> section.section.bringItems.isNotEmpty() })
    }

    @Test
    fun aQueuedChangeTheServerCannotPlaceIsDroppedAndTheRestGoesThrough() {
        val list = ListScreen.ofNewUser()
        // a change for a list the server does not know (404): the queue must not hold it forever
        list.listContentManager.bringListSyncManager.sendBringItemUpdate(
            UUID.randomUUID().toString(), true, BringItem(UUID.randomUUID().toString(), "Kaffee", "Kaffee", "", false), Optional.empty()
        )

        list.addThroughSearch("Brot").letTimePass()

        list.waitFor("Brot on the server's list") { "Brot" in stub.listItems(list.listUuid, "purchase") }
        list.waitFor("the queue emptied") { list.pendingListChanges() == 0 }
    }
}
