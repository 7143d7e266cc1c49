/*
 * Gathers the Braze SDK flag, the user and locale inputs that gate it, and banner availability
 * into one BrazeDevState for the developer screen. The snapshot is read once, when the view model
 * is built, and is published read-only through a StateFlow. The Factory returns the injected
 * instance, so the activity's viewModels delegate gets that object instead of building a new one.
 */
package ch.evtevex.bring.settings.ui.activities.dev.braze

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import ch.evtevex.bring.core.braze.BrazeSettings
import ch.evtevex.bring.core.braze.banners.BrazeBannerPlacement
import ch.evtevex.bring.core.braze.banners.BringBrazeBannerManager
import ch.evtevex.bring.core.user.BringUsersManager
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.common.braze.domain.BrazeTrackCustomEventUseCase
import ch.evtevex.common.lib.preferences.UserSettings
import ch.evtevex.common.location.LanguageManager
import ch.evtevex.common.location.LocationProvider
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Countries for which the Braze SDK is enabled: Switzerland, Germany, and Austria. */
val BRAZE_ENABLED_COUNTRIES = setOf("CH", "DE", "AT")

class BringBrazeDevViewModel @Inject constructor(
    private val brazeSettings: BrazeSettings,
    private val userSettings: UserSettings,
    private val usersManager: BringUsersManager,
    private val brazeTrackCustomEvent: BrazeTrackCustomEventUseCase,
    private val locationProvider: LocationProvider,
    private val languageManager: LanguageManager,
    private val brazeBannerManager: BringBrazeBannerManager,
) : ViewModel() {

  // Property initializers run top to bottom, so readState() executes during construction. It only
  // reads constructor properties, which are already set at that point.
  private val _state = MutableStateFlow(readState())

  val state: StateFlow<BrazeDevState> = _state.asStateFlow()

  fun readState(): BrazeDevState {
    // The country code is matched exactly against BRAZE_ENABLED_COUNTRIES: "DE" counts as
    // supported, while "FR" or a lower-case "de" does not.
    val country = locationProvider.country
    val flag = brazeSettings.preferences.readBooleanPreference(BringPreferenceKey.BRAZE_SDK_ENABLED)
    return BrazeDevState(
      userName = usersManager.localUserStore.me?.userName,
      email = userSettings.email,
      country = country,
      language = languageManager.language,
      publicId = brazeSettings.preferences.readStringPreference(BringPreferenceKey.BRAZE_LAST_KNOWN_USER_ID),
      isSdkEnabled = flag,
      isCountrySupported = country in BRAZE_ENABLED_COUNTRIES,
      // A placement only counts as available while the SDK flag is on and a banner is present
      bannerPlacements = BrazeBannerPlacement.entries.associateWith {
        // The flag is read again through the banner manager's own settings rather than reusing
        // flag from above.
        brazeBannerManager.brazeSettings.preferences.readBooleanPreference(BringPreferenceKey.BRAZE_SDK_ENABLED) && brazeBannerManager.bannerApi.banner != null
      },
    )
  }

  class Factory @Inject constructor(
      private val viewModel: BringBrazeDevViewModel,
  ) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      // modelClass is ignored and the cast is unchecked, so BringBrazeDevViewModel is the only
      // type that may be requested from this factory.
      return viewModel as T
    }
  }
}
