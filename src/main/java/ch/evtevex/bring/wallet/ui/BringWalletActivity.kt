/*
 * Hosts the wallet feature's Compose UI and connects it to an MVI presenter. User actions from the
 * screen are pushed into the public relays that the view interface exposes. Each state passed to
 * render is forwarded through a private relay into Compose state. A separate navigator supplies
 * two streams: destinations, which are applied to a NavController created inside the composition,
 * and progress-dialog visibility, which is handled from onStart. The first screen is read from the
 * launching intent's extras, and the nested deeplink object builds the intents that open this
 * activity.
 */
package ch.evtevex.bring.wallet.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.core.app.TaskStackBuilder
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navOptions
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.styleguide.composables.theme.BringTheme
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import ch.evtevex.bring.wallet.ui.composables.BringWalletScreen
import ch.evtevex.bring.wallet.ui.model.BringCustomizeWalletItemEvent
import ch.evtevex.bring.wallet.ui.model.BringScanCardEvent
import ch.evtevex.bring.wallet.ui.model.BringWalletItemViewDialogEvent
import ch.evtevex.bring.wallet.ui.model.BringWalletOverviewEvent
import ch.evtevex.bring.wallet.ui.model.BringWalletScreenOpenEvent
import ch.evtevex.bring.wallet.ui.model.NavigationDestination
import ch.evtevex.bring.wallet.ui.model.WalletScreen
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.tracking.model.TrackingPlaceholderReplacements
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import javax.inject.Inject

class BringWalletActivity : BringMviBaseActivity<BringWalletView, BringWalletPresenter>(), BringWalletView {
    @Inject
    lateinit var walletNavigator: BringWalletNavigator

    @Inject
    lateinit var trackingManager: BringWalletTrackingManager
    /**
     * PublishRelay emits only to subscribers present when accept is called, so any UI event sent
     * before something subscribes to these relays is lost.
     */
    override val screenOpenEvent: PublishRelay<BringWalletScreenOpenEvent> = PublishRelay.create()
    override val overviewEvent: PublishRelay<BringWalletOverviewEvent> = PublishRelay.create()
    override val scanCardEvent: PublishRelay<BringScanCardEvent> = PublishRelay.create()
    override val customizeCardEvent: PublishRelay<BringCustomizeWalletItemEvent> = PublishRelay.create()
    /**
     * This relay replays nothing, so a state rendered before the composition's effect subscribes
     * is never shown. The screen starts from the default empty overview until the next render.
     */
    private val viewStateObservable: PublishRelay<BringWalletViewState> = PublishRelay.create()

    /**
     * onStart runs on every return to the foreground, so this chain is built again each time. Each
     * subscription is handed to addDisposable.
     */
    public override fun onStart() {
        super.onStart()

        // A value of true shows the progress dialog and false dismisses it. observeOn moves both
        // onto the main thread, because dialogs touch views.
        walletNavigator.showProgressDialog
            .share()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { enable ->
                if (enable) {
                    showProgressDialog()
                } else {
                    dismissProgressDialog()
                }
            }
            .subscribe()
            .also { addDisposable(it) }
    }

    /**
     * render never touches the UI itself. The subscriber inside setContent copies the state into
     * Compose state, which triggers recomposition.
     */
    override fun render(viewState: BringWalletViewState) {
        viewStateObservable.accept(viewState)
    }

    override val screenTrackingName: String?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the extra is "Overview", the screen is WalletScreen.Overview. If the key exists but
        // holds null, the fallback is also "Overview". Any string that matches no enum constant
        // makes valueOf throw IllegalArgumentException.
        val startDestination: WalletScreen =
            if (intent.extras?.containsKey("startDestination") == true) {
                WalletScreen.valueOf(intent.extras!!.getString("startDestination") ?: "Overview")
            } else {
                WalletScreen.Overview
            }

