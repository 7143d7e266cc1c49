/*
 * Maps the fetched brochure and its gallery parameters to the reducer that sets up the viewer. A
 * successful, non-empty result yields BrochureLoadedReducer; a failure or an empty Optional yields
 * BrochureNotFoundReducer. Toggles, preferences and local favourites are read from the interactor
 * at the moment of mapping, not cached.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.common.offers.model.Brochure

import io.reactivex.rxjava3.functions.Function

import java.util.Optional

internal class BrochureLoadedMapper(
    private val interactor: BringBrochureGalleryInteractor
) : Function<Pair<NetworkResult<Optional<Brochure>>, BrochureGalleryParameters>, BringBrochureGalleryReducer> {

  override fun apply(pair: Pair<NetworkResult<Optional<Brochure>>, BrochureGalleryParameters>): BringBrochureGalleryReducer {
    val (networkBrochure, parameters) = pair
    return when (networkBrochure) {
      is NetworkResult.Success -> {
        val brochure = networkBrochure.data.orElse(null)
        if (brochure != null) {
          val addToListToggle = interactor.addToListToggle
          val userSettings = interactor.userSettings

          val isA2LEnabled = addToListToggle.isEnabled

          val maxSessionCountForA2LOnboardingDialog = 5
          // The onboarding dialog shows only when add-to-list is enabled and available for this
          // brochure, it has been shown fewer than 5 times, and it was not already shown in this
          // app run. For example, a count of 4 with last run 11 and appRunCount 12 qualifies,
          // while a count of 5 never does.
          val shouldShowOnboardingDialog =
              isA2LEnabled &&
                  brochure.isAdd2ListAvailable &&
                  (userSettings.preferences.readIntPreference(
                      BringPreferenceKey.SHOWN_ADD2LIST_ONBOARDING_SESSION_COUNT
                  ) < maxSessionCountForA2LOnboardingDialog) &&
                  userSettings.preferences.readIntPreference(
                      BringPreferenceKey.SHOWN_ADD2LIST_ONBOARDING_LAST_SESSION_RUN
                  ) != userSettings.appRunCount

          // The arguments are positional, so their order must match the reducer's constructor. The
          // dev bounding-box flag defaults to false when unset.
          BrochureLoadedReducer(
              brochure,
              interactor.offersManager.getLocalFavourites(),
              parameters.savedDisplayMode,
              isA2LEnabled,
              interactor.appSettings.preferenceHelper.readBooleanPreference("dev-a2l-bounding-box-enabled", false),
              shouldShowOnboardingDialog,
          )
        } else BrochureNotFoundReducer
      }
      is NetworkResult.Failure -> BrochureNotFoundReducer
    }
  }
}
