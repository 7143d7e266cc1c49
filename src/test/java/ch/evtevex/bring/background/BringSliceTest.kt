package ch.evtevex.bring.background

import android.net.Uri
import androidx.slice.builders.ListBuilder
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.slices.BringAddItemReceiver
import ch.evtevex.bring.slices.BringSliceProvider
import ch.evtevex.bring.testing.StubServer
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.testing.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Slices: the Assistant binds the slice of an article (slices/BringSliceProvider, the
 * provider the manifest declares) and its action goes to slices/BringAddItemReceiver, which puts
 * the article on the current list; the list change reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class BringSliceTest {

    @Test
    fun theItemSliceBindsAndItsActionAddsTheItemToTheList() {
        val user = signedUpUserWithLoadedList()
        val listUuid = requireNotNull(user.listUuid)
        // the app has loaded its list (main view), as before the Assistant asks for a slice
        val mainView = Robolectric.buildActivity(BringMainViewActivity::class.java).setup()
        val listContent = mainView.get()
            .bringMainSyncManager.syncerConfiguration.listContentSyncers.filterIsInstance<BringListContentManager>().single()
        waitUntil("the list content is loaded") { listContent.getListContentSnapshotBlocking().getItemByItemId("Milch") != null }
        // the provider the manifest declares, as the system created it for the app's process
        val provider = StubSession.app.contentResolver.acquireContentProviderClient("ch.evtevex.bring.slices")!!
            .localContentProvider as BringSliceProvider

        val slice = requireNotNull(provider.onBindSlice(Uri.parse("content://ch.evtevex.bring.slices/item/Milch")))

        val row = slice.rows.single() as ListBuilder.RowBuilder
        assertEquals("Add to Bring!", row.subtitle)
        assertFalse(listContent.getListContentSnapshotBlocking().isInToBePurchased("Milch"))
        // the user taps the slice's action: the system delivers its broadcast to the receiver it names
        val broadcast = shadowOf(row.endItems.single().action).savedIntent
        assertEquals(BringAddItemReceiver::class.java.name, broadcast.component?.className)
        BringAddItemReceiver().onReceive(StubSession.app, broadcast)
        waitUntil("the article is on the list") {
            listContent.getListContentSnapshotBlocking().isInToBePurchased("Milch")
        }
        val server = ServerDevice.logIn(StubServer.stub, user.email)
        waitUntil("the list change reached the server") { "Milch" in server.toBuy(listUuid) }
        // the user leaves the main view: left open, it would go on laying out its views for the list's updates after the test
        mainView.pause().stop().destroy()
    }
}
