/*
 * Shows a swipeable pager of intro pages and decides where the user goes when the intro ends. In
 * onStart the pages come from one of three sources: a remote configuration loaded by the
 * presenter, resource arrays passed in the intent, or fixed page lists chosen by IntroMode. Each
 * path ends in render, which fills the adapter, colors the screen and button, and keeps the state
 * that endIntro reads later. The intro can end through the button, the presenter's close, back on
 * the first page, or a drag on the last page. endIntro then records tracking and the shown
 * release-notes version before picking an end intent, a deeplink or a plain finish.
 */
package ch.evtevex.bring.misc.intro.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView

import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import ch.evtevex.bring.R
import ch.evtevex.bring.base.AndroidResourcePreferredText
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.StringPreferredText
import ch.evtevex.bring.base.base.BringMvpBaseActivity
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.databinding.ActivityBringIntroBinding
import ch.evtevex.bring.misc.intro.activities.BringIntroPresenter.IntroDefaultResourcePage
import ch.evtevex.bring.misc.intro.activities.BringIntroPresenter.IntroResourcePage
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.utils.extensions.getEnum
import ch.evtevex.bring.utils.extensions.getStringIgnoringCase
import ch.evtevex.bring.utils.extensions.goFullScreen
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.tracking.bringtracking.BringOnboardingFlowTracker
import ch.evtevex.bring.utils.extensions.decodeFromUrlSafeBase64
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.orDefault
import ch.evtevex.bring.utils.extensions.toColor

import com.jakewharton.rxbinding4.view.clicks
import com.squareup.picasso.Picasso

import dagger.Lazy

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import timber.log.Timber

/**
 * MVP view for the intro; the injected presenter is handed back unchanged by createPresenter, so
 * the activity and the presenter share one instance.
 */
class BringIntroActivity : BringMvpBaseActivity<BringIntroPresenter.BringIntroView, BringIntroPresenter>(), BringIntroPresenter.BringIntroView {

    @Inject
    lateinit var onboardingFlowTracker: Lazy<BringOnboardingFlowTracker>

    @Inject
    lateinit var picasso: Picasso

    @Inject
    lateinit var presenter: BringIntroPresenter

    @Inject
    lateinit var userSettings: BringUserSettings

    override val screenTrackingName: String? = "/IntroView"

    /**
     * Last state passed to render, replaced on every render. It stays null until the first render,
     * and then endIntro falls through to setting RESULT_OK and finishing.
     */
    private var currentViewState: BringIntroViewState? = null

    /**
     * Stops the drag-on-last-page callback from calling endIntro more than once. onStart resets
     * it, so the check works again after the activity comes back to the foreground.
     */
    private var introEndTriggered = false

    /**
     * Lets the presenter end the intro through the same path as the button, so tracking and the
     * stored version still run.
     */
    override fun close() {
        endIntro()
    }

    override fun createPresenter(): BringIntroPresenter {
        return presenter
    }

