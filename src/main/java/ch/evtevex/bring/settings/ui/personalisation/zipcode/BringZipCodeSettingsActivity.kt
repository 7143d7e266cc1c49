/*
 * Shows a screen where the user picks Germany, Austria or Switzerland and types a zip code. Each
 * edit, country change and save click goes to the presenter through the two relays, and render
 * turns the presenter's view states into button enablement, error colours, progress and toasts,
 * leaving the screen after a successful save. When started as task root with the stack flag set,
 * onCreate relaunches the screen behind a main-activity back stack instead of showing it. The last
 * saved country preselects a radio button, and visit, locate-me and dismissal events go to the
 * behaviour tracker.
 */
package ch.evtevex.bring.settings.ui.personalisation.zipcode

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.TypedValue

import androidx.core.app.TaskStackBuilder

import ch.evtevex.bring.R
import ch.evtevex.bring.activities.BringMainViewActivity
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferences
import ch.evtevex.bring.settings.databinding.ActivityBringZipCodeSettingsBinding
import ch.evtevex.bring.settings.ui.personalisation.zipcode.intent.BringZipCodeSettingsView
import ch.evtevex.bring.settings.ui.personalisation.zipcode.intent.OnZipCodeConfigurationChangeIntent
import ch.evtevex.bring.settings.ui.personalisation.zipcode.intent.ZipCodeCountryType
import ch.evtevex.bring.tracking.tracker.BringUserBehaviourTracking
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.presentation.applySystemInset

import com.jakewharton.rxrelay3.PublishRelay

import javax.inject.Inject

/**
 * Acts as both the MVI view and its host activity, so the presenter reads the relays below and
 * calls back into render.
 */
