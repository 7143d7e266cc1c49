package ch.evtevex.bring.onboarding.tasks

import android.content.Context
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.share.invitations.BringInvitationManager
import ch.evtevex.bring.share.invitations.ui.send.BringInvitationSendTrackingManager
import ch.evtevex.bring.share.invitations.ui.send.BringShareDecider
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker
import ch.evtevex.bring.wallet.common.BringWalletManager
import ch.evtevex.bring.wallet.common.BringWalletTrackingManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject

/**
 * Holds the managers, trackers, navigator and context that the onboarding task steps reach through
 * one reference. Each step class takes this holder instead of its own dependencies.
 */
class BringOnboardingTasksInteractor @Inject internal constructor(
  val listsManager: BringListsManager,
  val walletManager: BringWalletManager,
  val walletTrackingManager: BringWalletTrackingManager,
  val invitationManager: BringInvitationManager,
  val invitationTrackingManager: BringInvitationSendTrackingManager,
  val usersManager: BringUsersManager,
  val onboardingTracker: BringOnboardingTracker,
  val shareDecider: BringShareDecider,
  val navigator: BringOnboardingTasksNavigator,
  val context: Context
) {

  /**
   * Once the screen starts, the share task gets the social share options of the device.
   */
  fun init(intent: Observable<BringMviEvent>): Observable<BringPureAction> =
    intent.map(InitTaskCallback(this))
      .doOnNext(InitBannerCallback(this))
      .map(InitPagerMapper)

  /**
   * Wallet task events: the scan button, the chosen card appearance, changed card data and a
   * scanned card, which is saved to the wallet.
   */
  fun onWalletConfirmed(intent: Observable<BringMviEvent>): Observable<BringPureAction> =
    intent.flatMapSingle { event ->
      when (val walletEvent = event as WalletEvent) {
        is WalletEvent.ScanButtonClickEvent ->
          Single.just(walletEvent).map(WalletScanButtonMapper)
        is WalletEvent.CardAppearanceButtonClickEvent ->
          Single.just(walletEvent).map(WalletCompanyConfigMapper)
        is WalletEvent.CardMetaDataChangeEvent ->
          Single.just(walletEvent).flatMap(CardMetaDataChangeHandler(this)).map(PagerScreenNoOpMapper)
        is WalletEvent.ScanResultEvent ->
          Single.just(walletEvent)
            .flatMap(ScanResultCardLookup(this))
            .flatMap(ScanResultCardSaver(this))
            .doOnSuccess(ScanResultTracker(this))
            .map(ScanResultReducerMapper)
      }
    }

  /**
   * Share task events: an e-mail invitation, a social share or skipping the share.
   */
  fun handleShareEvent(intent: Observable<BringMviEvent>): Observable<BringPureAction> =
    intent.flatMapSingle { event -> ShareEventHandler(this).apply(event as ShareEvent) }

  /**
   * A changed list name renames the current list; the result is only logged.
   */
  fun updateListName(intent: Observable<String>): Observable<String> =
    intent.flatMap({ listName -> ListNameUpdater(this).apply(listName) }, NameAndResultPairer)
      .map(ListNameChangedLogMapper)
}
