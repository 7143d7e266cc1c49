/*
 * Builds a new location provider on each call from the context, the mocked country, zip code and
 * location in the app settings, the change-zip-code preferences and a lazily resolved location
 * toggle. The mocked location text becomes a Location only when it splits into two numeric parts;
 * in every other case null is passed on.
 */
package ch.evtevex.bring.lib.dagger

import android.content.Context
import android.location.Location
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferences
import ch.evtevex.bring.utils.extensions.splitToPair
import ch.evtevex.common.featuretoggles.toggles.BringChangeZipCodeLocationToggle
import ch.evtevex.common.lib.preferences.AppSettings
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.Provider

class BringLibModule_ProvidesBringLocationProviderFactory(
    @JvmField val contextProvider: Provider<Context>,
    @JvmField val bringAppSettingsProvider: Provider<AppSettings>,
    @JvmField val changeZipCodePreferencesProvider: Provider<ChangeZipCodePreferences>,
    @JvmField val changeZipCodeLocationToggleProvider: Provider<BringChangeZipCodeLocationToggle>
) : Factory<BringLocationProvider> {
    override fun get(): BringLocationProvider {
        val context = contextProvider.get()
        val settings = bringAppSettingsProvider.get()
        val preferences = changeZipCodePreferencesProvider.get()
        // The toggle is wrapped in a lazy, so its provider is asked at most once, and only when
        // the location provider first uses it rather than while this factory runs.
        val lazy = DoubleCheck.lazy(changeZipCodeLocationToggleProvider)
        val mockedLocation = settings.mockedLocation
        // A malformed "latitude,longitude" value results in no mocked location
        val location = runCatching {
            mockedLocation.get().splitToPair(",")?.let { pair ->
                Location("mock").apply {
                    latitude = pair.first.toDouble()
                    longitude = pair.second.toDouble()
                }
            }
        }.getOrNull()
        return BringLocationProvider(
            context,
            settings.mockedCountry.get(),
            location,
            settings.mockedZipCode.get(),
            preferences,
            lazy
        )
    }
}