@SuppressLint("HardcodedText")
class BringZipCodeSettingsActivity :
    BringMviBaseActivity<BringZipCodeSettingsView, BringZipCodeSettingsPresenter>(),
    BringZipCodeSettingsView {
    /**
     * The three colours are resolved lazily on first use, after the activity's theme is in place.
     */
    val zipStrokeDefaultColor: Int by lazy {
        getThemeAttrColor(com.google.android.material.R.attr.colorOutline)
    }
    private val zipErrorColor: Int by lazy {
        getColor(R.color.red_400)
    }
    private val zipTextDefaultColor: Int by lazy {
        getThemeAttrColor(com.google.android.material.R.attr.colorOnSurface)
    }

    @Inject
    lateinit var changeZipCodePreferences: ChangeZipCodePreferences

    @Inject
    lateinit var userBehaviourTracker: BringUserBehaviourTracking

    /**
     * Once a save reports a change, this stays true, so a later save reporting no change cannot
     * reset it before onStop checks it.
     */
    private var isZipCodeChanged = false
    /**
     * Kept on this instance only, so the visit is tracked once however often onStart runs.
     */
    private var visitTracked = false

    /**
     * Carries the current text together with the checked country on every edit or radio change.
     */
    override val onZipCodeConfigurationChanged: PublishRelay<OnZipCodeConfigurationChangeIntent> = PublishRelay.create()
    override val onZipCodeChangeSaveButtonClicked: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Not synchronised, since the binding is only touched from the main thread in lifecycle and
     * listener callbacks.
     */
    private val viewBinding: ActivityBringZipCodeSettingsBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringZipCodeSettingsBinding.inflate(layoutInflater)
    }

    override val screenTrackingName: String? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing intent or a missing extra both count as false, so a normal launch skips the
        // relaunch below.
        val requireOffersStackFromExtra = intent?.getBooleanExtra(EXTRA_REQUIRE_OFFERS_STACK, false) ?: false
        // The relaunch only happens when nothing sits beneath this activity in its task, so a
        // screen opened from inside the app is shown directly.
        if (requireOffersStackFromExtra && isTaskRoot) {
            val taskStackBuilder = DeeplinkIntents.taskStackForBringZipCodeSettingsActivity(this)
            val taskStackIntents = taskStackBuilder.intents
            if (taskStackIntents.isNotEmpty()) {
                // The last intent in the built stack targets this activity; clearing the flag on
                // it keeps the relaunched copy from rebuilding the stack again.
                val mainActivityIntent = taskStackIntents[taskStackIntents.size - 1]
                mainActivityIntent.putExtra(EXTRA_REQUIRE_OFFERS_STACK, false)
                startActivities(taskStackIntents)
            }
            // Finishes even when the stack is empty, so this root instance never inflates its
            // layout.
            finish()
            return
        }

        setContentView(viewBinding)
        setToolbar(getString(R.string.ZIP_CODE_SCREEN_TITLE))
        viewBinding.appbar.toolbar.applySystemInset(this)

        viewBinding.btnSave.setOnClickListener {
            onZipCodeChangeSaveButtonClicked.accept(Unit)
        }

        viewBinding.flLocateMe.setOnClickListener {
            userBehaviourTracker.trackZipChooserClickLocateMe()
        }

        viewBinding.etZip.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                // Not used
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
                // Not used
            }

            // Sends after each edit, using the country checked at that moment; for example typing
            // "8001" with Switzerland checked sends ("8001", CH).
            override fun afterTextChanged(editable: Editable?) {
                onZipCodeConfigurationChanged.accept(
                    OnZipCodeConfigurationChangeIntent(
                        editable.toString(),
                        getCheckedCountryType(),
                    ),
                )
            }
        })

        // Registered before the initial check below, so preselecting a country fires this listener
        // once and sets the first length filter.
        viewBinding.rgCountries.setOnCheckedChangeListener { _, _ ->
            val checkedCountryType = getCheckedCountryType()
            // Replaces every filter on the field, and text already longer than the new limit is
            // not cut by this step.
            viewBinding.etZip.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(checkedCountryType.zipCodeLength))
            onZipCodeConfigurationChanged.accept(
                OnZipCodeConfigurationChangeIntent(
                    viewBinding.etZip.text.toString(),
                    checkedCountryType,
                ),
            )
        }

        // A missing preference gives DE, and text that is not an enum constant name also gives DE
        // because valueOf throws and runCatching turns that into null.
        val lastCountryCode = changeZipCodePreferences
            .preferences
            .readStringPreference(
                "selected-country-code",
                null,
            )
            ?.let { countryCodeText -> runCatching { ZipCodeCountryType.valueOf(countryCodeText) }.getOrNull() }
            ?: ZipCodeCountryType.DE
        // skip calling check if the correct button is already selected, so the listener isn't triggered again
        val initialRadioButtonId = when (lastCountryCode) {
            ZipCodeCountryType.DE -> viewBinding.rbGermany.id
            ZipCodeCountryType.AT -> viewBinding.rbAustria.id
            // INVALID shares the Switzerland button, so any stored value still selects some
            // button.
            ZipCodeCountryType.CH,
            ZipCodeCountryType.INVALID,
            -> viewBinding.rbSwitzerland.id

        }
        if (viewBinding.rgCountries.checkedRadioButtonId != initialRadioButtonId) {
            viewBinding.rgCountries.check(initialRadioButtonId)
        }

        // Written on every creation that gets this far, whether or not the user saves.
        changeZipCodePreferences.preferences.writeBooleanPreference(
            "has-user-seen-zip-code-page",
            true,
        )


        // Starts in the valid style with save enabled until the presenter sends a state.
        applyZipValidStyle()
    }

    override fun onStart() {
        super.onStart()
        if (!visitTracked) {
            userBehaviourTracker.trackZipChooserVisit()
            visitTracked = true
        }
    }

    override fun onStop() {
        super.onStop()
        // Only a final stop counts as dismissal; a stop from backgrounding or a stop after a save
        // that changed the zip is not tracked.
        if (isFinishing && !isZipCodeChanged) {
            userBehaviourTracker.trackZipChooserDismissedWithoutChange()
        }
    }

    /**
     * Resolves references, so a theme attribute pointing at a colour resource yields the colour
     * value in data.
     */
    private fun getThemeAttrColor(attr: Int): Int {
        val typedValue = TypedValue()
        theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    fun applyZipValidStyle() {
        viewBinding.btnSave.isEnabled = true
        viewBinding.cardZip.setStrokeColor(zipStrokeDefaultColor)
        viewBinding.etZip.setTextColor(zipTextDefaultColor)
    }

    /**
     * With no radio button checked the id matches none of the three, giving INVALID.
     */
    fun getCheckedCountryType(): ZipCodeCountryType {
        val checkedRadioButtonId = viewBinding.rgCountries.checkedRadioButtonId
        return if (checkedRadioButtonId == viewBinding.rbSwitzerland.id) {
            ZipCodeCountryType.CH
        } else if (checkedRadioButtonId == viewBinding.rbGermany.id) {
            ZipCodeCountryType.DE
        } else if (checkedRadioButtonId == viewBinding.rbAustria.id) {
            ZipCodeCountryType.AT
        } else {
            ZipCodeCountryType.INVALID
        }
    }

    /**
     * Every state except valid and save completed disables the save button; only the loading state
     * shows progress.
     */
    override fun render(viewState: BringZipCodeSettingsViewState) {
        if (viewState is BringZipCodeSettingsViewState.ZipCodeLoadingState) {
            showProgressDialog()
            viewBinding.btnSave.isEnabled = false
        } else if (viewState is BringZipCodeSettingsViewState.ZipCodeEmptyState) {
            viewBinding.btnSave.isEnabled = false
        } else if (viewState is BringZipCodeSettingsViewState.ZipCodeValidState) {
            dismissProgressDialog()
            applyZipValidStyle()
        } else if (viewState is BringZipCodeSettingsViewState.ZipCodeSaveCompleted) {
            dismissProgressDialog()
            // Latches the flag so that one changing save is remembered across later saves.
            if (!isZipCodeChanged) {
                isZipCodeChanged = viewState.isZipCodeChanged
            }
            showToastDialog(
                ToastDialogType.GENERIC_SUCCESS,
                getString(R.string.ZIP_CODE_SCREEN_LOCATION_CHANGE_SUCCESS_MESSAGE_TEXT),
            )
            // Leaves the screen after success unless it is already finishing.
            if (!isFinishing) {
                onBackPressedDispatcher.onBackPressed()
            }
        } else if (viewState is BringZipCodeSettingsViewState.ZipCodeSaveFailed) {
            // A failed save keeps save disabled and paints the card stroke and text red until a
            // valid state restores the default colours.
            dismissProgressDialog()
            viewBinding.btnSave.isEnabled = false
            viewBinding.cardZip.setStrokeColor(zipErrorColor)
            viewBinding.etZip.setTextColor(zipErrorColor)
            showToastDialog(
                ToastDialogType.GENERIC_ERROR,
                getString(R.string.ZIP_CODE_SCREEN_LOCATION_CHANGE_ERROR_MESSAGE_TEXT),
            )
        } else if (viewState is BringZipCodeSettingsViewState.CurrentAddress) {
            dismissProgressDialog()
            viewBinding.tvCurrentAddress.text = viewState.address.addressText
        } else {
            // Any other state also hides progress, so a dialog shown for loading is never left
            // open.
            viewBinding.btnSave.isEnabled = false
            dismissProgressDialog()
        }
    }

    object DeeplinkIntents {
        @InternalDeeplink
        @JvmStatic
        fun intentForInternalBringZipCodeSettingsActivity(context: Context): Intent {
            val intent = Intent(context, BringZipCodeSettingsActivity::class.java)
            intent.putExtra(EXTRA_REQUIRE_OFFERS_STACK, true)
            return intent
        }

        @Deeplink
        @JvmStatic
        fun taskStackForBringZipCodeSettingsActivity(context: Context): TaskStackBuilder {
            // Builds, in order, the main activity's parent stack, the main activity opened on the
            // OFFERS tab, and this activity with the flag off, so Back leads to offers.
            return TaskStackBuilder.create(context)
                .addParentStack(BringMainViewActivity::class.java)
                .addNextIntent(
                    Intent(context, BringMainViewActivity::class.java).apply {
                        putExtra("selectedTab", "OFFERS")
                    },
                )
                .addNextIntent(
                    Intent(context, BringZipCodeSettingsActivity::class.java).apply {
                        putExtra(EXTRA_REQUIRE_OFFERS_STACK, false)
                    },
                )
        }
    }

    private companion object {
        /**
         * The key is prefixed with the class name so it does not clash with other extras in the
         * same intent.
         */
        const val EXTRA_REQUIRE_OFFERS_STACK = "BringZipCodeSettingsActivity.EXTRA_REQUIRE_OFFERS_STACK"
    }

}
