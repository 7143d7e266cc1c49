package ch.evtevex.bring.background

import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.featuretoggles.model.BringFeatureType
import ch.evtevex.bring.persistence.preferences.PreferenceKey
import ch.evtevex.bring.search.common.BringItemSearchManager
import ch.evtevex.bring.testing.AppHost
import ch.evtevex.bring.testing.StubServer
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.testing.waitUntil
import ch.evtevex.common.featuretoggles.FeatureToggleManager
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Sync: what another device changed on the server reaches the app by the main sync that
 * the main view runs (common/sync/BringMainSyncManager and its groups), and a feature switched on
 * on the server changes what the app does after that sync.
 */
@RunWith(RobolectricTestRunner::class)
class BringMainSyncTest {

    private val stub get() = StubServer.stub

    /** The app as a person opens it: from the launcher, which leads a signed-in user to the main view. */
    private fun openMainView(): BringMainViewActivity {
        val host = AppHost().launch()
        return host.top as? BringMainViewActivity ?: throw AssertionError("not the main view: ${host.screen()}")
    }

    @Test
    fun theMainViewPullsListsItemsSettingsAndTogglesChangedElsewhere() {
        val user = signedUpUserWithLoadedList()
        val listUuid = requireNotNull(user.listUuid)
        // the same person on a second phone
        val otherPhone = ServerDevice.logIn(stub, user.email)
        val holidayList = otherPhone.createList("Ferienhaus")
        otherPhone.addToList(listUuid, "Milch", "2 Liter")
        otherPhone.putUserSetting("pushChannelOffers", "OFF")
        stub.assignToggle(user.email, "onboardingTasks", "tasks")

        val mainView = openMainView()
        val syncers = mainView.bringMainSyncManager.syncerConfiguration
        val lists = StubSession.app.coreManager.bringUsersManager.localListStore
        val listContent = syncers.listContentSyncers.filterIsInstance<BringListContentManager>().single()
        val toggles = syncers.coreSyncers.filterIsInstance<FeatureToggleManager>().single()
        val preferences = StubSession.app.coreManager.bringUserSettings.preferences

        waitUntil("the other phone's list arrives") { lists.getUserList(holidayList) != null }
        waitUntil("the other phone's item arrives") {
            listContent.getListContentSnapshotBlocking().purchase.any { it.itemId == "Milch" && it.specification == "2 Liter" }
        }
        waitUntil("the offers push channel is switched off") {
            !preferences.readBooleanPreference(PreferenceKey.PUSH_CHANNEL_OFFERS_ENABLED.key, true)
        }
        waitUntil("the toggle assignment is stored") { toggles.getAssignedFeatureToggleState("onboardingTasks") != null }
        assertEquals("Ferienhaus", lists.getUserList(holidayList)!!.listName)
        assertEquals("tasks", toggles.getAssignedFeatureToggleState("onboardingTasks")!!.toggleStateId)
    }

    @Test
    fun aFeatureGrantedOnTheServerSwitchesOnThePersonalisedSearch() {
        val user = signedUpUserWithLoadedList()
        val featureId = BringFeatureType.BRING_FEATURE_PERSONALIZED_SEARCH.featureId
        var mainView = openMainView()
        val search = mainView.bringMainSyncManager.syncerConfiguration.featureSyncers
            .filterIsInstance<BringItemSearchManager>().single()
        val features = StubSession.app.coreManager.featureManager
        waitUntil("the first main sync ran") { requestsTo("bringusers/${user.userUuid}/features").isNotEmpty() }
        StubSession.idleMainLooper()
        assertFalse(search.personalizedSearchToggle.isEnabled)
        assertTrue(requestsTo("personalizedsearch/model").isEmpty())

        stub.grantFeature(user.email, featureId, Duration.ofDays(30))
        // the user comes back to the app: the main view's sync stores the feature...
        mainView.finish()
        mainView = openMainView()
        waitUntil("the granted feature is stored") { features.isFeatureEnabled(featureId) }
        // ...and the next one loads the personalised search model (the search syncs beside the features, not after them)
        mainView.finish()
        openMainView()

        waitUntil("the personalised search model is loaded") { requestsTo("personalizedsearch/model").any { " 200" in it } }
        assertTrue(search.personalizedSearchToggle.isEnabled)
    }

    private fun requestsTo(path: String): List<String> = stub.requests().filter { path in it }
}
