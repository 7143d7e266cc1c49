/*
 * Builds a developer screen for overriding the app's country, language, location and zip code, all
 * stored as preferences in AppSettings. onStart adds one switch per article language, and each
 * switch writes a full set of mocked values when toggled. Each switch also watches the stored
 * country and language, so picking one switch unchecks the others. Buttons save typed country,
 * language and zip code, pick coordinates on a map screen, or clear the values. After the screen
 * is set up, any later change to the four mocked preferences calls triggerRebirth after 300 ms,
 * and the latitude and longitude labels follow the stored location.
 */
package ch.evtevex.bring.settings.ui.activities.dev

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.widget.CompoundButton
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.location.BringLanguageManager
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.settings.databinding.ActivitySupportedLanguagesBinding
import ch.evtevex.bring.utils.convertLanguageTagArticleLanguage
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.toLocale
import ch.evtevex.common.lib.preferences.AppSettings
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding

import com.f2prateek.rx.preferences2.Preference
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.internal.functions.Functions

import java.util.Locale
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class BringSupportedLocalesActivity : BringBaseActivity() {

    @Inject
    internal lateinit var appSettings: AppSettings

    @Inject
    lateinit var languageManager: BringLanguageManager

    @Inject
    lateinit var locationProvider: BringLocationProvider

    @Inject
    lateinit var bringPhoenix: BringPhoenix

    @Inject
    lateinit var userSettings: BringUserSettings

    /**
     * Inflated on first use, when onCreate calls setContentView, with no locking, so it is only
     * read from the main thread.
     */
    val viewBinding: ActivitySupportedLanguagesBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivitySupportedLanguagesBinding.inflate(layoutInflater)
    }

    override val screenTrackingName: String?
        get() = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)
        setToolbar("Locales")

        // Insets are applied after setContentView, once the binding's views are attached.
        viewBinding.appbar.toolbar.applySystemInset(this)
        viewBinding.clContent.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
    }

    override fun onStart() {
        super.onStart()
        val mockedCountry = appSettings.mockedCountry
        val mockedLanguage = appSettings.mockedLanguage
        // onStart runs each time the screen returns to the foreground, so old switches are removed
        // before the list is rebuilt.
        viewBinding.llSupportedLanguages.removeAllViews()
        for (iso3LanguageTag in BringLocalizationSystem.ARTICLE_LANGUAGES) {
            val locale = iso3LanguageTag.toLocale()
            val switchCompat = SwitchCompat(this)
            switchCompat.text = locale.displayName
            // The initial state is read directly, before the combineLatest subscription below also
            // sets it.
            switchCompat.isChecked =
                mockedCountry.get() == locale.country && mockedLanguage.get() == locale.language

            val checkedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                val languageTag = locale.toLanguageTag()
                // The ARTICLE_LANGUAGE preference is written on both check and uncheck, so
                // unchecking leaves the article language of that switch in place.
                val articleLanguage = languageTag.convertLanguageTagArticleLanguage()

                with(userSettings) {
                    preferences.writeOrRemovePreference(BringPreferenceKey.ARTICLE_LANGUAGE,
                        articleLanguage)

                    val language = locale.language
                    val country = locale.country

                    // Setting language and then country makes two separate emissions, so every
                    // switch's stream and the rebirth stream each see two changes.
                    if (isChecked) {
                        appSettings.mockedLanguage.set(language)
                        appSettings.mockedCountry.set(country)
                    } else {
                        appSettings.mockedLanguage.delete()
                        appSettings.mockedCountry.delete()
                    }

                    // A tag with no entry in the map clears the mocked location and zip code even
                    // when the switch is checked.
                    val data = MOCK_LOCATIONS_FOR_ARTICLE_LANGUAGE[iso3LanguageTag]
                    if (isChecked && data != null) {
                        appSettings.mockedLocation.set(data.coordinates)
                        appSettings.mockedZipCode.set(data.zipCode)
                    } else {
                        appSettings.mockedLocation.delete()
                        appSettings.mockedZipCode.delete()
                    }
                }
            }
            switchCompat.setOnCheckedChangeListener(checkedChangeListener)

            /*
             * Keep the switch in sync with the mocked country and language
             */
            val disposable = Observable.combineLatest(
                appSettings.mockedCountry.values,
                appSettings.mockedLanguage.values,
                LocaleCombiner(locale)
            )
                .doOnNext {
                    /*
                     * Trigger a new location lookup as user selects a new country
                     */
                    locationProvider.preferences.sharedPreferences.edit().putLong("last-location-manager-timestamp", 0).apply()
                }
                .subscribe({ mocked ->
                    /*
                     * Set without triggering the listener:
                     */
                    switchCompat.setOnCheckedChangeListener(null)
                    // Without detaching the listener, this update would call the listener again
                    // and rewrite or delete the mocked values.
                    switchCompat.isChecked = mocked
                    switchCompat.setOnCheckedChangeListener(checkedChangeListener)
                }, Functions.ON_ERROR_MISSING)
            addDisposable(disposable)
            viewBinding.llSupportedLanguages.addView(switchCompat)
        }
        // Three characters are allowed, but the country check only accepts codes from
        // Locale.getISOCountries, which are two letters. For example, "ch" becomes "CH" and is
        // accepted, while "che" is rejected.
        viewBinding.etLanguage.filters = arrayOf(InputFilter.LengthFilter(3))
        viewBinding.etCountry.filters = arrayOf(InputFilter.LengthFilter(3))
        viewBinding.btnSaveCountry.setOnClickListener {
            // Blank input becomes null and clears the stored country.
            val country = viewBinding.etCountry.text?.toString()?.uppercase()?.nullIfBlank()
            if (country != null) {
                val countryIsValid = Locale.getISOCountries().any { it == country }
                if (!countryIsValid) {
                    showToastDialog(ToastDialogType.GENERIC_ERROR, "$country is not a valid country")
                    return@setOnClickListener
                }
            }
            val ctMockedCountry = appSettings.mockedCountry
            if (country == null || country.isEmpty()) {
                ctMockedCountry.delete()
            } else {
                ctMockedCountry.set(country)
            }
        }
        viewBinding.btnSaveLanguage.setOnClickListener {
            // Languages are lowercased with the English locale, so "DE" becomes "de" whatever the
            // device locale is. The result must match the language of at least one available
            // Locale.
            val language = viewBinding.etLanguage.text?.toString()?.lowercase(Locale.ENGLISH)?.nullIfBlank()
            if (language != null) {
                val availableLocales = Locale.getAvailableLocales()
                if (availableLocales.none {
                        it.language == language
                    }) {
                    showToastDialog(ToastDialogType.GENERIC_ERROR, "$language is not a valid language")
                    // Even a rejected language clears the mocked location.
                    appSettings.mockedLocation.delete()
                    return@setOnClickListener
                }
            }
            val mockedLanguage = appSettings.mockedLanguage
            if (language == null || language.isEmpty()) {
                mockedLanguage.delete()
            } else {
                mockedLanguage.set(language)
            }
            // Any accepted or cleared language also drops the mocked location.
            appSettings.mockedLocation.delete()
        }
        // Clearing all four preferences emits on every switch's stream and unchecks all switches.
        viewBinding.btnReset.setOnClickListener {
            appSettings.mockedLanguage.delete()
            appSettings.mockedCountry.delete()
            appSettings.mockedLocation.delete()
            appSettings.mockedZipCode.delete()
        }
        viewBinding.btnChooseOnMap.setOnClickListener {
            // The picker opens at the mocked location ("latitude,longitude") when one is stored.
            val intent = Intent(this, BringLocationPicketActivity::class.java)
            // Each part is parsed on its own, so an unparseable latitude or longitude is simply
            // not passed to the picker.
            val coordinates = appSettings.mockedLocation.get().split(",")
            if (coordinates.size == 2) {
                coordinates[0].toDoubleOrNull()?.let { intent.putExtra("LATITUDE", it) }
                coordinates[1].toDoubleOrNull()?.let { intent.putExtra("LONGITUDE", it) }
            }
            startForResult.launch(intent)
        }
        viewBinding.btnResetLocation.setOnClickListener {
            appSettings.mockedLocation.delete()
        }

        viewBinding.btnSaveZipCode.setOnClickListener {
            val zipCode = viewBinding.etZipCode.text?.toString()?.nullIfBlank()
            val mockedZipCode = appSettings.mockedZipCode
            // A blank field clears the zip code. A non-blank one is saved and followed by the
            // warning toast.
            if (zipCode == null || zipCode.isEmpty()) {
                mockedZipCode.delete()
            } else {
                mockedZipCode.set(zipCode)
            }

            if (zipCode != null) {
                Toast.makeText(this,
                    R.string.DEV_ZIPCODE_COUNTRY_MISMATCH_WARNING,
                    Toast.LENGTH_SHORT).show()
            }
        }

        /*
         * Skip the initial values and restart the app after any later change of the mocked settings
         */
        val disposable = Observable.combineLatest(
            appSettings.mockedCountry.values,
            appSettings.mockedLanguage.values,
            appSettings.mockedLocation.values,
            appSettings.mockedZipCode.values
        ) { _, _, _, _ -> true }
            .skip(1)
            .delay(300, TimeUnit.MILLISECONDS)
            .subscribe({
                // skip(1) drops the first combined emission, which carries the values already
                // stored. Each later change, such as toggling a switch, which writes up to four
                // preferences, emits separately and reaches this call after the 300 ms delay.
                bringPhoenix.triggerRebirth(this, viewBinding.clDevSettings, false)
            }, Functions.ON_ERROR_MISSING)
        addDisposable(disposable)
        val locationObserver = appSettings.mockedLocation
            .values
            .doOnNext {
                // A value with exactly one comma fills both labels, for example "47.5,8.7" shows
                // 47.5 and 8.7. Any other value blanks both labels.
                val coords = it.split(",")
                when (coords.size) {
                    2 -> {
                        viewBinding.tvLatitudeValue.text = coords[0]
                        viewBinding.tvLongitudeValue.text = coords[1]
                    }

                    else -> {
                        viewBinding.tvLatitudeValue.text = ""
                        viewBinding.tvLongitudeValue.text = ""
                    }
                }
            }
            .subscribe()
        addDisposable(locationObserver)
    }

    /**
     * Registered as a property initializer, so the launcher exists before the activity is started,
     * as the Activity Result API requires.
     */
    private val startForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val resultCode = result.resultCode
            val data = result.data
            if (resultCode == Activity.RESULT_OK) {
                // -9999.0 is the default getDoubleExtra returns when the picker sent no such
                // extra, so either value missing leaves the stored location unchanged.
                val latitude = data?.getDoubleExtra("LATITUDE",
                    -9999.0)
                val longitude = data?.getDoubleExtra("LONGITUDE",
                    -9999.0)

                if (latitude == -9999.0) {
                    return@registerForActivityResult
                }
                if (longitude == -9999.0) {
                    return@registerForActivityResult
                }
                // The location is stored in the same "latitude,longitude" form that the location
                // labels and the map button parse.
                appSettings.mockedLocation.set("$latitude,$longitude")
            }
        }

    companion object {
        /**
         * Keeps the coordinates and zip code that a checked switch writes together.
         */
        private data class MockLocationData(val coordinates: String, val zipCode: String)

        // Mocked coordinates and zip code per article language
        private val MOCK_LOCATIONS_FOR_ARTICLE_LANGUAGE = mapOf(
            "DE_CH" to MockLocationData("47.3847340,8.5272400", "8005"),
            "FR_FR" to MockLocationData("48.8582642,2.2923184", "75007"),
            "DE_DE" to MockLocationData("52.510626,13.4400353", "10997"),
            "DE_AT" to MockLocationData("47.8,13.033333", "5020"),
            "EN_GB" to MockLocationData("51.500729,-0.124625", "SW1A 1AA"),
            "EN_US" to MockLocationData("40.7128,-74.0060", "10001"),
            "ES_ES" to MockLocationData("40.4168,-3.7038", "28001"),
            "PT_PT" to MockLocationData("38.7223,-9.1393", "1000-001"),
            "NL_NL" to MockLocationData("52.3667,4.8945", "1012 JS"),
            "RU_RU" to MockLocationData("55.7558,37.6173", "101000"),
            "TR_TR" to MockLocationData("39.9334,32.8597", "06100"),
            "HU_HU" to MockLocationData("47.4979,19.0402", "1011"),
            "SV_SE" to MockLocationData("59.3293,18.0686", "111 29"),
            "PL_PL" to MockLocationData("52.2297,21.0122", "00-001"),
            "NB_NO" to MockLocationData("59.9139,10.7522", "0150"),
            "IT_IT" to MockLocationData("41.9028,12.4964", "00118")
        )
    }
}


/**
 * Emits true for a switch only when both the stored country and the stored language equal its
 * locale's. A matching language with a different country gives false.
 */
private class LocaleCombiner(private val locale: Locale) :
    BiFunction<String, String, Boolean> {
    /**
     * Argument order follows combineLatest, with mockedCountry first and mockedLanguage second.
     */
    override fun apply(country: String, language: String): Boolean {
        return country == locale.country && language == locale.language
    }
}

/**
 * The stored value followed by every change, as an RxJava 3 stream.
 */
private val <T : Any> Preference<T>.values: Observable<T>
    get() = RxJavaBridge.toV3Observable(asObservable())
