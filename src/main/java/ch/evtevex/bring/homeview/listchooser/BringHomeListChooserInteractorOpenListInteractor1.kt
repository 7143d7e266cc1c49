package ch.evtevex.bring.homeview.listchooser

import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryInteractor
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryReducer
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BrochureLoadedReducer
import ch.evtevex.bring.listthemes.common.BringListTheme
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey

import io.reactivex.rxjava3.functions.Consumer

// classId 0 handles a chosen activator theme of the list chooser, any other value a brochure gallery reducer
class BringHomeListChooserInteractorOpenListInteractor1(
	val classId: Int,
	val target: Any,
) : Consumer<Any> {
	/**
	 * The casts throw ClassCastException if value or target does not match the classId branch.
	 */
	override fun accept(value: Any) {
		when (classId) {
			0 -> {
				value as BringListTheme
				val interactor = target as BringHomeListChooserInteractor
				// Anonymous users get no progress dialog, but the recommendation tap is tracked
				// either way.
				if (!interactor.usersManager.localUserStore.myselfIsAnonymous()) {
					interactor.navigator.activity.showProgressDialog()
				}
				interactor.userBehaviourTracker.trackListChooserCreateListFromRecommendation()
			}
			else -> {
				val reducer = value as BringBrochureGalleryReducer
				val interactor = target as BringBrochureGalleryInteractor
				// Only a loaded brochure that asks for onboarding touches the counters and
				// tracking.
				if (reducer is BrochureLoadedReducer && reducer.showOnboarding) {
					val userSettings = interactor.userSettings
					val preferences = userSettings.preferences
					val lastSessionRunKey = BringPreferenceKey.SHOWN_ADD2LIST_ONBOARDING_LAST_SESSION_RUN
					// count each app run at most once
					if (preferences.readIntPreference(lastSessionRunKey) != userSettings.appRunCount) {
						val sessionCountKey = BringPreferenceKey.SHOWN_ADD2LIST_ONBOARDING_SESSION_COUNT
						// Example: if the stored run is 7 and the app is on run 8, the session
						// count rises by one and 8 is stored. Later emissions in run 8 leave the
						// count unchanged.
						preferences.writeIntPreference(sessionCountKey, preferences.readIntPreference(sessionCountKey) + 1)
						preferences.writeIntPreference(lastSessionRunKey, userSettings.appRunCount)
					}
					// This is tracked on every such emission, even when the count was not raised.
					interactor.offersTracking.userBehaviourTracker.trackAdd2ListOnboardingShown(reducer.brochure.identifier)
				}
			}
		}
	}
}
