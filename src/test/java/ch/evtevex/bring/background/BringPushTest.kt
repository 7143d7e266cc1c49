/*
 * Delivers Firebase data messages straight to BringMessagingService and checks what the push
 * pipeline does with them. Before each test a second person joins the user's list through the stub
 * server, so pushes can name a shared list and a real sender. A list push must become one
 * notification whose tap opens that list. A push on a channel the user switched off must show
 * nothing, and so must one carrying this device's own client instance id. A badge update must post
 * nothing and instead make the app reload the list.
 */
package ch.evtevex.bring.background

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import ch.evtevex.bring.activities.BringMainActivity
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.push.BringMessagingService
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.testing.StubServer
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.testing.waitUntil
import com.google.firebase.messaging.RemoteMessage
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push: a message that Firebase delivers to the app's messaging service
 * (core/push/BringMessagingService) goes through BringPushProcessor's workers to a system
 * notification on its channel (services/MainAppSystemNotificationManager), or makes the app sync.
 * The user's list is shared with a second person, who sends the pushes.
 */
@RunWith(RobolectricTestRunner::class)
class BringPushTest {

    /**
     * The getter reads StubServer.stub on every access rather than caching it.
     */
    private val stub get() = StubServer.stub
    private lateinit var listUuid: String
    private lateinit var member: ServerDevice

    private val notificationManager: NotificationManager
        get() = StubSession.app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /**
     * JUnit runs this before each test. The user signs up with a loaded list, a second server-side
     * person signs up, and the user's own server device invites that person, who then accepts.
     */
    @Before
    fun shareTheListWithASecondPerson() {
        val user = signedUpUserWithLoadedList()
        listUuid = requireNotNull(user.listUuid)
        member = ServerDevice.signUp(stub)
        ServerDevice.logIn(stub, user.email).invite(listUuid, member.email)
        member.acceptPendingInvitation()
    }

    /** The app starts from its launcher as a person opens it (that is where it sets up its notification channels). */
    private fun startTheApp() {
        Robolectric.buildActivity(BringMainActivity::class.java).setup()
        // The launcher activity hands off to another activity; waiting for that start lets the
        // app's start-up, including the channel setup, complete.
        StubSession.awaitNextStartedActivity()
    }

    /**
     * Each call builds and creates a new service instance; a test that needs the same instance's
     * processor passes it to deliver.
     */
    private fun messagingService(): BringMessagingService =
        Robolectric.buildService(BringMessagingService::class.java).create().get()

    private fun deliver(data: Map<String, String>, service: BringMessagingService = messagingService()) {
        service.onMessageReceived(RemoteMessage.Builder("$SENDER_ID@fcm.googleapis.com").setData(data).build())
    }

    /**
     * Absence cannot be awaited, so the check waits a fixed 1.5 s, drains the main looper and only
     * then expects no notifications.
     */
    private fun assertNoNotificationAfterAWhile() {
        Thread.sleep(1500)
        StubSession.idleMainLooper()
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
    }

    /**
     * The clientInstanceId is a fresh random UUID on every call, so it differs from this device's
     * id; the own-device test overrides it.
     */
    private fun goingShoppingPush(channel: String = "USER_NOTIFICATIONS") = mapOf(
        "channel" to channel,
        "pushType" to "USER_NOTIFICATIONS",
        "userNotificationType" to "LIST_GOING_SHOPPING",
        "listUuid" to listUuid,
        "senderPublicUuid" to member.publicUuid,
        "title" to "Anna",
        "message" to "is going shopping",
        "listBadge" to "2",
        "clientInstanceId" to UUID.randomUUID().toString(),
    )