        setContent {
            BringTheme {

                val navController = rememberNavController()

                // With the Unit key, the destination subscription is made once when this enters
                // composition and disposed when it leaves. A recreated activity therefore
                // subscribes again with its new NavController.
                DisposableEffect(Unit) {
                    val disposables = CompositeDisposable()

                    disposables.add(
                        walletNavigator.destination
                            .share()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe { dest ->
                                if (dest == NavigationDestination.OverviewDestination) {
                                    // Returning to the overview clears the whole back stack
                                    navController.navigate(dest.pathToDestination, navOptions {
                                        // The popUpTo target is the graph itself, and inclusive is
                                        // true, so every existing entry is removed. Without
                                        // inclusive, the old start entry would stay beneath the
                                        // new overview and the back button would reach it.
                                        popUpTo(navController.graph.id) {
                                            inclusive = true
                                        }
                                    })
                                } else {
                                    // Any destination other than the overview is pushed on top of
                                    // the current back stack.
                                    navController.navigate(dest.pathToDestination)
                                }
                            }
                    )

                    onDispose { disposables.dispose() }
                }

                // remember keeps this value across recompositions but not across activity
                // recreation. After recreation, the empty View-mode overview shows until render is
                // called again.
                var viewState by remember {
                    mutableStateOf<BringWalletViewState>(
                        BringWalletViewState.BringWalletOverviewViewState(emptyList(), OverviewMode.View)
                    )
                }

                // Keyed on this activity instance, so the relay subscription lasts as long as this
                // composition and is disposed with it.
                DisposableEffect(this@BringWalletActivity) {
                    val disposable = viewStateObservable.subscribe { viewState = it }
                    onDispose { disposable.dispose() }
                }

                BringWalletScreen(
                    navController = navController,
                    startDestination = startDestination,
                    walletViewState = viewState,
                    onBackNavigation = { finish() },
                    onScreenOpen = { event -> screenOpenEvent.accept(event) },
                    onWalletItemClicked = { cell ->
                        when (cell) {
                            BringWalletOverviewCell.AddCardButton -> overviewEvent.accept(BringWalletOverviewEvent.CreateCardEvent)
                            is BringWalletOverviewCell.LoyaltyCard -> {
                                // The cast assumes the current state is an overview state whenever
                                // a card is clicked; any other state type throws
                                // ClassCastException here. Every mode other than View counts as
                                // editing. For example, in an edit mode the click sends
                                // LoyaltyCardEditEvent, while in View it sends
                                // LoyaltyCardViewEvent.
                                val mode = (viewState as BringWalletViewState.BringWalletOverviewViewState).overviewMode
                                if (mode != OverviewMode.View) overviewEvent.accept(BringWalletOverviewEvent.LoyaltyCardEditEvent(cell.loyaltyCard))
                                else overviewEvent.accept(BringWalletOverviewEvent.LoyaltyCardViewEvent(cell.loyaltyCard))
                            }
                            is BringWalletOverviewCell.SectionHeaderWithButton -> overviewEvent.accept(BringWalletOverviewEvent.EditButtonCLickedEvent(cell.sectionType))
                            is BringWalletOverviewCell.Voucher -> {
                                // Vouchers use the same cast and the same mode rule as loyalty
                                // cards, and they send the voucher edit or view event.
                                val mode = (viewState as BringWalletViewState.BringWalletOverviewViewState).overviewMode
                                if (mode != OverviewMode.View) overviewEvent.accept(BringWalletOverviewEvent.VoucherEditEvent(cell.voucher))
                                else overviewEvent.accept(BringWalletOverviewEvent.VoucherViewEvent(cell.voucher))
                            }
                            else -> {}
                        }
                    },
                    onCardScanned = { code, codeType -> scanCardEvent.accept(BringScanCardEvent.ScanEvent(code, codeType)) },
                    onScanScreenAction = { action -> scanCardEvent.accept(BringScanCardEvent.ButtonClickedEvent(action)) },
                    onCustomizeCardButtonPressed = { action -> customizeCardEvent.accept(BringCustomizeWalletItemEvent.ButtonClickedEvent(action)) },
                    onDialogAction = { e ->
                        when (e) {
                            // Only a dismiss reaches the presenter. A link is opened directly from
                            // here, and an invalid barcode shows a toast without any event being
                            // sent.
                            BringWalletItemViewDialogEvent.DialogDismiss -> overviewEvent.accept(BringWalletOverviewEvent.CloseDialogEvent)
                            is BringWalletItemViewDialogEvent.DialogLinkOutPressed -> BringOpenUrlHelper.openUrl(this@BringWalletActivity, e.link)
                            BringWalletItemViewDialogEvent.InvalidBarCode -> showToastDialog(ToastDialogType.GENERIC_ERROR, getString(R.string.WALLET_LOYALTY_CARD_NOT_SUPPORTED))
                        }
                    },
                    onItemVisibleToUser = { walletItem ->
                        if (walletItem is BringWalletItem.Voucher) {
                            with(trackingManager) {
                                val voucher = walletItem.voucher
                                val campaign = voucher.campaign
                                val uuid = voucher.uuid
                                // If either the campaign or the uuid is null or blank, nothing is
                                // tracked.
                                if (campaign.isNotNullOrBlank() && uuid.isNotNullOrBlank()) {
                                    if (voucher.isAd) {
                                        // Ad vouchers go to the ad tracker, with the uuid and
                                        // campaign passed as named placeholder replacements.
                                        voucherAdTracker.trackEvent("ImpressionVoucherOnWallet",
                                            TrackingPlaceholderReplacements(mapOf(
                                                "voucherId" to uuid,
                                                "campaign" to campaign)))
                                    } else {
                                        // Vouchers that are not ads are enqueued through the
                                        // tracking manager using the same campaign and uuid.
                                        trackingManager.enqueueSampleDBBringTracking("Content", campaign, "Impression-VoucherOnWallet", uuid)
                                    }
                                }
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * Holds two entry points for building intents to this activity. Neither one sets the
     * startDestination extra, so both open on the overview.
     */
    object DeeplinkIntents {
        @Deeplink
        @JvmStatic
        fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
            // The task stack is built by the shared deeplink helper for this activity class.
            return buildTaskStackForDeeplink(context, BringWalletActivity::class.java)
        }

        @InternalDeeplink
        @JvmStatic
        fun intentForDeepLinkMethodInternal(context: Context): Intent {
            // Returns a bare explicit intent with no extras or flags.
            return Intent(context, BringWalletActivity::class.java)
        }
    }
}
