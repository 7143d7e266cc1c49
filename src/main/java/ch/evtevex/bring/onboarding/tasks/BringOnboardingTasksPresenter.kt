/*
 * Connects the onboarding tasks view's relays to the interactor and supplies the starting view
 * state. Init, wallet and share events become streams of BringPureAction. List name edits go
 * through a separate side-effect list that yields strings rather than actions. The initial state
 * depends on the country the location provider reports when the getter runs.
 */
package ch.evtevex.bring.onboarding.tasks

import android.content.Context
import ch.evtevex.bring.R
import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearance
import ch.evtevex.bring.wallet.common.ui.composables.WalletCardAppearanceType
import io.reactivex.rxjava3.core.Observable
import javax.inject.Inject

class BringOnboardingTasksPresenter @Inject constructor(
	crashReporting: BringCrashReporting,
	private val interactor: BringOnboardingTasksInteractor,
	private val context: Context,
	private val locationProvider: BringLocationProvider,
) : BringMviBasePresenter<BringOnboardingTasksView, BringOnboardingTasksViewState, BringPureAction>(
	crashReporting,
	false,
	false
) {

	/**
	 * Each relay is wrapped by intent(...) and handed to the matching interactor method, which
	 * turns the events into actions.
	 */
	override fun buildIntents(): List<Observable<out BringPureAction>> {
		val initIntent = interactor.init(intent(BringOnboardingTasksView::init))

		val walletIntent = interactor.onWalletConfirmed(intent(BringOnboardingTasksView::walletEvent))

		val shareSocialIntent = interactor.handleShareEvent(intent(BringOnboardingTasksView::shareEvent))

		return listOf(
			initIntent,
			walletIntent,
			shareSocialIntent,
		)
	}

	/**
	 * The restore action's reduce returns an equal copy, so reattaching keeps the state's values.
	 */
	override fun onReattach(): Observable<out BringPureAction> =
		Observable.just(OnboardingTaskRestoreReducer)

	/**
	 * This is a getter, so the config and the preselected card are rebuilt on every access rather
	 * than stored.
	 */
	override val initialValue: BringOnboardingTasksViewState get() {
		val walletConfig = BringOnboardingTasksConfiguration.getWalletConfig(
			context,
			locationProvider.country
		)

		// Company card countries start with a plain standard card preselected
		val item = if (walletConfig.itemType == WalletCardAppearanceType.COMPANY_CARDS) {
			// Reads index 0, so AVAILABLE_LOYALTY_CARD_COLORS must not be empty.
			WalletCardAppearance(
				colorCodeHexString = BringLoyaltyCard.AVAILABLE_LOYALTY_CARD_COLORS[0],
				image = 0,
				name = context.getString(R.string.ONBOARDING_TASKS_WALLET_CARD_LOYALTY_CARD),
				trackingName = "standard"
			)
		} else {
			// With the current configuration this is the blue generic card, the first of five.
			walletConfig.items[0]
		}

		// Scanning starts idle with no code. Share options start empty until InitPagerReducer
		// fills them.
		return BringOnboardingTasksViewState(
			walletScreenState = WalletScreenState(
				scanningState = ScanningState.IDLE,
				code = null,
				codeType = null,
				cardAppearance = item
			),
			shareScreenState = ShareScreenState(emptyList(), false),
			onboardingFinished = false
		)
	}

	/**
	 * These streams produce strings for side effects and are kept apart from the state-changing
	 * action streams.
	 */
	override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
		val listNameChanged = interactor.updateListName(intent(BringOnboardingTasksView::listNameChanged))

		return listOf(listNameChanged)
	}
}
