/*
 * Shows an intro carousel in a ViewPager2 whose pages come from a presenter, chosen either from
 * deep-link extras (a base64 config or an intro mode) or from the launching intent's intro mode
 * and custom resource extras. onStart picks the source and subscribes the auto-advance and button
 * streams. The presenter then pushes view states into render, which fills the adapter, button and
 * colours and keeps the latest state. The intro can end by the button, by Back on the first page,
 * or by dragging on the last page. Ending records shown flags, then starts the state's end intent,
 * opens its deep link, or finishes with RESULT_OK.
 */
package ch.evtevex.bring.misc.activities.intro

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.core.app.TaskStackBuilder
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import ch.evtevex.bring.base.activities.base.BringMvpBaseActivity
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.misc.R
import ch.evtevex.bring.utils.extensions.decodeFromUrlSafeBase64
import ch.evtevex.bring.utils.extensions.getStringIgnoringCase
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.orDefault
import ch.evtevex.bring.utils.extensions.toColor

import com.jakewharton.rxbinding3.view.clicks
import com.squareup.picasso.Picasso

import io.reactivex.android.schedulers.AndroidSchedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_bring_intro.*

import timber.log.Timber

class BringIntroActivity : BringMvpBaseActivity<BringIntroPresenter.BringIntroView, BringIntroPresenter>(), BringIntroPresenter.BringIntroView {

	private val introMode: String by lazy {
		// Mode name put by getIntroIntent; when the extra is absent the tutorial mode name is
		// used.
		intent.getStringExtra("introMode").orDefault(IntroMode.INTRO_TUTORIAL.name)
	}
	private val customIntroTexts: Int by lazy {
		// Array resource ids read lazily, with -1 when absent; they are only read in
		// CUSTOM_INTRO_WITH_INTENT mode.
		intent.getIntExtra("customIntroTexts", -1)
	}
	private val customIntroImageIds: Int by lazy {
		intent.getIntExtra("customIntroImageIds", -1)
	}
	private val customIntroColorIds: Int by lazy {
		intent.getIntExtra("customIntroColorIds", -1)
	}
	private val customEndIntent: Intent? by lazy {
		intent.getParcelableExtra<Intent>("customEndIntent")
	}
	private val configUrl: String? by lazy {
		intent.getStringExtra("configUrl")
	}

	@Inject
	lateinit var picasso: Picasso

	@Inject
	lateinit var presenter: BringIntroPresenter

	@Inject
	lateinit var userSettings: BringUserSettings

