/*
 * Shows the share screen for one list: Compose UI is drawn from view states pushed in through
 * render, and user actions go back out through relays. On create it reads the list id, invitation
 * source and back-navigation option from the intent, builds the screen, and emits initScreen.
 * Pull-to-refresh emits refresh with the same data, and share clicks become shareListEvent items.
 * Every exit path finishes the activity and applies the exit transition for the chosen back
 * option.
 */
package ch.evtevex.bring.share.invitations.ui

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rxjava3.subscribeAsState
import androidx.compose.ui.Modifier
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.model.BringInvitationSource
import ch.evtevex.bring.base.model.NavigationBackwardPresentationOption
import ch.evtevex.bring.base.model.ScreenOrigin
import ch.evtevex.bring.base.model.overrideEnterPendingTransition
import ch.evtevex.bring.base.model.overrideExitPendingTransition
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.share.invitations.ui.composables.ShareListNavigationType
import ch.evtevex.bring.share.invitations.ui.composables.ShareListScreen
import ch.evtevex.bring.share.invitations.ui.model.BringShareListClickEvent
import ch.evtevex.bring.share.invitations.ui.model.BringShareListEvent
import ch.evtevex.bring.share.invitations.ui.model.LoadShareScreenData
import ch.evtevex.bring.styleguide.composables.theme.BringTheme
import ch.evtevex.bring.utils.extensions.requireLifecycleAtLeastStarted
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import com.jakewharton.rxrelay3.PublishRelay
import com.squareup.picasso.Picasso
import javax.inject.Inject

class BringShareListActivity : BringMviBaseActivity<BringShareListView, BringShareListPresenter>(), BringShareListView {

    @Inject
    lateinit var bringUserSettings: BringUserSettings

    @Inject
    lateinit var picasso: Picasso

    /**
     * These are the outgoing intents declared by BringShareListView; a PublishRelay keeps no
     * value, so anything accepted before a subscriber attaches is dropped.
     */
    override val shareListEvent: PublishRelay<BringShareListEvent> = PublishRelay.create()
    override val refresh: PublishRelay<LoadShareScreenData> = PublishRelay.create()
    override val initScreen: PublishRelay<LoadShareScreenData> = PublishRelay.create()
    /**
     * Bridges render to Compose; it replays nothing, so the UI shows the default
     * BringShareListViewState until the first render after it subscribes.
     */
    private val viewStateObservable = PublishRelay.create<BringShareListViewState>()

    /**
     * The intent extra wins, then the list id stored in settings, then a blank string, which
     * onCreate treats as a reason to close.
     */
    val listUuid by lazy {
        val default = bringUserSettings.bringListUuid ?: ""
        intent.getStringExtra("listUuid") ?: default
    }
    /**
     * An explicit INVITATION_SOURCE extra wins; otherwise the source is DEEPLINK when opened from
     * an external deeplink, else SHARE_LIST.
     */
    val invitationSource by lazy {
        val fallback = if (isOpenedFromExternalDeeplink) BringInvitationSource.DEEPLINK else BringInvitationSource.SHARE_LIST
        // API 33 added the typed getParcelableExtra; older releases use the deprecated untyped
        // call and a safe cast, so a value of the wrong type yields null and the fallback.
        val extra = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("INVITATION_SOURCE", BringInvitationSource::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("INVITATION_SOURCE") as? BringInvitationSource
        }
        extra ?: fallback
    }
    private val isOpenedFromExternalDeeplink: Boolean by lazy {
        val origin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("SCREEN_ORIGIN", ScreenOrigin::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("SCREEN_ORIGIN") as? ScreenOrigin
        }
        // True only when the SCREEN_ORIGIN extra is EXTERNAL_DEEPLINK, which the external deeplink
        // intent below sets.
        origin == ScreenOrigin.EXTERNAL_DEEPLINK
    }
    /**
     * Falls back to DONE when the intent carries no option; it drives back handling, the
     * navigation control and both transitions.
     */
    val navigationBackwardPresentationOption by lazy {
        NavigationBackwardPresentationOption.getExtraFrom(intent, NavigationBackwardPresentationOption.DONE)
    }

    /**
     * Assigned in onCreate before setContent reads it; reading it earlier throws, as with any
     * unset lateinit.
     */
    private lateinit var navigationType: MutableState<ShareListNavigationType>

    object DeeplinkIntents {

