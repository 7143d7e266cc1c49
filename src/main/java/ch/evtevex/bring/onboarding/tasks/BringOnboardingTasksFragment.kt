package ch.evtevex.bring.onboarding.tasks

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import ch.evtevex.bring.base.base.BringMviBaseFragment
import ch.evtevex.bring.featuretoggles.model.BringOnboardingTasksFeatureToggle
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingTracker
import ch.evtevex.bring.tracking.bringtracking.onboarding.BringOnboardingViewEventType
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import javax.inject.Inject

/**
 * Hosts the onboarding tasks after sign-up (list name, wallet card, sharing the list) in a Compose
 * pager. The tasks shown come from the onboarding tasks feature toggle.
 */
class BringOnboardingTasksFragment :
	BringMviBaseFragment<BringOnboardingTasksView, BringOnboardingTasksPresenter>(),
	BringOnboardingTasksView {

	@Inject
	lateinit var onboardingTracker: BringOnboardingTracker

	@Inject
	lateinit var onboardingTasksToggle: BringOnboardingTasksFeatureToggle

	@Inject
	lateinit var locationProvider: BringLocationProvider

	/**
	 * Each task tracks its own view when it is shown, so the screen itself is not tracked.
	 */
	override val screenTrackingName: String? = null

	override val init: PublishRelay<BringMviEvent> = PublishRelay.create()
	override val shareEvent: PublishRelay<BringMviEvent> = PublishRelay.create()
	override val walletEvent: PublishRelay<BringMviEvent> = PublishRelay.create()
	override val listNameChanged: PublishRelay<String> = PublishRelay.create()

	/**
	 * The latest rendered state, which the Compose content follows.
	 */
	val viewStateObservable: BehaviorRelay<BringOnboardingTasksViewState> = BehaviorRelay.create()

	/**
	 * Read once, so the pages stay the same while the screen is shown.
	 */
	val onboardingScreens: ScreenCollection by lazy {
		ScreenCollection.fromTasks(onboardingTasksToggle.tasks)
	}

	/**
	 * Which tasks the user finished and which pages were shown, for the tracking of the pages.
	 */
	val taskCompletedMap: MutableMap<OnboardingScreenType, Boolean> = mutableMapOf()
	val taskVisitedMap: MutableMap<OnboardingScreenType, Boolean> = mutableMapOf()

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// The country decides between the company cards and the generic colours of the wallet task.
		val walletConfig = BringOnboardingTasksConfiguration.getWalletConfig(requireContext(), locationProvider.country)
		return ComposeView(requireContext()).apply {
			setContent {
				ThemedOnboardingTasksContent(this, this@BringOnboardingTasksFragment, walletConfig).Content()
			}
		}
	}

	override fun onStart() {
		super.onStart()
		// The presenter is attached in super.onStart, so the event reaches its intents.
		init.accept(BringMviEvent.Init)
	}

	override fun render(viewState: BringOnboardingTasksViewState) {
		viewStateObservable.accept(viewState)
	}

	/**
	 * Tracks the view of the task shown at position of the pager.
	 */
	fun trackViewEvent(position: Int) {
		onboardingTracker.trackView(onboardingScreens.screens[position].viewEventType)
	}

	/**
	 * The tasks of the onboarding; taskName is how the feature toggle names a task.
	 */
	enum class OnboardingScreenType(val taskName: String, val viewEventType: BringOnboardingViewEventType) {
		ListName("ListName", BringOnboardingViewEventType.TASK_LIST_NAME),
		WalletCard("WalletCard", BringOnboardingViewEventType.TASK_WALLET_CARD),
		ShareList("ListShare", BringOnboardingViewEventType.TASK_LIST_SHARE),
	}

	/**
	 * The pages of the pager, in the order the feature toggle lists them.
	 */
	class ScreenCollection(val screens: List<OnboardingScreenType>) {

		companion object {
			/**
			 * Task names are matched ignoring case; unknown ones are left out. Without any known
			 * task the list is still shared, which ends the onboarding.
			 */
			fun fromTasks(tasks: List<String>): ScreenCollection {
				val screens = tasks.mapNotNull { task ->
					OnboardingScreenType.entries.firstOrNull { it.taskName.equals(task, ignoreCase = true) }
				}.distinct()
				return ScreenCollection(screens.ifEmpty { listOf(OnboardingScreenType.ShareList) })
			}
		}
	}
}