    /**
     * Order matters: tracking and the stored version happen on every end, before the target is
     * chosen. The priority is endIntent, then a non-blank deeplink, then RESULT_OK with finish.
     * Only that last branch sets a result and finishes here.
     */
    private fun endIntro() {
        intent.getEnum<BringOnboardingFlowTracker.ViewSource>("extra_onboarding_flow_view_source")?.let { viewSource ->
            onboardingFlowTracker.get().trackOnboardingEvent(BringOnboardingFlowTracker.Event.Intro.Next(viewSource))
        }

        // Stored whatever the intro mode was, not only for RELEASE_NOTES.
        userSettings.shownReleaseNotesVersion = nordaDexApplication().versionNameWithoutHotfix

        val deeplink = currentViewState?.deeplinkOnEnd
        // This local shadows the activity's own intent for the rest of the method.
        val intent = currentViewState?.endIntent
        if (intent != null) {
            startActivity(intent)
        } else if (deeplink.isNotNullOrBlank()) {
            BringOpenUrlHelper.openUrl(this, deeplink)
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    /**
     * A resource id wins over the string. Otherwise the url string is handed to toColor together
     * with the default. With neither set, the default is returned. Example:
     * ResourceOrString(R.color.white, null) resolves the white resource and ignores the string.
     */
    private fun ResourceOrString.getColorFromResourceOrString(defaultColor: Int): Int {
        val colorFromResource = this@getColorFromResourceOrString.resId?.let {
            ContextCompat.getColor(this@BringIntroActivity, it)
        }
        return colorFromResource ?: this@getColorFromResourceOrString.url?.let { toColor(defaultColor, it) } ?: defaultColor
    }

    /**
     * Back moves one page to the left, for example from page 2 to page 1. Only on page 0 does it
     * end the intro, so even leaving by back runs the tracking and end-target logic.
     */
    override fun onBackPressed() {
        when {
            viewBinding.vpIntro.currentItem > 0 -> {
                viewBinding.vpIntro.currentItem = viewBinding.vpIntro.currentItem - 1
            }
            else -> endIntro()
        }
    }

    /**
     * Runs once per instance. The pager callback and the adapter are wired here, while the choice
     * of page source is left to onStart.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding)

        // A View event is tracked only when the intent carries a view source; intents built by
        // getIntroIntent set none.
        intent.getEnum<BringOnboardingFlowTracker.ViewSource>("extra_onboarding_flow_view_source")?.let { viewSource ->
            onboardingFlowTracker.get().trackOnboardingEvent(BringOnboardingFlowTracker.Event.Intro.View(viewSource))
        }

        window.goFullScreen()
        viewBinding.vpIntro.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Only a user drag counts. The automatic advance uses setCurrentItem, which
                // settles rather than drags, so it never ends the intro. Example: with 4 cells, a
                // drag reported at position 3 ends the intro once. With no cells the last index is
                // -1 and never matches.
                if (!introEndTriggered && viewBinding.vpIntro.scrollState == ViewPager2.SCROLL_STATE_DRAGGING && position == adapter.itemCount - 1) {
                    introEndTriggered = true
                    endIntro()
                }
            }
        })
        viewBinding.vpIntro.adapter = adapter
        viewBinding.ciIntro.setViewPager(viewBinding.vpIntro)
        // Lets the circle indicator follow changes in the number of cells, such as from the empty
        // loading state to the real pages.
        adapter.registerAdapterDataObserver(viewBinding.ciIntro.adapterDataObserver)
    }

    /**
     * The page source is chosen again on every start, not only on first creation.
     */
    override fun onStart() {
        super.onStart()
        introEndTriggered = false

        val introExtras = intent.extras

        var configurationLoaded = false
        // Deeplink extras are read only when this flag is true and extras exist; the keys are
        // matched ignoring case.
        val isDeeplinkFlag = intent.getBooleanExtra("is_deep_link_flag", false)

        if (isDeeplinkFlag && introExtras != null) {
            val configString = introExtras.getStringIgnoringCase("config")
            val introMode = introExtras.getStringIgnoringCase("introMode")
            // When both are present, config takes precedence over introMode.
            if (configString != null) {
                try {
                    // A malformed value throws IllegalArgumentException, which is caught below.
                    // configurationLoaded then stays false, and the intent's own introMode is used
                    // instead.
                    val configUrl = configString.decodeFromUrlSafeBase64()
                    Timber.i("load CONFIGURATION intro")

                    // A blank decoded URL also falls back to the built-in intro.
                    if (configUrl.isNotNullOrBlank()) {
                        // Both callbacks are empty, so the load's success or failure is not
                        // handled by this subscription.
                        addDisposable(presenter.loadConfiguration(configUrl).subscribe({}, {}))
                        configurationLoaded = true
                    }
                } catch (e: IllegalArgumentException) {
                    // do nothing, just fallback to default mode
                }
            } else if (introMode != null) {
                // Passes the string from the deeplink extras; the local introMode shadows the lazy
                // property here.
                showBuiltInIntro(introMode = introMode)
                configurationLoaded = true
            }
        }

        // advance to the next page (wrapping around) when an intro animation has finished
        addDisposable(adapter.introAnimationFinished
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Wraps around. Example: with 4 cells on index 3, (3 + 1) % 4 = 0 returns to
                    // the first page.
                    val newItemPosition = (viewBinding.vpIntro.currentItem + 1) % adapter.itemCount
                    viewBinding.vpIntro.setCurrentItem(newItemPosition, true)
                }
                .subscribe()
        )

        // this.introMode is the lazy property, which falls back to INTRO_TUTORIAL when the extra
        // is missing.
        if (!configurationLoaded) showBuiltInIntro(introMode = this.introMode)

        addDisposable(
            viewBinding.btnIntro.clicks()
                .doOnNext {
                    // The button is only visible when the common config has non-blank button text,
                    // see render.
                    endIntro()
                }
                .subscribe())
    }

    /**
     * The UI is updated first and the state is stored last. endIntro therefore always reads the
     * state that is on screen.
     */
    override fun render(state: BringIntroViewState) {
        adapter.render(state.cells)

        // An empty cell list is treated as loading and shows the progress bar.
        viewBinding.pbLoadingState.visibility = if (state.cells.isEmpty()) View.VISIBLE else View.GONE

        val commonConfig = state.commonConfig
        // Blank text becomes null, so the button is hidden rather than shown empty.
        val buttonText = commonConfig.buttonText?.getString(this).nullIfBlank()
        viewBinding.btnIntro.visibility = if (buttonText != null) View.VISIBLE else View.GONE
        viewBinding.btnIntro.text = buttonText

        // With no resource and no string configured, this fixed color is used.
        viewBinding.clIntro.setBackgroundColor(
            commonConfig.viewBackgroundColor.getColorFromResourceOrString(Color.parseColor("#3A414A"))
        )

        // The indicator falls back to white.
        viewBinding.ciIntro.updateColor(
            commonConfig.indicatorColor.getColorFromResourceOrString(Color.WHITE)
        )

        this.currentViewState = state
    }

    /**
     * The name is matched ignoring case, so "release_notes" selects RELEASE_NOTES. Any unknown
     * string maps to INVALID and closes the screen.
     */
    private fun showBuiltInIntro(introMode: String) {
        val enumIntroMode = enumValues<IntroMode>().firstOrNull { it.name.equals(introMode, ignoreCase = true) } ?: IntroMode.INVALID

        when (enumIntroMode) {
            IntroMode.CUSTOM_INTRO_WITH_INTENT -> {
                Timber.i("showing CUSTOM intro")

                // The resource ids come from intent extras that default to -1 when missing.
                val texts = resources.getStringArray(customIntroTexts)
                val images = resources.obtainTypedArray(customIntroImageIds)
                val colors = resources.obtainTypedArray(customIntroColorIds)
                val endIntent = customEndIntent

                // LOADING is rendered before the cells are built, so the progress bar shows in the
                // meantime.
                presenter.view.render(BringIntroViewState.LOADING)
                // The identity map only widens the element type to IntroCell so the result fits
                // presenter.renderCells. This mode uses an empty CommonConfig, so no button text
                // is set.
                addDisposable(
                        Single.fromCallable(IntroCellsCallable(texts, images, colors))
                                .map<List<IntroCell>> { it }
                                .compose(presenter.renderCells(CommonConfig(), endIntent))
                                .subscribe({}, {})
                )
            }
            IntroMode.CUSTOM_INTRO_WITH_CONFIGURATION -> {
                Timber.i("load CONFIGURATION intro")

                // This URL is read as given, unlike the Base64 config value on the deeplink path.
                val url = configUrl
                // A missing or blank URL shows an error toast and finishes without calling
                // endIntro.
                if (url.isNullOrBlank()) {
                    showGenericErrorToast(this)
                    finish()
                    return
                }

                addDisposable(presenter.loadConfiguration(url).subscribe({}, {}))
            }
            // Finishes directly, skipping tracking, the stored version and setResult.
            IntroMode.INVALID -> finish()
            IntroMode.INTRO_TUTORIAL,
            IntroMode.RELEASE_NOTES,
            IntroMode.INTRO_PANTRY,
            IntroMode.INTRO_OFFERS,
            IntroMode.INTRO_CONNECT,
            IntroMode.INTRO_WALLET -> {
                // Logs the raw string as received, not the matched enum name.
                Timber.d("load $introMode intro")
                val endIntent = customEndIntent

                presenter.view.render(BringIntroViewState.LOADING)

                // Each mode yields a pair of screen-wide config and its page list, which are
                // destructured here.
                val (commonConfig, rawCells) = when (enumIntroMode) {
                    // Two pages with default colors and no button text.
                    IntroMode.RELEASE_NOTES -> CommonConfig() to mutableListOf(
                            IntroDefaultResourcePage(
                                    message = R.string.RELEASE_1,
                                    image = R.drawable.release1,
                                    backgroundColor = R.color.bringIntroBackground
                            ),
                            IntroDefaultResourcePage(
                                    message = R.string.ITEM_PREDICTOR_FEATURE_INTRO1,
                                    image = R.drawable.release2,
                                    backgroundColor = R.color.bringIntroBackground
                            ),
                    )
                    // Three pages, all on the same intro background color.
                    IntroMode.INTRO_OFFERS -> CommonConfig() to mutableListOf(
                            IntroDefaultResourcePage(
                                    message = R.string.OFFERS_RELEASE_INTRO1,
                                    image = R.drawable.offers1,
                                    backgroundColor = R.color.bringIntroBackground
                            ),
                            IntroDefaultResourcePage(
                                    message = R.string.OFFERS_RELEASE_INTRO2,
                                    image = R.drawable.offers2,
                                    backgroundColor = R.color.bringIntroBackground
                            ),
                            IntroDefaultResourcePage(
                                    message = R.string.OFFERS_RELEASE_INTRO3,
                                    image = R.drawable.offers3,
                                    backgroundColor = R.color.bringIntroBackground
                            ),
                    )
                    // Five pages sharing one connect-specific background color.
                    IntroMode.INTRO_CONNECT -> CommonConfig() to mutableListOf(
                            IntroDefaultResourcePage(
                                    message = R.string.CONNECT_RELEASE_INTRO1,
                                    image = R.drawable.intro_connect1,
                                    backgroundColor = R.color.bring_intro_connect
                            ),
                            IntroDefaultResourcePage(
                                    message = R.string.CONNECT_RELEASE_INTRO2,
                                    image = R.drawable.intro_connect2,
                                    backgroundColor = R.color.bring_intro_connect
                            ),
                            IntroDefaultResourcePage(
                                    message = R.string.CONNECT_RELEASE_INTRO3,
                                    image = R.drawable.intro_connect3,
                                    backgroundColor = R.color.bring_intro_connect
                            ),
                            IntroDefaultResourcePage(
                                    message = R.string.CONNECT_RELEASE_INTRO4,
                                    image = R.drawable.intro_connect4,
                                    backgroundColor = R.color.bring_intro_connect
                            ),
                            IntroDefaultResourcePage(
                                    message = R.string.CONNECT_RELEASE_INTRO5,
                                    image = R.drawable.intro_connect5,
                                    backgroundColor = R.color.bring_intro_connect
                            ),
                    )
                    // Three pages on the common intro background.
                    IntroMode.INTRO_WALLET -> CommonConfig() to mutableListOf(
                            IntroDefaultResourcePage(
                                    message = R.string.WALLET_INTRO1,
                                    image = R.drawable.wallet_intro1,
                                    backgroundColor = R.color.bringIntroBackground
                            ),
                            IntroDefaultResourcePage(
                                    message = R.string.WALLET_INTRO2,
                                    image = R.drawable.wallet_intro2,
                                    backgroundColor = R.color.bringIntroBackground
                            ),
                            IntroDefaultResourcePage(
                                    message = R.string.WALLET_INTRO3,
                                    image = R.drawable.wallet_intro3,
                                    backgroundColor = R.color.bringIntroBackground
                            ),
                    )
                    // The only built-in mode that sets button text, so it is the only one here
                    // where the button is visible. It is also the default mode when no introMode
                    // extra is given.
                    IntroMode.INTRO_TUTORIAL -> {
                        CommonConfig(
                                viewBackgroundColor = ResourceOrString(R.color.white, null),
                                buttonText = AndroidResourcePreferredText(R.string.NEXT),
                                indicatorColor = ResourceOrString(R.color.bringBodyMutedOnWhiteBackground, null)
                        ) to mutableListOf(
                                IntroDefaultResourcePage(
                                        title = R.string.CAROUSEL_INTRO_SHOPP_TOGETHER_TITLE,
                                        message = R.string.CAROUSEL_INTRO_SHOPP_TOGETHER_SUBTITLE,
                                        lottieAnimation = R.raw.intro_animation_shopping,
                                        image = R.drawable.ic_intro_foreground,
                                        backgroundColor = R.color.white,
                                        titleFontColor = R.color.bringBodyOnWhiteBackground,
                                        scaleType = ImageView.ScaleType.CENTER_CROP,
                                        imageAlignment = ImageAlignment.CENTER,
                                        footerBackgroundColor = R.color.white,
                                ),
                                IntroDefaultResourcePage(
                                        title = R.string.CAROUSEL_INTRO_INSPIRATION_TITLE,
                                        message = R.string.CAROUSEL_INTRO_INSPIRATION_SUBTITLE,
                                        lottieAnimation = R.raw.intro_animation_inspiration,
                                        image = R.drawable.ic_intro_inspiration_foreground,
                                        backgroundImage = R.drawable.ic_intro_inspiration_background,
                                        backgroundColor = R.color.white,
                                        titleFontColor = R.color.bringBodyOnWhiteBackground,
                                        scaleType = ImageView.ScaleType.CENTER_CROP,
                                        imageAlignment = ImageAlignment.CENTER,
                                        footerBackgroundColor = R.color.white,
                                ),
                                IntroDefaultResourcePage(
                                        title = R.string.CAROUSEL_INTRO_SAVE_MONEY_TITLE,
                                        message = R.string.CAROUSEL_INTRO_SAVE_MONEY_SUBTITLE,
                                        lottieAnimation = R.raw.intro_animation_save_money,
                                        image = R.drawable.ic_intro_foreground,
                                        backgroundImage = R.drawable.ic_intro_save_money_background,
                                        backgroundColor = R.color.white,
                                        titleFontColor = R.color.bringBodyOnWhiteBackground,
                                        scaleType = ImageView.ScaleType.CENTER_CROP,
                                        imageAlignment = ImageAlignment.CENTER,
                                        footerBackgroundColor = R.color.white,
                                ),
                                IntroDefaultResourcePage(
                                        title = R.string.CAROUSEL_INTRO_LOYALTY_CARD_TITLE,
                                        message = R.string.CAROUSEL_INTRO_LOYALTY_CARD_SUBTITLE,
                                        lottieAnimation = R.raw.intro_animation_loyalty,
                                        image = R.drawable.ic_intro_foreground,
                                        backgroundImage = R.drawable.ic_intro_loyalty_background,
                                        backgroundColor = R.color.white,
                                        titleFontColor = R.color.bringBodyOnWhiteBackground,
                                        scaleType = ImageView.ScaleType.CENTER_CROP,
                                        imageAlignment = ImageAlignment.CENTER,
                                        footerBackgroundColor = R.color.white,
                                ),

                                ).toList()
                    }
                    // Sets background and indicator colors but no button text, so the button stays
                    // hidden. Each page carries a second message and its own font colors.
                    IntroMode.INTRO_PANTRY -> {
                        CommonConfig(
                                viewBackgroundColor = ResourceOrString(R.color.bringPantryIntroFooterBackground, null),
                                indicatorColor = ResourceOrString(R.color.bringPantryIntroCircleIndicatorColor, null)
                        ) to mutableListOf(
                                IntroDefaultResourcePage(
                                        title = R.string.PANTRY_INTRO_SLIDE_1_TITLE,
                                        message = R.string.PANTRY_INTRO_SLIDE_1_TEXT_1,
                                        message2 = R.string.PANTRY_INTRO_SLIDE_1_TEXT_2,
                                        image = R.drawable.pantry_intro_image_1,
                                        backgroundColor = R.color.bringPantryIntroBackground,
                                        titleFontColor = R.color.bringPantryIntroTitleFontColor,
                                        messageFontColor = R.color.bringPantryIntroMessageFontColor,
                                        imageAlignment = ImageAlignment.CENTER,
                                        footerBackgroundColor = R.color.bringPantryIntroFooterBackground
                                ),
                                IntroDefaultResourcePage(
                                        title = R.string.PANTRY_INTRO_SLIDE_2_TITLE,
                                        message = R.string.PANTRY_INTRO_SLIDE_2_TEXT_1,
                                        message2 = R.string.PANTRY_INTRO_SLIDE_2_TEXT_2,
                                        image = R.drawable.pantry_intro_image_2,
                                        backgroundColor = R.color.bringPantryIntroBackground,
                                        titleFontColor = R.color.bringPantryIntroTitleFontColor,
                                        messageFontColor = R.color.bringPantryIntroMessageFontColor,
                                        imageAlignment = ImageAlignment.CENTER,
                                        footerBackgroundColor = R.color.bringPantryIntroFooterBackground
                                ),
                                IntroDefaultResourcePage(
                                        title = R.string.PANTRY_INTRO_SLIDE_3_TITLE,
                                        message = R.string.PANTRY_INTRO_SLIDE_3_TEXT_1,
                                        message2 = R.string.PANTRY_INTRO_SLIDE_3_TEXT_2,
                                        image = R.drawable.pantry_intro_image_3,
                                        backgroundColor = R.color.bringPantryIntroBackground,
                                        titleFontColor = R.color.bringPantryIntroTitleFontColor,
                                        messageFontColor = R.color.bringPantryIntroMessageFontColor,
                                        imageAlignment = ImageAlignment.CENTER,
                                        footerBackgroundColor = R.color.bringPantryIntroFooterBackground
                                ),
                                IntroDefaultResourcePage(
                                        title = R.string.PANTRY_INTRO_SLIDE_4_TITLE,
                                        message = R.string.PANTRY_INTRO_SLIDE_4_TEXT_1,
                                        message2 = R.string.PANTRY_INTRO_SLIDE_4_TEXT_2,
                                        image = R.drawable.pantry_intro_image_4,
                                        backgroundColor = R.color.bringPantryIntroBackground,
                                        titleFontColor = R.color.bringPantryIntroTitleFontColor,
                                        messageFontColor = R.color.bringPantryIntroMessageFontColor,
                                        imageAlignment = ImageAlignment.CENTER,
                                        footerBackgroundColor = R.color.bringPantryIntroFooterBackground
                                )
                        )
                    }
                    else -> CommonConfig() to emptyList<IntroDefaultResourcePage>()
                }

                // Each page is mapped to a cell by LocalConfigurationMapper in list order. The
                // list is then rendered with the chosen config and end intent.
                addDisposable(
                    Observable.fromIterable<IntroResourcePage>(rawCells)
                        .map(LocalConfigurationMapper)
                        .toList()
                        .map<List<IntroCell>> { it }
                        .compose(presenter.renderCells(commonConfig, endIntent))
                        .subscribe({}, {})
                )
            }
        }
    }

    /**
     * Built on first access and needs the injected picasso by then.
     */
    private val adapter: BringIntroAdapter by lazy {
        BringIntroAdapter(picasso)
    }

    /**
     * Lazy without synchronization, so it must first be touched on a single thread; onCreate does
     * this via setContentView.
     */
    private val viewBinding: ActivityBringIntroBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringIntroBinding.inflate(layoutInflater)
    }