    @Test
    fun aListPushBecomesANotificationOnItsChannelThatOpensTheList() {
        startTheApp()
        assertNotNull(notificationManager.getNotificationChannel(AUTO_PUSH_CHANNEL))

        deliver(goingShoppingPush())

        waitUntil("a notification is posted") { shadowOf(notificationManager).allNotifications.isNotEmpty() }
        val notification = shadowOf(notificationManager).allNotifications.single()
        // The data channel is USER_NOTIFICATIONS, yet the notification is posted on
        // bring_channel_autoPush.
        assertEquals(AUTO_PUSH_CHANNEL, notification.channelId)
        assertEquals("Anna", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("is going shopping", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString())

        // the tap
        val tap = shadowOf(notification.contentIntent).savedIntent
        assertEquals(BringMainViewActivity::class.java.name, tap.component?.className)
        assertEquals(listUuid, tap.getStringExtra("listUuid"))
        // The saved tap intent is replayed into a new main view to check that it selects the
        // pushed list, not only that it targets the right class.
        val mainView = Robolectric.buildActivity(BringMainViewActivity::class.java, tap).setup().get()
        StubSession.idleMainLooper()
        assertEquals(listUuid, mainView.bringUserSettings.bringListUuid)
        assertTrue(mainView.currentFragment != null)
    }

    @Test
    fun aPushOnAChannelTheUserSwitchedOffShowsNothing() {
        startTheApp()
        val preferences = StubSession.app.coreManager.bringUserSettings.preferences
        // With AUTO_PUSH_ENABLED false, neither an AUTO_PUSH push nor a USER_NOTIFICATIONS push
        // may post anything.
        preferences.writeBooleanPreference(BringPreferenceKey.AUTO_PUSH_ENABLED, false)

        deliver(goingShoppingPush(channel = "AUTO_PUSH"))
        deliver(goingShoppingPush(channel = "USER_NOTIFICATIONS"))

        assertNoNotificationAfterAWhile()
    }

    @Test
    fun aPushThatThisDeviceSentItselfShowsNothing() {
        startTheApp()
        val service = messagingService()

        // Adding the pair replaces the random clientInstanceId with the processor's own; the same
        // service is passed so that the id belongs to the processor handling it.
        deliver(goingShoppingPush() + ("clientInstanceId" to service.bringPushProcessor.bringClientInstanceId), service)

        assertNoNotificationAfterAWhile()
    }

    @Test
    fun aBadgeUpdateMakesTheAppSyncTheListThatChanged() {
        // The main view is built directly, without startTheApp, since a badge update must post no
        // notification on any channel.
        val mainView = Robolectric.buildActivity(BringMainViewActivity::class.java).setup().get()
        val listContent = mainView.bringMainSyncManager.syncerConfiguration.listContentSyncers
            .filterIsInstance<BringListContentManager>().single()
        waitUntil("the main view has loaded the list") { listLoads() > 0 }
        // The pause lets the initial syncs finish before the baseline is counted, so a late first
        // load cannot satisfy the later greater-than check.
        Thread.sleep(1500)
        StubSession.idleMainLooper()
        val loadsBefore = listLoads()
        member.addToList(listUuid, "Brot")

        // A badge update carries only the channel, the push type and the list.
        deliver(mapOf("channel" to "INTERNAL", "pushType" to "BADGE_UPDATE", "listUuid" to listUuid))

        waitUntil("the other person's item arrives") {
            listContent.getListContentSnapshotBlocking().purchase.any { it.itemId == "Brot" }
        }
        assertTrue(listLoads() > loadsBefore)
        assertTrue(shadowOf(notificationManager).allNotifications.isEmpty())
    }

    /**
     * The trailing space after the UUID counts only the list path itself. For example, "GET
     * /v2/bringlists/<uuid> 200" counts, but a request to a sub-path of that list does not.
     */
    private fun listLoads() = stub.requests().count { it.startsWith("GET ") && "v2/bringlists/$listUuid " in it }

    companion object {
        const val AUTO_PUSH_CHANNEL = "bring_channel_autoPush"
        const val SENDER_ID = "000000000000"
    }
}