        @Deeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            // Marks the origin so the invitation source falls back to DEEPLINK, then places this
            // screen on top of its parent stack.
            val target = Intent(context, BringShareListActivity::class.java).apply {
                putExtra("SCREEN_ORIGIN", ScreenOrigin.EXTERNAL_DEEPLINK as Parcelable)
            }

            return TaskStackBuilder.create(context).addNextIntentWithParentStack(target)
        }

        @InternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent {
            // Carries no origin extra, so the invitation source is SHARE_LIST unless the caller
            // adds INVITATION_SOURCE.
            return Intent(context, BringShareListActivity::class.java)
        }
    }

    override val screenTrackingName: String = "/ShareListView"

    // Only the plain back option lets the system back action leave this screen.
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        if (navigationBackwardPresentationOption == NavigationBackwardPresentationOption.BACK) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // SKIP and DONE show a text button titled by the option or ACTION_DONE; any other option
        // shows an icon, the back chevron by default.
        navigationType = mutableStateOf(
            when (navigationBackwardPresentationOption) {
                NavigationBackwardPresentationOption.SKIP,
                NavigationBackwardPresentationOption.DONE -> ShareListNavigationType.ButtonNavigation(
                    navigationBackwardPresentationOption.title ?: R.string.ACTION_DONE
                )

                else -> ShareListNavigationType.IconNavigation(
                    navigationBackwardPresentationOption.drawable ?: R.drawable.ic_chevron_back
                )
            }
        )

        setContent {
            BringTheme {
                // Recomposes on each render; before the first one it shows the default state.
                val state by viewStateObservable.subscribeAsState(BringShareListViewState())
                val navigation by remember { navigationType }

                ShareListScreen(
                    Modifier,
                    navigation,
                    state.cells,
                    state.isRefreshing,
                    picasso,
                    {
                        // The navigation control closes the screen with the option's exit
                        // transition.
                        finish()
                        overrideExitPendingTransition(navigationBackwardPresentationOption)
                    },
                    {
                        // The third argument is true for every source except LIST_MEMBERS, the
                        // same as in the initial load.
                        refresh.accept(
                            LoadShareScreenData(
                                listUuid,
                                invitationSource,
                                invitationSource != BringInvitationSource.LIST_MEMBERS
                            )
                        )
                    },
                    { event: BringShareListClickEvent -> onShareClickEvent(event) }
                )
            }
        }

        // The enter animation follows the same option as the exit, so both directions of the
        // screen match.
        overrideEnterPendingTransition(navigationBackwardPresentationOption)

        // Without a list id there is nothing to share, so the screen closes at once.
        if (listUuid.isBlank()) {
            finish()
            overrideExitPendingTransition(navigationBackwardPresentationOption)
        }

        // The initial load goes through requireLifecycleAtLeastStarted instead of being accepted
        // directly, because initScreen, being a PublishRelay, drops anything emitted before it has
        // a subscriber.
        requireLifecycleAtLeastStarted {
            initScreen.accept(
                LoadShareScreenData(
                    listUuid,
                    invitationSource,
                    invitationSource != BringInvitationSource.LIST_MEMBERS,
                )
            )
        }
    }

    /**
     * Pairs a click of the list with this screen's list and invitation source; cancel closes the
     * screen like the navigation button.
     */
    private fun onShareClickEvent(event: BringShareListClickEvent) {
        // Each share variant attaches listUuid and invitationSource, so receivers get them without
        // reading the intent.
        when (event) {
            is BringShareListClickEvent.EmailSharePressed ->
                shareListEvent.accept(BringShareListEvent.BringEmailShareEvent(event.email, listUuid, invitationSource))
            is BringShareListClickEvent.SocialShareButtonPressed ->
                shareListEvent.accept(BringShareListEvent.BringSocialShareEvent(event.type, listUuid, invitationSource))
            is BringShareListClickEvent.MemberClicked ->
                shareListEvent.accept(
                    BringShareListEvent.BringMemberShareEvent(event.user, event.listMemberType, listUuid, invitationSource, event.invitationUuid)
                )
            BringShareListClickEvent.CancelShare -> {
                finish()
                overrideExitPendingTransition(navigationBackwardPresentationOption)
            }
        }
    }

    override fun render(viewState: BringShareListViewState) {
        // Pushing the state into the relay is all it takes to update the UI.
        viewStateObservable.accept(viewState)
    }
}