    /**
     * The intent's introMode extra, or INTRO_TUTORIAL's name when it is absent.
     */
    private val introMode by lazy {
        intent.getStringExtra("introMode").orDefault(IntroMode.INTRO_TUTORIAL.name)
    }

    private val configUrl by lazy {
        intent.getStringExtra("configUrl")
    }

    /**
     * Resource id of a string array, or -1 when the extra is missing.
     */
    private val customIntroTexts by lazy {
        intent.getIntExtra("customIntroTexts", -1)
    }

    /**
     * Resource id of a typed array of images, or -1 when missing.
     */
    private val customIntroImageIds by lazy {
        intent.getIntExtra("customIntroImageIds", -1)
    }

    /**
     * Resource id of a typed array of colors, or -1 when missing.
     */
    private val customIntroColorIds by lazy {
        intent.getIntExtra("customIntroColorIds", -1)
    }

    /**
     * Null when absent. getIntroIntent stores null explicitly, so its intents end through a
     * deeplink or a plain finish.
     */
    private val customEndIntent by lazy {
        intent.getParcelableExtra<Intent?>("customEndIntent")
    }

    /**
     * The entry names are the accepted introMode strings, matched ignoring case, so renaming an
     * entry changes which values callers may send.
     */
    enum class IntroMode {
        CUSTOM_INTRO_WITH_INTENT,
        CUSTOM_INTRO_WITH_CONFIGURATION,
        INVALID,
        INTRO_TUTORIAL,
        RELEASE_NOTES,
        INTRO_PANTRY,
        INTRO_OFFERS,
        INTRO_CONNECT,
        INTRO_WALLET;

        companion object
    }

    /**
     * Entry points for deeplink routing. Neither sets an introMode extra, so the lazy default
     * INTRO_TUTORIAL applies unless deeplink extras choose otherwise.
     */
    internal object DeeplinkIntents {
        @BringDeeplink
        @JvmStatic
        fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
            // Builds a task stack that places this activity on top, via buildTaskStackForDeeplink.
            return context.buildTaskStackForDeeplink(BringIntroActivity::class.java)
        }

        @BringInternalDeeplink
        @JvmStatic
        fun intentForTaskStackBuilderMethodsInternal(context: Context): Intent {
            // A plain intent with no extras.
            return Intent(context, BringIntroActivity::class.java)
        }
    }

    companion object {
        /**
         * Sets the mode by enum name and no end intent. FLAG_ACTIVITY_NO_HISTORY keeps the intro
         * out of the back stack once the user leaves it.
         */
        @JvmStatic
        fun getIntroIntent(context: Context, introMode: IntroMode): Intent =
            Intent(context, BringIntroActivity::class.java).apply {
                putExtra("introMode", introMode.name)
                putExtra("customEndIntent", null as Parcelable?)
                flags = Intent.FLAG_ACTIVITY_NO_HISTORY
            }
    }
}
