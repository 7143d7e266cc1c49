/*
 * Drives the zip code settings screen as an MVI presenter, starting from InitialState.
 * buildIntents turns view intents and a one-off address lookup into reducers, which the base
 * presenter applies. Zip code edits feed two streams: a validity stream, and a save stream that
 * pairs each click with the latest entered configuration. The current address comes from the
 * overwritten preference values when they form a usable address. Otherwise it is resolved through
 * the provider. Either way it is stored on the interactor before the screen receives it.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode

import ch.evtevex.bring.base.mvi.BringMviBasePresenter
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferences
import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferencesKey
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.BringZipCodeSettingsInteractor
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.CurrentAddressMapper
import ch.evtevex.bring.settings.ui.personalisation.zipcode.intent.BringZipCodeSettingsView
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.ZipCodeCurrentAddressProvider
import ch.evtevex.bring.settings.ui.personalisation.zipcode.domain.model.ZipCurrentAddress
import ch.evtevex.common.persistence.preferences.PreferenceHelper

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import javax.inject.Inject

class BringZipCodeSettingsPresenter @Inject constructor(
    crashReporting: BringCrashReporting,
    val interactor: BringZipCodeSettingsInteractor,
) : BringMviBasePresenter<BringZipCodeSettingsView, BringZipCodeSettingsViewState, BringMviReducer<BringZipCodeSettingsViewState>>(crashReporting, false, false) {

    override val initialValue: BringZipCodeSettingsViewState
        get() = BringZipCodeSettingsViewState.InitialState

    override fun buildIntents(): List<Observable<out BringMviReducer<BringZipCodeSettingsViewState>>> {
        // share() lets the validity mapping and the save's withLatestFrom use one upstream
        // subscription to the view intent instead of subscribing twice.
        val configurationChanges = intent { it.onZipCodeConfigurationChanged }.share()
        val zipCodeInputReducers = configurationChanges
            .map<BringMviReducer<BringZipCodeSettingsViewState>> { configuration ->
                if (configuration.zipCode.isBlank()) {
                    ZipCodeSettingsReducer.ZipCodeEmptyStateReducer
                } else {
                    ZipCodeSettingsReducer.ZipCodeValidStateReducer
                }
            }

        // withLatestFrom drops a save click that arrives before any configuration has been
        // emitted, so that click starts no save.
        val source = ZipCodeChangeSource.MANUAL
        // Every save from this screen is tagged as a manual change. flatMap starts a separate save
        // for each emitted zip code, so a new save does not cancel one still running.
        // A save uses the zip code and country last entered on the screen.
        val saveZipCodeReducers = intent { it.onZipCodeChangeSaveButtonClicked }
            .withLatestFrom(configurationChanges) { _, configuration -> configuration }
            .flatMap { configuration ->
                interactor.saveZipCode(configuration.zipCode.trim(), configuration.zipCodeCountryType.name, source)
            }

        val currentAddressProvider: ZipCodeCurrentAddressProvider = interactor.currentAddressProvider
        val changeZipCodePreferences: ChangeZipCodePreferences = currentAddressProvider.changeZipCodePreferences
        // takeIf turns a blank stored value into null, so a whitespace-only preference counts as
        // absent; the city name and country codes below follow the same rule.
        val overwrittenZipCode = changeZipCodePreferences.overwrittenZipCode?.takeIf { it.isNotBlank() }
        val preferences: PreferenceHelper = changeZipCodePreferences.preferences
        val key = ChangeZipCodePreferencesKey.OVERWRITTEN_LATITUDE
        // These preference reads run synchronously when buildIntents is called, not on the io
        // scheduler applied further down.
        val overwrittenCityName = preferences.readStringPreference("overwritten-city-name", null)
            ?.takeIf { it.isNotBlank() }
        val countryLabel = currentAddressProvider.resolveCountryLabel()
        val addressString = ZipCodeCurrentAddressProvider.buildAddressString(
            overwrittenZipCode,
            overwrittenCityName,
            countryLabel,
        )
        val countryCodeFromLabel = currentAddressProvider.resolveCountryCodeFromLabel(countryLabel)
        // The overwritten country code wins over the selected one
        val countryCode = changeZipCodePreferences.overwrittenCountryCode?.takeIf { it.isNotBlank() }
            ?: preferences.readStringPreference("selected-country-code", null)?.takeIf { it.isNotBlank() }
        // A code derived from the label takes precedence over the stored one. If both are missing,
        // or the address string is blank, no overwritten address is built and the provider lookup
        // is used.
        val overwrittenAddress: ZipCurrentAddress? = if (!addressString.isNullOrBlank()) {
            (countryCodeFromLabel ?: countryCode)?.let { ZipCurrentAddress(addressString, it, overwrittenZipCode) }
        } else {
            null
        }

        // Use the address the user overwrote, otherwise resolve the current one
        val addressSingle: Single<ZipCurrentAddress> = if (overwrittenAddress != null) {
            Single.just(overwrittenAddress)
        } else {
            // Only this branch does lookup work; subscribeOn(Schedulers.io()) below moves it off
            // the subscribing thread.
            currentAddressProvider.resolveCurrentAddress()
                .map(CurrentAddressMapper(currentAddressProvider))
        }
        // doOnSuccess stores the address on the interactor before the CurrentAddressReducer is
        // emitted, so the interactor already holds the address when the view state changes.
        val currentAddressReducers = addressSingle
            .subscribeOn(Schedulers.io())
            .doOnSuccess { address -> interactor.currentAddress = address }
            .toObservable()
            .map<BringMviReducer<BringZipCodeSettingsViewState>> { address -> ZipCodeSettingsReducer.CurrentAddressReducer(address) }

        return listOf(
            zipCodeInputReducers,
            saveZipCodeReducers,
            currentAddressReducers,
        )
    }

    /**
     * No intent on this screen produces side effects alone; every reducer comes from buildIntents.
     */
    override fun buildSideEffectOnlyIntents(): List<Observable<String>> {
        return emptyList()
    }
}