	/**
	 * Created on first use, so the injected picasso is read at that point rather than during
	 * construction.
	 */
	private val adapter: BringIntroAdapter by lazy { BringIntroAdapter(this, picasso) }
	override val screenTrackingName = "/IntroView"
	override fun createPresenter(): BringIntroPresenter {
		return presenter
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_bring_intro)
		displayAsFullscreen()
		vpIntro.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
			override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
				super.onPageScrolled(position, positionOffset, positionOffsetPixels)
				// Dragging on the last page ends the intro
				if (!introEndTriggered && vpIntro.scrollState == ViewPager2.SCROLL_STATE_DRAGGING && position == adapter.itemCount - 1) {
					// The flag is set before endIntro so further scroll callbacks from the same
					// drag do not end the intro again.
					introEndTriggered = true
					endIntro()
				}
			}

		})
		vpIntro.adapter = adapter
		ciIntro.setViewPager(vpIntro)
		adapter.registerAdapterDataObserver(ciIntro.getAdapterDataObserver())

	}

	override fun onStart() {
		super.onStart()
		// Cleared on every start so the intro can end again once the activity comes back into
		// view.
		introEndTriggered = false

		val loadedFromDeeplink = isLoadedFromDeeplink()

		val adapterDisposable = adapter.introAnimationFinished
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext {
					// Auto-advance wraps around: with 4 pages and the current item at 3, (3 + 1) %
					// 4 = 0 returns to the first page.
					val i = ((vpIntro.currentItem) + 1) % adapter.itemCount
					vpIntro.setCurrentItem(i, true)
				}.subscribe()
		addDisposable(adapterDisposable)

		// Deep-link extras take precedence, and loading may already have begun inside that check;
		// the launching intent's mode is only used when it returns false.
		if (!loadedFromDeeplink) showBuiltInIntro(introMode)

		val clickDisposable = btnIntro.clicks()
				.doOnNext {
					endIntro()
				}.subscribe()
		addDisposable(clickDisposable)
	}

	override fun render(viewState: BringIntroViewState) {
		adapter.render(viewState.getCells())
		// The progress bar stays visible until the presenter delivers at least one cell.
		pbLoadingState.visibility = if (viewState.getCells().isEmpty()) View.VISIBLE else View.GONE

		val commonConfig = viewState.getCommonConfig()

		// A missing or blank text hides the button entirely.
		val buttonText = commonConfig.getButtonText()?.getString(this)?.nullIfBlank()
		btnIntro.run {
			visibility = if (buttonText != null) View.VISIBLE else View.GONE
			text = buttonText
		}

		// Falls back to a dark grey background and a white indicator when the config gives neither
		// a resource nor a colour string.
		clIntro.setBackgroundColor(getColorFromResourceOrString(commonConfig.getViewBackgroundColor(), Color.parseColor("#3A414A")))
		ciIntro.updateColor(getColorFromResourceOrString(commonConfig.getIndicatorColor(), Color.WHITE))
		// Kept so that endIntro can read the end intent and deep link of the latest state.
		currentViewState = viewState
	}

	/**
	 * A resource id wins over a colour string; the string is parsed by toColor, which receives the
	 * same default.
	 */
	private fun getColorFromResourceOrString(resourceOrString: ResourceOrString, defaultColor: Int): Int {
		var color = defaultColor
		if (resourceOrString.getResId() != null) {
			color = ContextCompat.getColor(this, resourceOrString.getResId()!!)
		} else if (resourceOrString.getUrl() != null) {
			color = resourceOrString.getUrl()!!.toColor(defaultColor)
		}
		return color
	}

	override fun close() {
		finish()
	}

	override fun onBackPressed() {
		// Back steps one page toward the start; only on the first page does it end the intro
		// instead.
		if (vpIntro.currentItem > 0) {
			vpIntro.setCurrentItem(vpIntro.currentItem - 1)
		} else if (vpIntro.currentItem == 0) {
			endIntro()
		}
	}

	/**
	 * Returns true only when the deep-link flag is set and either a non-blank decoded config was
	 * handed to the presenter or an introMode key was found, both looked up ignoring case. For
	 * example, a config that decodes to blank returns false, and onStart then uses the exact-key
	 * introMode extra instead.
	 */
	private fun isLoadedFromDeeplink(): Boolean {
		val extras = intent.extras
		val isLoadedFromDeeplink = intent.getBooleanExtra("is_deep_link_flag", false) && extras != null
		if (isLoadedFromDeeplink) {
			val base64Config: String? = extras!!.getStringIgnoringCase("config")
			val introMode: String? = extras.getStringIgnoringCase("introMode")
			if (base64Config != null) {
				try {
					val decodedConfig = base64Config.decodeFromUrlSafeBase64()
					Timber.i("load CONFIGURATION intro")
					if (decodedConfig.isNullOrBlank()) {
						return false
					} else {
						presenter.loadConfiguration(decodedConfig).subscribe().also {
							addDisposable(it)
						}
					}
				} catch (e: IllegalArgumentException) {
					// A malformed base64 value is treated as no deep link rather than crashing.
					return false
				}
			} else if (introMode != null) {
				showBuiltInIntro(introMode)
			} else return false

			return true
		} else return false
	}

	private fun showBuiltInIntro(introModeName: String) {
		// Names that match no constant become INVALID, which closes the activity.
		val introMode = IntroMode.safeValueOf(introModeName)
		when (introMode) {
			IntroMode.INVALID -> finish()
			IntroMode.CUSTOM_INTRO_WITH_CONFIGURATION -> {
				Timber.i("load CONFIGURATION intro")
				// Without a config URL nothing can be loaded, so the user sees a generic error and
				// the screen closes.
				if (configUrl.isNullOrBlank()) {
					showGenericErrorToast()
					finish()
				} else {
					presenter.loadConfiguration(configUrl!!).subscribe().also {
						addDisposable(it)
					}
				}
			}
			IntroMode.CUSTOM_INTRO_WITH_INTENT -> {
				Timber.i("showing CUSTOM intro")
				val introTexts = resources.getStringArray(customIntroTexts)
				val introImages = resources.obtainTypedArray(customIntroImageIds)
				val introColors = resources.obtainTypedArray(customIntroColorIds)
				presenter.localConfiguration(introTexts, introImages, introColors, customEndIntent).subscribe().also {
					addDisposable(it)
				}
			}
			IntroMode.INTRO_TUTORIAL,
			IntroMode.RELEASE_NOTES,
			IntroMode.INTRO_PANTRY,
			IntroMode.INTRO_OFFERS,
			IntroMode.INTRO_CONNECT,
			IntroMode.INTRO_BRACK,
			IntroMode.INTRO_WALLET,
			IntroMode.INTRO_BRINGMEISTER,
			IntroMode.INTRO_SUPERMARKET -> {
				Timber.d("load $introModeName intro")
				presenter.localConfigurationForIntroMode(introMode, customEndIntent).subscribe().also {
					addDisposable(it)
				}
			}
		}
	}

	private var currentViewState: BringIntroViewState? = null

	private var introEndTriggered = false

	private fun endIntro() {
		// Both shown markers are written whichever intro mode is ending.
		userSettings.setShownReleaseNotesVersion(bringApplication.versionNameWithoutHotfix)
		userSettings.markTemplateStreamIntroAsShown()
		val deeplinkOnEnd = currentViewState?.getDeeplinkOnEnd()
		val endIntent = currentViewState?.getEndIntent()
		// Priority is the explicit end intent, then the deep link, and only then a plain OK
		// result.
		if (endIntent != null) {
			startActivity(endIntent)
		} else if (deeplinkOnEnd.isNotNullOrBlank()) {
			BringOpenUrlHelper.openUrl(this, deeplinkOnEnd)
		} else {
			setResult(Activity.RESULT_OK)
			finish()
		}
	}

	enum class IntroMode {
		CUSTOM_INTRO_WITH_INTENT,
		CUSTOM_INTRO_WITH_CONFIGURATION,
		INVALID,
		INTRO_TUTORIAL,
		RELEASE_NOTES,
		INTRO_PANTRY,
		INTRO_OFFERS,
		INTRO_CONNECT,
		INTRO_BRACK,
		INTRO_WALLET,
		INTRO_BRINGMEISTER,
		INTRO_SUPERMARKET;

		companion object {
			/**
			 * Matching ignores case, so "release_notes" yields RELEASE_NOTES and any unknown name
			 * yields INVALID instead of throwing like valueOf.
			 */
			fun safeValueOf(name: String): IntroMode = IntroMode.values().run {
				find { it.name.equals(name, ignoreCase = true) } ?: INVALID
			}
		}
	}

	object DeeplinkIntents {
		@JvmStatic
		fun intentForTaskStackBuilderMethods(context: Context): TaskStackBuilder {
			// Builds a back stack that ends with this activity, for use when it is opened from a
			// deep link.
			return buildTaskStackForDeeplink(context, BringIntroActivity::class.java!!)
		}

		@JvmStatic
		fun intentForTaskStackBuilderMethodsInternal(context: Context): Intent {
			return Intent(context, BringIntroActivity::class.java!!)
		}
	}

	companion object {
		@JvmOverloads
		fun getIntroIntent(context: Context, introMode: IntroMode, intent: Intent? = null) = Intent(context, BringIntroActivity::class.java).also {
			it.putExtra("introMode", introMode.name)
			it.putExtra("customEndIntent", intent)
			// NO_HISTORY keeps the intro out of the back stack once the user leaves it.
			it.flags = Intent.FLAG_ACTIVITY_NO_HISTORY
		}
	}

}
