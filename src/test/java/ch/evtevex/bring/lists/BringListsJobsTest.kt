/*
 * Runs list flows of the app end to end under Robolectric and checks each outcome both on the
 * server, through me.onServer or an OtherMember's own account, and in the app's local stores.
 * Every test starts from a newly signed-up SignedInUser, opens a screen by an explicit intent or
 * by me.open with an internal link path, acts on it through views, adapters or view models, and
 * then polls with waitUntil until the app's background work has landed. The private helpers chain
 * these steps: createList and invite each drive one screen, openMembers returns the members view
 * model with its first load nudged, and sharedListWith runs sign-up, invite, the friend's
 * acceptance and a relaunch, so the app's sync knows the friend before a test goes on.
 */
package ch.evtevex.bring.lists

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Parcelable
import android.view.View
import android.widget.ListView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.lifecycle.ViewModelProvider
import androidx.preference.SwitchPreference
import androidx.recyclerview.widget.RecyclerView
import ch.evtevex.bring.R
import ch.evtevex.bring.account.onboardingScreen
import ch.evtevex.bring.account.tap
import ch.evtevex.bring.activators.list.BringListCreationActivatorActivity
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.activities.lists.BringCreateListActivity
import ch.evtevex.bring.activities.lists.BringCreateListCell
import ch.evtevex.bring.activities.members.ManageMembersActivity
import ch.evtevex.bring.activities.members.ManageMembersViewModel
import ch.evtevex.bring.activities.members.model.ManageMembersCell
import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent
import ch.evtevex.bring.activities.messages.BringUserNotificationsActivity
import ch.evtevex.bring.base.model.BringDialog
import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.base.reorder.BringReorderAdapter
import ch.evtevex.bring.base.views.dialog.BringDialogWithoutButtons
import ch.evtevex.bring.base.recyclerview.BringBaseRecyclerViewAdapter
import ch.evtevex.bring.core.catalogextension.BringCatalogExtensionManager
import ch.evtevex.bring.homeview.home.BringHomeViewFragment
import ch.evtevex.bring.homeview.home.cell.MessageCell
import ch.evtevex.bring.homeview.listchooser.BringHomeListChooserActivity
import ch.evtevex.bring.homeview.listchooser.EditMode
import ch.evtevex.bring.listactivitystream.presentation.BringListActivitystreamActivity
import ch.evtevex.bring.listactivitystream.presentation.model.BringListActivitystreamScreenState
import ch.evtevex.bring.listactivitystream.presentation.model.ListActivitystream
import ch.evtevex.bring.listactivitystream.presentation.model.ModuleType
import ch.evtevex.bring.listactivitystream.presentation.model.Reaction
import ch.evtevex.bring.listactivitystream.presentation.model.ReactionEvent
import ch.evtevex.bring.listactivitystream.presentation.viewmodel.BringListActivitystreamViewModel
import ch.evtevex.bring.mainview.bottomnavigation.BringBottomNavigationProvider.BottomNavigationItem
import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationLoadingActivity
import ch.evtevex.bring.onboarding.invitations.ui.BringReceiveEmailInvitationFragment
import ch.evtevex.bring.onboarding.invitations.ui.BringReceiveInvitationLinkActivity
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity
import ch.evtevex.bring.persistence.dao.BringDatabaseOpenHelper
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.settings.statistics.BringStatisticsActivity
import ch.evtevex.bring.settings.statistics.BringStatisticsAdapter
import ch.evtevex.bring.settings.statistics.TopItemsCell
import ch.evtevex.bring.settings.ui.BringMenuSettingsFragment
import ch.evtevex.bring.settings.ui.BringSettingsActivity
import ch.evtevex.bring.settings.ui.lists.BringChangeArticleLanguageActivity
import ch.evtevex.bring.settings.ui.lists.BringChangeDefaultListActivity
import ch.evtevex.bring.settings.ui.lists.BringReorderListOverviewActivity
import ch.evtevex.bring.settings.ui.lists.BringSectionOrderActivity
import ch.evtevex.bring.settings.ui.lists.settings.BringListSettingsActivity
import ch.evtevex.bring.settings.ui.lists.settings.domain.model.BringListSettingsNavigationDestination
import ch.evtevex.bring.settings.ui.lists.settings.presentation.BringListSettingsViewModel
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUiState
import ch.evtevex.bring.settings.ui.lists.settings.presentation.model.BringListSettingsUserIntent
import ch.evtevex.bring.settings.ui.pushchannels.BringPushChannelsFragment
import ch.evtevex.bring.settings.userprofile.BringUserProfileFragment
import ch.evtevex.bring.settings.userprofile.BringUserProfileMenuItem
import ch.evtevex.bring.settings.userprofile.UserProfileMenuCell
import ch.evtevex.bring.share.invitations.ui.BringShareListActivity
import ch.evtevex.bring.share.invitations.ui.model.BringShareListEvent
import ch.evtevex.bring.share.invitations.ui.model.ListMemberType
import ch.evtevex.bring.testing.StubServer
import ch.evtevex.bring.testing.StubSession
import ch.evtevex.bring.testing.assertNoViewOverlaps
import ch.evtevex.bring.testing.waitUntil
import ch.evtevex.bring.wallet.ComposeScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem

/**
 * Jobs 6, 7 and 13 through the app's own wiring: its Application and Dagger graph (the
 * shared harness' StubBackendTestApplication, named in robolectric.properties), the
 * screens as the app opens them (its internal links), the stand-in backend on 127.0.0.1. The other
 * member of a shared list acts through the backend's HTTP API ([OtherMember]). Compose screens are
 * driven through the intents their buttons send (the screen's relay or view model), View screens
 * by clicks.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "en-rCH")
class BringListsJobsTest {

    @Test
    fun createdListIsOnTheServerAndBecomesTheCurrentList() {
        val me = SignedInUser.signUp()

        createList(me, "Party")
        // Waiting for the share screen orders the checks: the server lookup and the screen's
        // fields below are read only once the app has moved past creation.
        waitUntil("the share screen of the new list", me.host) { me.host.top is BringShareListActivity }

        // single throws when the server holds no list named Party or more than one, so a doubled
        // create would fail the test here.
        val party = me.onServer.lists().single { it.get("name").asString == "Party" }
        val partyUuid = party.get("listUuid").asString
        // after creating, the app offers to share the new list, which is now the current one
        val share = me.host.top as BringShareListActivity
        // Two separate claims: the screen's own listUuid says which list it offers to share, and
        // the stored bringListUuid says the app switched its current list to it.
        assertEquals(partyUuid, share.listUuid)
        assertEquals(partyUuid, share.bringUserSettings.bringListUuid)
    }

    @Test
    fun listIsRenamedAndThemedFromItsSettings() {
        val me = SignedInUser.signUp()
        val listUuid = me.homeListUuid
        // Started by an explicit intent with the uuid in the listUuid extra, not through a link;
        // the screen is on top at once, so the cast on the next line holds.
        me.host.start(Intent(me.host.application, BringListSettingsActivity::class.java).putExtra("listUuid", listUuid))
        val settings = me.host.top as BringListSettingsActivity
        // ViewModelProvider on the activity returns the instance already stored for it under the
        // default key; the test drives the screen by sending that view model the intents its tiles
        // would send.
        val viewModel = ViewModelProvider(settings)[BringListSettingsViewModel::class.java]
        // The cast on the next line is valid only after this wait: until the tiles load, the state
        // is another BringListSettingsUiState.
        waitUntil("the list settings", me.host) { viewModel.state.value is BringListSettingsUiState.Success }
        val loaded = viewModel.state.value as BringListSettingsUiState.Success

        // the "name and theme" tile
        val nameAndTheme = loaded.tiles.map { it.settingsNavigationDestination }
            .single { it is BringListSettingsNavigationDestination.NameAndTheme }
        // OpenSettings with the NameAndTheme destination is what tapping the tile sends; it brings
        // up BringCreateListActivity, used here for editing an existing list.
        viewModel.sendUserIntent(BringListSettingsUserIntent.OpenSettings(nameAndTheme))
        waitUntil("the name and theme screen", me.host) { me.host.top is BringCreateListActivity }
        val update = me.host.top as BringCreateListActivity
        // another theme: its row in the theme chooser
        val themes = update.viewBinding.rvListThemeSelector
        // Takes the first theme row that is neither selected nor the home theme, so saving must
        // change the theme. If every theme row were selected or home, indexOfFirst would give -1
        // and the lookup on the next line would throw.
        val row = update.currentViewState!!.cells.indexOfFirst { it is BringCreateListCell && !it.selected && it.theme.key != "ch.evtevex.bring.theme.home" }
        val theme = (update.currentViewState!!.cells[row] as BringCreateListCell).theme.key
        // scrollToPosition only asks for the scroll; the holder for the row exists after a layout
        // pass, hence the wait before clicking it.
        themes.scrollToPosition(row)
        waitUntil("the row of $theme", me.host) { themes.findViewHolderForAdapterPosition(row) != null }
        themes.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        me.host.settle()
        update.viewBinding.etListName.setText("Holiday house")
        // The create button on this screen saves the edited name and theme; the wait below ends
        // when the settings screen is back on top.
        update.viewBinding.btnCreateList.performClick()
        waitUntil("back on the list settings", me.host) { me.host.top is BringListSettingsActivity }

        // single: renaming must leave exactly one list on the server, the one from sign-up, with
        // the new name and theme.
        val onServer = me.onServer.lists().single()
        assertEquals("Holiday house", onServer.get("name").asString)
        assertEquals(theme, onServer.get("theme").asString)
        assertTrue(me.host.screen(), me.host.top is BringListSettingsActivity)
        // The local list store must carry the new name too, not only the server.
        assertEquals("Holiday house", StubSession.app.coreManager.bringUsersManager.localListStore.getUserList(listUuid)?.listName)
    }

    @Test
    fun articleLanguageOfTheListIsChanged() {
        val me = SignedInUser.signUp()
        val listUuid = me.homeListUuid
        // what the list settings' "region and language" tile starts
        me.host.start(Intent(me.host.application, BringChangeArticleLanguageActivity::class.java).putExtra("listUuid", listUuid))
        val screen = me.host.top as BringChangeArticleLanguageActivity
        val languages = screen.findViewById<ListView>(R.id.bringChangeArticleLanguageListView)
        // single finds the one adapter row whose languageCode is DE_CH and throws if the list
        // offers none or several.
        val swissGerman = (0 until languages.adapter.count).single {
            (languages.adapter.getItem(it) as BringChangeArticleLanguageActivity.BringListArticleLanguage).languageCode == "DE_CH"
        }
        // With a null view, performItemClick calls the ListView's item click listener directly
        // with the row's position and id.
        languages.performItemClick(null, swissGerman, swissGerman.toLong())
        // Picking a language closes the screen; isDestroyed covers a screen that has already
        // finished by the time the check runs.
        waitUntil("the screen closes", me.host) { screen.isFinishing || screen.isDestroyed }

        // The server and the app spell the language differently: the app's DE_CH is expected on
        // the server as de-CH, while the local settings keep DE_CH.
        assertEquals("de-CH", me.onServer.listSettings(listUuid)["listArticleLanguage"])
        assertEquals("DE_CH", StubSession.app.coreManager.bringUserSettings.getListArticleLanguageOrDefault(listUuid))
    }

    @Test
    fun catalogExtensionsOfEachListLanguageAreKeptBySync() {
        val me = SignedInUser.signUp()
        val lists = StubSession.app.coreManager.bringUsersManager.localListStore
        // await blocks until the creation completes and yields the new list's uuid, used as a
        // listUuid below.
        val office = StubSession.await(lists.createNewBringListForExistingUser(me.session.userUuid, "Office", "ch.evtevex.bring.theme.home"))
        // the home list's articles in Swiss German, the office list's in German of Germany
        val settings = StubSession.app.coreManager.bringUserSettings
        settings.setListArticleLanguage(me.homeListUuid, "DE_CH")
        settings.setListArticleLanguage(office, "DE_DE")
        // Launching the app gives the main activity, whose sync manager holds the configured
        // list-content syncers; single requires exactly one BringCatalogExtensionManager among
        // them.
        val main = me.host.launch().top as BringMainViewActivity
        val extensions = main.bringMainSyncManager.syncerConfiguration.listContentSyncers
            .filterIsInstance<BringCatalogExtensionManager>().single()

        // The extension sync is run directly and awaited, so the database queries below follow a
        // finished sync.
        StubSession.await(extensions.sync())

        // the icons and names of both languages' extensions are stored
        val database = BringDatabaseOpenHelper.sInstance!!.readableDatabase
        for (table in listOf("ITEMICONS", "ITEMTRANSLATIONS")) {
            // Counts the distinct articleLanguage values among rows whose origin is extensions.
            // With one language per list the expected count is 2; a count of 1 would mean one
            // list's language was dropped.
            val languages = database.rawQuery("SELECT COUNT(DISTINCT articleLanguage) FROM $table WHERE origin = ?", arrayOf("extensions"))
                .use { it.moveToFirst(); it.getInt(0) }
            assertEquals(table, 2, languages)
        }
    }

    @Test
    fun yearInReviewShowsWhatTheUserBought() {
        val me = SignedInUser.signUp()
        // the top items show once the year has three
        for (item in listOf("Milch", "Brot", "Eier")) {
            // Added and then purchased through the server's API, not through the app, once for
            // each of the three items.
            me.onServer.addToList(me.homeListUuid, item)
            me.onServer.purchase(me.homeListUuid, item)
        }
        // The app starts only after the purchases exist on the server.
        me.host.launch()

        // the profile's year in review cell opens this link
        me.open("view/yearinreview/${java.time.Year.now().value}")
        // me.open leaves the statistics screen on top; its adapter fills later, hence the wait
        // below for a TopItemsCell. The link path ends in the year from the test machine's clock.
        val screen = me.host.top as BringStatisticsActivity
        val adapter = screen.findViewById<RecyclerView>(R.id.rvStatistics).adapter as BringStatisticsAdapter
        waitUntil("the year's top items", me.host) { adapter.cells.any { it is TopItemsCell } }
        val topItems = adapter.cells.filterIsInstance<TopItemsCell>().single().items
        // Compared as sets, so the order of the top items is not checked, only that exactly these
        // three ids appear.
        assertEquals(setOf("Milch", "Brot", "Eier"), topItems.map { it.id }.toSet())
    }

    @Test
    fun secondListIsMadeTheDefaultList() {
        val me = SignedInUser.signUp()
        val lists = StubSession.app.coreManager.bringUsersManager.localListStore
        val office = StubSession.await(lists.createNewBringListForExistingUser(me.session.userUuid, "Office", "ch.evtevex.bring.theme.home"))

        // Started with no extras; the screen lists all of the user's lists.
        me.host.start(Intent(me.host.application, BringChangeDefaultListActivity::class.java))
        val screen = me.host.top as BringChangeDefaultListActivity
        val rows = screen.viewBinding.rvList
        // The wait message prints the adapter count, every list's name and uuid and the home uuid,
        // so a timeout shows what the screen held. Row 1 must also be laid out, since both holders
        // are read next.
        waitUntil("both lists: ${rows.adapter?.itemCount} ${lists.allUserLists.map { it.listName + "/" + it.listUuid }} mine=${me.homeListUuid}", me.host) { rows.adapter?.itemCount == 2 && rows.findViewHolderForAdapterPosition(1) != null }
        me.host.assertNoViewOverlaps()
        // Matches each of the two holders to a list by its bindingAdapterPosition in allUserLists,
        // which relies on the screen showing the lists in that order; single picks the office row.
        val officeRow = (0 until 2).map { rows.findViewHolderForAdapterPosition(it)!! }
            .single { holder -> lists.allUserLists[holder.bindingAdapterPosition].listUuid == office }
        officeRow.itemView.performClick()
        waitUntil("the screen closes", me.host) { screen.isFinishing || screen.isDestroyed }

        // The server's defaultListUUID setting and the local default must both name the office
        // list.
        assertEquals(office, me.onServer.userSettings()["defaultListUUID"])
        assertEquals(office, StubSession.app.coreManager.bringUserSettings.getDefaultListUuid())
    }

    /** A invites B from the share screen, B accepts, A sees B among the members and removes B. */
    @Test
    fun invitedMemberJoinsAndIsRemoved() {
        val friend = OtherMember.signUp(StubServer.stub)
        val me = sharedListWith(friend)
        val listUuid = me.homeListUuid

        // openMembers may already have sent a pull-to-refresh; the member list still arrives
        // later, so the wait below polls the state.
        val viewModel = openMembers(me, listUuid)
        waitUntil("${friend.email} among the members", me.host) {
            viewModel.state.value.cells.filterIsInstance<ManageMembersCell.MemberCell>().any { it.user.publicUuid == friend.publicUuid }
        }
        val friendCell = viewModel.state.value.cells.filterIsInstance<ManageMembersCell.MemberCell>()
            .single { it.user.publicUuid == friend.publicUuid }
        // Shown as a current member, not as invited, since sharedListWith had the friend accept
        // the invitation.
        assertEquals(ListMemberType.CURRENT_LIST_MEMBER, friendCell.listMemberType)
        // Checked from the friend's side as well: the list is among the friend's lists on the
        // server.
        assertTrue(friend.lists().any { it.get("listUuid").asString == listUuid })
        // what the member cell sends once the removal is confirmed
        viewModel.sendUserIntent(
            ManageMembersUserIntent.OnMemberClicked(friendCell.user, friendCell.listMemberType, listUuid, friendCell.invitationUuid)
        )
        // The wait ends once the state no longer holds a member cell with the friend's publicUuid.
        waitUntil("${friend.email} gone from the members", me.host) {
            viewModel.state.value.cells.filterIsInstance<ManageMembersCell.MemberCell>().none { it.user.publicUuid == friend.publicUuid }
        }

        // After the removal neither side lists the other: the list's members on the server lack
        // the friend, and the friend's lists lack the list.
        assertTrue(me.onServer.members(listUuid).none { it.get("publicUuid").asString == friend.publicUuid })
        assertTrue(friend.lists().none { it.get("listUuid").asString == listUuid })
        assertTrue(viewModel.state.value.cells.filterIsInstance<ManageMembersCell.MemberCell>().none { it.user.publicUuid == friend.publicUuid })
    }

    /** The user shares the list's invitation link from the invitation screen; the progress shown while the link loads closes. */
    @Test
    fun invitationLinkIsSharedAndTheProgressCloses() {
        val me = SignedInUser.signUp()
        // an app on the device that takes plain text, so the screen offers its share buttons
        shadowOf(me.host.application.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SEND).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.example.messages"; name = "com.example.messages.Share" } }
        )
        // Started with the home list's uuid in the listUuid extra; the screen loads that list's
        // invitation link.
        me.host.start(Intent(me.host.application, BringInvitationSendActivity::class.java).putExtra("listUuid", me.homeListUuid))
        val screen = me.host.top as BringInvitationSendActivity

        screen.findViewById<View>(R.id.btnShareOthers).performClick()
        // The share button's chooser has no activity in the test to start it; the wait looks for
        // an ACTION_CHOOSER intent among the host's unresolved intents.
        waitUntil("the share sheet with the link", me.host) { me.host.unresolved.any { it.action == Intent.ACTION_CHOOSER } }
        // settle lets the screen finish its work after the chooser before the dialog is checked.
        me.host.settle()

        // No fragment with the BringDialogWithoutButtons tag remains, so the progress shown while
        // the link loaded has been removed.
        assertNull(screen.supportFragmentManager.findFragmentByTag(BringDialogWithoutButtons.TAG))
    }

    /** B shares a list by its invitation link; the user opens the link from outside the app and joins the list. */
    @Test
    fun sharedInvitationLinkIsOpenedAndAccepted() {
        val friend = OtherMember.signUp(StubServer.stub)
        // The friend creates a list of their own named WG on the server and then asks it for that
        // list's invitation link.
        val friendsList = friend.createList("WG")
        val link = friend.invitationLink(friendsList)
        val me = SignedInUser.signUp()

        // Sent as a plain ACTION_VIEW intent with no component, as another app would send it; the
        // host resolves it to an activity.
        me.host.start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

        // The link must have been routed to BringReceiveInvitationLinkActivity.
        assertTrue(me.host.startedIntents.any { it.component?.className == BringReceiveInvitationLinkActivity::class.java.name })
        // Joining is checked on the server from the friend's side: the user's e-mail is among the
        // list's members.
        waitUntil("the user among the list's members", me.host) { friend.members(friendsList).any { it.get("email").asString == me.email } }
    }

    /** B invites the user by e-mail; the user opens the mailed link from outside the app, accepts and is on B's list. */
    @Test
    fun mailedInvitationIsOpenedAndAccepted() {
        val friend = OtherMember.signUp(StubServer.stub)
        val friendsList = friend.createList("WG")
        val me = SignedInUser.signUp()
        // The friend invites the user's address through the server's API.
        friend.invite(friendsList, me.email)
        // The newest INVITATION mail to the user's address in the server's outbox; last throws if
        // none was sent, and its link field is opened below.
        val link = StubServer.stub.outbox().last { it["to"] == me.email && it["kind"] == "INVITATION" }["link"]

        me.host.start(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

        // the link itself loads the invitation (the start would show it too, as a pending one for the user's address)
        assertTrue(me.host.startedIntents.any { it.component?.className == BringInvitationLoadingActivity::class.java.name })
        // onboardingScreen and tap are helpers from the account tests; the invitation fragment is
        // matched by its simple class name.
        waitUntil("the invitation screen", me.host) { me.host.onboardingScreen() == BringReceiveEmailInvitationFragment::class.java.simpleName }
        me.host.tap(R.id.btnAcceptInvite)
        waitUntil("the main view", me.host) { me.host.top is BringMainViewActivity }

        assertTrue(friend.members(friendsList).any { it.get("email").asString == me.email })
        // Accepting also makes the friend's list the current one in the local settings.
        assertEquals(friendsList, StubSession.app.coreManager.bringUserSettings.bringListUuid)
    }

    @Test
    fun sharedListUserSeesTheInAppMessageOnTheList() {
        // the app's third run: the server's message for users of a shared list waits two runs
        val settings = StubSession.app.coreManager.bringUserSettings
        // Written into the preferences before sharedListWith signs up and relaunches, so the
        // relaunched app reads this count.
        settings.preferences.writeIntPreference(BringPreferenceKey.BRING_APP_RUN_COUNT, 3)
        val me = sharedListWith(OtherMember.signUp(StubServer.stub))

        // Reads the message cells afresh on each call and returns an empty list whenever the main
        // view or the list tab is not on top, so the wait can poll across screen changes.
        val messages = {
            ((me.host.top as? BringMainViewActivity)?.currentFragment as? BringHomeViewFragment)?.homeViewAdapter?.cells.orEmpty()
                .filterIsInstance<MessageCell>()
        }
        waitUntil("the in-app message on the list", me.host) { messages().isNotEmpty() }
        // single: exactly one message cell, and its title is the server's message text.
        assertEquals("New: activity", messages().single().title)
    }

    @Test
    fun declinedInvitationLeavesTheListToItsMembers() {
        val me = SignedInUser.signUp()
        val friend = OtherMember.signUp(StubServer.stub)
        val listUuid = me.homeListUuid
        // invite returns the uuid of the invitation the friend received, used for the decline
        // below.
        val invitation = invite(me, friend)

        val members = openMembers(me, listUuid)
        // the screen may first show the invitations stored before this one was sent: the user pulls to refresh
        members.sendUserIntent(ManageMembersUserIntent.OnPullToRefresh(listUuid))
        // Invited entries are member cells of type INVITED, read from the current state on each
        // call.
        val invited = { members.state.value.cells.filterIsInstance<ManageMembersCell.MemberCell>().filter { it.listMemberType == ListMemberType.INVITED } }
        waitUntil("the pending invitation among the members", me.host) { invited().isNotEmpty() }
        // The friend declines through the server's API, outside the app.
        friend.declineInvitation(invitation)
        // Pulled again so the screen reloads the members after the decline; the wait below ends
        // when no invited cell is left.
        members.sendUserIntent(ManageMembersUserIntent.OnPullToRefresh(listUuid))
        waitUntil("the declined invitation gone", me.host) { invited().isEmpty() }

        assertTrue(friend.lists().none { it.get("listUuid").asString == listUuid })
        assertTrue(members.state.value.cells.filterIsInstance<ManageMembersCell.MemberCell>().none { it.user.publicUuid == friend.publicUuid })
    }

    @Test
    fun themeOfTheListCreationPromptAsksForTheListItCreates() {
        val me = SignedInUser.signUp()
        // The link path lists/inspirations opens the list creation prompt.
        me.open("lists/inspirations")
        val prompt = me.host.top as BringListCreationActivatorActivity

        // the user picks the first theme; the prompt closes on the created list's RESULT_OK, so it must ask for it
        prompt.viewBinding.llThemes.getChildAt(0).performClick()
        me.host.settle()
        // generateSequence reads the prompt's started-for-result activities until it returns null,
        // each read consuming one; last takes the latest whose data contains /lists/create/ and
        // throws if there is none.
        val create = generateSequence { shadowOf(prompt).nextStartedActivityForResult }
            .last { "/lists/create/" in it.intent.dataString.orEmpty() }
        // A requestCode below 0 means the activity was started without asking for a result; the
        // test requires a requestCode of 0 or more.
        assertTrue("started without asking for a result: ${create.intent}", create.requestCode >= 0)
        assertTrue(me.host.screen(), me.host.top is BringCreateListActivity)
    }

    @Test
    fun listWithoutANameIsNotCreated() {
        val me = SignedInUser.signUp()

        // A name of only spaces; the create button is tapped with it.
        createList(me, "  ")
        me.host.settle()

        // Still only the list from sign-up on the server, and the create screen stays on top, so
        // nothing was created.
        assertEquals(1, me.onServer.lists().size)
        assertTrue(me.host.screen(), me.host.top is BringCreateListActivity)
    }

    @Test
    fun userAloneOnTheListGetsNoMessagesToSend() {
        val me = SignedInUser.signUp()
        // the app's main sync stores the list's members (here only the user)
        me.host.launch()
        val users = StubSession.app.coreManager.bringUsersManager
        // The wait ensures the app has stored the list's members, here only the user, so the empty
        // view below reflects that state.
        waitUntil("the app knows the list's members", me.host) { users.getUsersForListSortedWithMeFirst(me.homeListUuid).isNotEmpty() }

        me.host.start(Intent(me.host.application, BringUserNotificationsActivity::class.java))

        val messages = me.host.top as BringUserNotificationsActivity
        // The empty view's visibility is polled because the screen fills after it opens; the
        // member rows must then be gone.
        waitUntil("the empty view", me.host) { messages.findViewById<View>(R.id.llEmptyView).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, messages.findViewById<View>(R.id.llEmptyView).visibility)
        assertEquals(View.GONE, messages.findViewById<View>(R.id.rvMembers).visibility)
    }

    @Test
    fun messageToMembersReachesTheOtherMember() {
        val friend = OtherMember.signUp(StubServer.stub)
        val me = sharedListWith(friend)

        me.host.start(Intent(me.host.application, BringUserNotificationsActivity::class.java))
        val messages = me.host.top as BringUserNotificationsActivity
        // On this screen the rows of rvMembers are the messages; row 0 is sent with one tap.
        val cells = messages.findViewById<RecyclerView>(R.id.rvMembers)
        // the first message: "going shopping"
        waitUntil("the messages", me.host) { cells.findViewHolderForAdapterPosition(0) != null }
        cells.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // notificationsFor reads what the server sent to the friend's address.
        waitUntil("a message to ${friend.email}", me.host) { StubServer.stub.notificationsFor(friend.email).isNotEmpty() }

        val received = StubServer.stub.notificationsFor(friend.email)
        // Exactly one notification, so one tap sends one message; its content must name
        // GOING_SHOPPING.
        assertEquals(received.toString(), 1, received.size)
        assertTrue(received.single(), received.single().contains("GOING_SHOPPING"))
    }

    @Test
    fun activityStreamShowsTheOtherMembersChange() {
        val friend = OtherMember.signUp(StubServer.stub)
        val me = sharedListWith(friend)
        val listUuid = me.homeListUuid
        // The friend adds Milch to the shared list through the server's API, before the stream
        // opens.
        friend.addToList(listUuid, "Milch")

        me.open("view/list/activity")
        // Same lookup as in the list settings test: the activity's stored view model, whose state
        // the wait below polls.
        val stream = ViewModelProvider(me.host.top as BringListActivitystreamActivity)[BringListActivitystreamViewModel::class.java]
        waitUntil("the activity stream", me.host) { stream.state.value is BringListActivitystreamScreenState.Timeline }
        val state = stream.state.value
        val timeline = state as BringListActivitystreamScreenState.Timeline
        // Keeps only the AddedItems sessions of the timeline; single requires exactly one by the
        // friend, and it must list just Milch.
        val added = timeline.stream.sessions.map { it.sessionData }
            .filterIsInstance<ListActivitystream.Session.AddedItems>()
            .single { it.user.publicUuid == friend.publicUuid }
        assertEquals(listOf("Milch"), added.items.map { it.itemId })
    }

    @Test
    fun activityStreamBarShowsItsTitleAndItsBackArrowCloses() {
        val me = SignedInUser.signUp()
        me.open("view/list/activity")
        val stream = me.host.top as BringListActivitystreamActivity
        me.host.settle()
        // ComposeScreen reads the texts and semantics nodes of the activity's Compose content.
        val screen = ComposeScreen(stream)

        // The failure message lists the node count and the shown texts; the title string must be
        // among them.
        assertTrue("${screen.nodes().size} nodes: ${screen.texts()}", stream.getString(R.string.LIST_ACTIVITY_STREAM_SCREEN_TITLE) in screen.texts())
        val back = requireNotNull(screen.withDescription("backArrow")) { "no back arrow; shown: ${screen.texts()}" }
        // Invokes the OnClick semantics action of the node described as backArrow, as a tap would;
        // action!! throws if the node has no click action.
        back.config[SemanticsActions.OnClick].action!!.invoke()
        me.host.settle()
        assertTrue(stream.isFinishing)
    }

    @Test
    fun sayingGoingShoppingFromTheActivityStreamLeavesItNotRefreshing() {
        val friend = OtherMember.signUp(StubServer.stub)
        val me = sharedListWith(friend)
        friend.addToList(me.homeListUuid, "Milch")

        me.open("view/list/activity")
        val stream = ViewModelProvider(me.host.top as BringListActivitystreamActivity)[BringListActivitystreamViewModel::class.java]
        waitUntil("the activity stream", me.host) { stream.state.value is BringListActivitystreamScreenState.Timeline }
        // Not refreshing before the reaction, so the check after it compares the same flag.
        assertFalse(stream.state.value.isRefreshing)
        // A GOING_SHOPPING reaction aimed at the friend, from the list-items-added module, with an
        // empty third argument.
        stream.sendReactionPressed(ReactionEvent(Reaction.Notification.GOING_SHOPPING, friend.publicUuid, "", ModuleType.LIST_ITEMS_ADDED))
        // device time runs in small steps: a refresh indicator left spinning never lets the app settle
        waitUntil("the result of the message") { stream.state.value.dialog is BringDialog.ResultToast }

        // The refresh flag must be false again once the result toast is set.
        assertFalse(stream.state.value.isRefreshing)
        me.host.settle()
    }

    @Test
    fun settingsOpenFromTheProfileTab() {
        val me = SignedInUser.signUp()
        me.host.launch()
        val main = me.host.top as BringMainViewActivity
        // Selecting the profile item of the bottom navigation swaps the main view's current
        // fragment to the profile.
        main.viewBinding.bottomNavigation.selectedItemId = BottomNavigationItem.PROFILE.id
        me.host.settle()
        val profile = main.currentFragment as BringUserProfileFragment

        // the profile's "settings" row
        val rows = profile.binding.rvUserProfile
        // indexOfFirst gives -1 without a settings row, and the scroll and wait below would then
        // fail.
        val row = (rows.adapter as BringBaseRecyclerViewAdapter).cells
            .indexOfFirst { it is UserProfileMenuCell && it.menuItem == BringUserProfileMenuItem.SETTINGS }
        rows.scrollToPosition(row)
        waitUntil("the settings row", me.host) { rows.findViewHolderForAdapterPosition(row) != null }
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        waitUntil("the settings screen", me.host) { me.host.top is BringSettingsActivity }

        // The settings screen shows its page in contentFrame; the menu fragment must be there and
        // resumed, not just added.
        val shown = (me.host.top as BringSettingsActivity).supportFragmentManager.findFragmentById(R.id.contentFrame)
        assertTrue(me.host.screen(), shown is BringMenuSettingsFragment && shown.isResumed)
    }

    @Test
    fun changedPushChannelIsReadBackAfterRestart() {
        val me = SignedInUser.signUp()
        // The preference key of the recipes push channel on the settings page.
        val recipes = "bringMenuPushChannels_pushChannelRecipes"

        // With SettingsPage 2 the screen shows the push channels page, which pushChannels reads
        // from contentFrame.
        me.host.start(Intent(me.host.application, BringSettingsActivity::class.java).putExtra("SettingsPage", 2))
        val switch = pushChannels(me).findPreference<SwitchPreference>(recipes)!!
        // A new user starts with the recipes channel on, so the click turns it off.
        assertTrue(switch.isChecked)
        me.host.assertNoViewOverlaps()
        switch.performClick()
        // The server stores the channel as OFF.
        waitUntil("the setting on the server", me.host) { me.onServer.userSettings()["pushChannelRecipes"] == "OFF" }

        // The app starts again and the settings page is opened anew; the switch must read back
        // unchecked from what was stored.
        me.host.relaunch()
        me.host.start(Intent(me.host.application, BringSettingsActivity::class.java).putExtra("SettingsPage", 2))
        assertFalse(pushChannels(me).findPreference<SwitchPreference>(recipes)!!.isChecked)
    }

    /** The create-list screen (its internal link): [name] typed into its name field, then "create" tapped. */
    private fun createList(me: SignedInUser, name: String) {
        // The create screen is reached through its internal link; callers wait for the outcome
        // themselves.
        me.open("lists/create")
        val create = me.host.top as BringCreateListActivity
        create.viewBinding.etListName.setText(name)
        create.viewBinding.btnCreateList.performClick()
    }

    /**
     * Valid only while BringSettingsActivity is on top with the push channels page in
     * contentFrame; otherwise one of the casts throws.
     */
    private fun pushChannels(me: SignedInUser): BringPushChannelsFragment =
        (me.host.top as BringSettingsActivity).supportFragmentManager.findFragmentById(R.id.contentFrame) as BringPushChannelsFragment

    /**
     * Opens the members screen of [listUuid] (the link the list settings and share screen send). The
     * screen sends its load intent on ON_START while its view model may still be subscribing on a
     * background thread (BringMviViewModel drops intents nobody collects yet); a screen left
     * without members is pulled to refresh, as a user would.
     */
    private fun openMembers(me: SignedInUser, listUuid: String): ManageMembersViewModel {
        me.open("view/list/members") { putExtra("listUuid", listUuid) }
        val viewModel = ViewModelProvider(me.host.top as ManageMembersActivity)[ManageMembersViewModel::class.java]
        // Only sent when the first state holds no member cell; callers still poll for the cells
        // they expect.
        if (viewModel.state.value.cells.none { it is ManageMembersCell.MemberCell }) {
            viewModel.sendUserIntent(ManageMembersUserIntent.OnPullToRefresh(listUuid))
        }
        return viewModel
    }

    /** The user invites [friend] by e-mail from the share screen of the home list; returns the invitation's uuid. */
    private fun invite(me: SignedInUser, friend: OtherMember): String {
        val listUuid = me.homeListUuid
        me.open("view/list/invite") {
            putExtra("listUuid", listUuid)
            // The cast picks putExtra's Parcelable overload for the invitation source.
            putExtra("INVITATION_SOURCE", BringInvitationSource.SHARE_LIST as Parcelable)
        }
        val share = me.host.top as BringShareListActivity
        // what the e-mail field's send button emits
        share.shareListEvent.accept(BringShareListEvent.BringEmailShareEvent(friend.email, listUuid, share.invitationSource))
        // pendingInvitation is read from the friend's account on the server; non-null means the
        // invitation arrived there.
        waitUntil("an invitation to ${friend.email}", me.host) { friend.pendingInvitation() != null }
        // the user reads the confirmation until it closes itself
        waitUntil("the confirmation closes", me.host) { share.supportFragmentManager.findFragmentByTag(BringDialogWithoutButtons.TAG) == null }
        // The pending invitation's uuid field, read again after the confirmation closed.
        return friend.pendingInvitation()!!.get("uuid").asString
    }

    /** The user of the app on a list with [friend]: the friend accepted the user's invitation. */
    private fun sharedListWith(friend: OtherMember): SignedInUser {
        val me = SignedInUser.signUp()
        val listUuid = me.homeListUuid
        // The friend accepts through the server's API while the app has not yet synced.
        friend.acceptInvitation(invite(me, friend))
        // the user opens the app again; its main sync brings the friend onto the list
        me.host.relaunch()
        val users = StubSession.app.coreManager.bringUsersManager
        // Polls the local users of the list until the friend appears, which the relaunched app's
        // sync brings in.
        waitUntil("the app knows ${friend.email} as a member", me.host) {
            users.getUsersForListSortedWithMeFirst(listUuid).any { it.publicUuid == friend.publicUuid }
        }
        return me
    }

    @Test
    fun listOrderNotYetSavedStaysWhenTheUserComesBackToTheScreen() {
        val me = SignedInUser.signUp()
        val lists = StubSession.app.coreManager.bringUsersManager.localListStore
        StubSession.await(lists.createNewBringListForExistingUser(me.session.userUuid, "Office", "ch.evtevex.bring.theme.home"))
        me.host.start(Intent(me.host.application, BringReorderListOverviewActivity::class.java))
        val screen = me.host.top as BringReorderListOverviewActivity
        // reorderedItems holds both lists once the screen has loaded them.
        waitUntil("both lists", me.host) { screen.adapter.reorderedItems.size == 2 }

        // the first list dragged below the second, not saved yet
        screen.adapter.onItemMove(0, 1)
        // The order after the move, kept for the comparison; onItemMove is called on the adapter
        // directly, as a drag would call it.
        val moved = screen.adapter.reorderedItems
        // the user opens another screen and comes back
        me.host.start(Intent(me.host.application, BringChangeDefaultListActivity::class.java))
        // The other screen finishes straight away, so the reorder screen below it is stopped and
        // then resumed; settle runs those callbacks.
        me.host.top!!.finish()
        me.host.settle()

        // The same instance is on top, so the screen was not recreated, and its unsaved order must
        // still match.
        assertTrue(me.host.screen(), me.host.top === screen)
        assertEquals(moved, screen.adapter.reorderedItems)
    }

    /** In the list overview the user edits the order and ends editing with the back key: the new order is kept. */
    @Test
    fun listOrderEditedInTheOverviewIsSavedWhenEditingEndsWithBack() {
        val me = SignedInUser.signUp()
        val lists = StubSession.app.coreManager.bringUsersManager.localListStore
        StubSession.await(lists.createNewBringListForExistingUser(me.session.userUuid, "Office", "ch.evtevex.bring.theme.home"))
        me.host.start(Intent(me.host.application, BringHomeListChooserActivity::class.java))
        val overview = me.host.top as BringHomeListChooserActivity
        waitUntil("both lists", me.host) { overview.currentViewState?.listCells?.size == 2 }

        // the toolbar's edit action, then the first list dragged below the second
        val toolbar = overview.viewBinding.toolbar
        // performIdentifierAction runs the toolbar's edit item as a tap would; the state then
        // turns to EDITING.
        toolbar.menu.performIdentifierAction(R.id.menuEdit, 0)
        waitUntil("editing", me.host) { overview.currentViewState?.editMode == EditMode.EDITING }
        // reorderList takes a from-to pair: the list at 0 moves to 1.
        overview.reorderList.accept(0 to 1)
        waitUntil("the new order", me.host) { overview.currentViewState?.newOrder != null }
        val moved = overview.currentViewState!!.newOrder!!
        // The back key while editing ends editing, and the order is then expected on the server
        // within 20 s.
        overview.onBackPressed()
        waitUntil("the order on the server", me.host, maxMillis = 20_000) { me.onServer.userSettings()["listOrder"] != null }

        // The server keeps listOrder as a JSON array of uuids; parsed with Gson it must equal the
        // order after the move.
        assertEquals(moved, com.google.gson.Gson().fromJson(me.onServer.userSettings()["listOrder"], Array<String>::class.java).toList())
        // Pull to refresh must be enabled again once editing has ended.
        assertTrue(overview.viewBinding.bringSwipeRefreshLayout.isEnabled)
    }

    @Test
    fun sectionsAreReorderedForTheList() {
        val me = SignedInUser.signUp()
        val listUuid = me.homeListUuid
        me.host.launch()
        // the home menu's "sort sections" link
        me.open("view/list/sectionsorder") { putExtra("listUuid", listUuid) }
        val screen = me.host.top as BringSectionOrderActivity
        val sections = screen.findViewById<RecyclerView>(R.id.rvList).adapter as BringReorderAdapter
        // Snapshot of the section order before the move; it lists only sections, without the two
        // header rows.
        val before = sections.reorderedItems
        me.host.assertNoViewOverlaps()

        // the first section dragged one place down (rows 0 and 1 are the title and the appearance button)
        sections.onItemMove(2, 3)
        // A RoboMenuItem for R.id.save runs the screen's save as a tap on that toolbar item would;
        // the screen then closes.
        screen.onOptionsItemSelected(RoboMenuItem(R.id.save))
        waitUntil("the screen closes", me.host) { screen.isFinishing || screen.isDestroyed }

        // Adapter rows 2 and 3 are sections 0 and 1, so the move swaps them: with sections A, B, C
        // before, the expected order is B, A, C.
        val expected = listOf(before[1], before[0]) + before.drop(2)
        val stored = me.onServer.listSettings(listUuid)["listSectionOrder"]
        assertEquals(expected, com.google.gson.Gson().fromJson(stored, Array<String>::class.java).toList())
        // The local settings must hold the same order; get unwraps the stored value.
        assertEquals(expected, StubSession.app.coreManager.bringUserSettings.getUserSectionOrder(listUuid).get())
    }

    @Test
    fun sectionHiddenByTheUserStaysHiddenWhenItsRowIsBoundAgain() {
        val me = SignedInUser.signUp()
        val listUuid = me.homeListUuid
        me.host.launch()
        me.open("view/list/sectionsorder") { putExtra("listUuid", listUuid) }
        val screen = me.host.top as BringSectionOrderActivity
        val rows = screen.findViewById<RecyclerView>(R.id.rvList)
        val sections = rows.adapter as BringReorderAdapter
        // Row 2 is the first section's row; the wait needs its holder laid out before its eye is
        // clicked.
        waitUntil("the first section's row", me.host) { rows.findViewHolderForAdapterPosition(2) != null }
        // The first section's key, expected as the only hidden section after saving.
        val first = sections.reorderedItems.first()

        // the first section's eye hides it (rows 0 and 1 are the title and the appearance button), then its row is bound again
        rows.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.ivVisibility).performClick()
        // Binds row 2 again before saving; the saved hidden sections must still contain the first
        // section.
        sections.notifyItemChanged(2)
        me.host.settle()
        screen.onOptionsItemSelected(RoboMenuItem(R.id.save))
        waitUntil("the screen closes", me.host) { screen.isFinishing || screen.isDestroyed }

        val stored = me.onServer.listSettings(listUuid)["hiddenSections"]
        // hiddenSections is a JSON array; it must hold just the first section, and a missing value
        // yields null and fails.
        assertEquals(listOf(first), stored?.let { com.google.gson.Gson().fromJson(it, Array<String>::class.java).toList() })
    }
}
