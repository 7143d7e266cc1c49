/*
 * Shows a settings screen with three theme rows (dark, light and system), each with an icon,
 * title, description and check mark. Clicks on the rows are merged into themeSelected, which the
 * presenter consumes, and the presenter's states come back through render. An Initial state fills
 * in the rows and checks the stored theme. A ChangedTheme state moves the check mark, may send a
 * tracking event, and then starts the screen's deeplink task stack again with a profile tab extra.
 * currentViewState links the two cases, because tracking compares each new state against it.
 */
package ch.evtevex.bring.settings.ui.personalisation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringMviBaseActivity
import ch.evtevex.bring.base.model.AppTheme
import ch.evtevex.bring.settings.databinding.ActivityThemeChooserBinding
import ch.evtevex.common.deeplink.annotation.Deeplink
import ch.evtevex.common.deeplink.annotation.InternalDeeplink
import ch.evtevex.common.deeplink.helpers.buildTaskStackForDeeplink
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.settings.personalisation.ThemeChooserView
import ch.evtevex.common.settings.personalisation.ThemeChooserViewState
import com.jakewharton.rxbinding4.view.clicks
import io.reactivex.rxjava3.core.Observable

class BringThemeChooserActivity : BringMviBaseActivity<ThemeChooserView, BringThemeChooserPresenter>(), ThemeChooserView {

    /**
     * Inflated once, on first access, and onCreate's setContentView is that first use; NONE mode
     * does no locking, so access belongs on the main thread.
     */
    val viewBinding : ActivityThemeChooserBinding by lazy(LazyThreadSafetyMode.NONE) { ActivityThemeChooserBinding.inflate(layoutInflater) }
    /**
     * Holds the last rendered state and stays null until the first render; while it is null, a
     * ChangedTheme state sends no tracking event.
     */
    var currentViewState : ThemeChooserViewState? = null

    override val screenTrackingName: String? = null

    /**
     * Each access builds a new merged stream of row clicks mapped to themes. distinctUntilChanged
     * drops a click that repeats the previous one, so tapping Dark twice emits DARK once, while
     * Dark, Light, Dark emits all three.
     */
    override val themeSelected: Observable<AppTheme>
        get() = Observable.merge(
            viewBinding.viewDark.root.clicks().map { AppTheme.DARK },
            viewBinding.viewLight.root.clicks().map { AppTheme.LIGHT },
            viewBinding.viewSystem.root.clicks().map { AppTheme.SYSTEM }
        ).distinctUntilChanged()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)
        setDefaultToolbar()
        // The toolbar takes the system inset, while the theme list takes only the bottom inset,
        // applied as padding.
        viewBinding.appbar.toolbar.applySystemInset(this)
        viewBinding.llTheme.applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
        viewBinding.root.setBackgroundColor(getColor(R.color.view_background))
    }

    override fun render(viewState : ThemeChooserViewState) {
        when (viewState) {
            is ThemeChooserViewState.Initial -> {
                viewBinding.viewDark.ivIcon.setImageResource(R.drawable.ic_bring_theme_dark)
                viewBinding.viewDark.tvTitle.text = getString(R.string.THEME_SETTINGS_DARK_TITLE)
                viewBinding.viewDark.tvDescription.text = getString(R.string.THEME_SETTINGS_DARK_TEXT)

                viewBinding.viewLight.ivIcon.setImageResource(R.drawable.ic_bring_theme_light)
                viewBinding.viewLight.tvTitle.text = getString(R.string.THEME_SETTINGS_LIGHT_TITLE)
                viewBinding.viewLight.tvDescription.text = getString(R.string.THEME_SETTINGS_LIGHT_TEXT)

                viewBinding.viewSystem.ivIcon.setImageResource(R.drawable.ic_bring_theme_system)
                viewBinding.viewSystem.tvTitle.text = getString(R.string.THEME_SETTINGS_SYSTEM_TITLE)
                viewBinding.viewSystem.tvDescription.text = getString(R.string.THEME_SETTINGS_SYSTEM_TEXT)

                // Runs after the texts are set, so the check mark reflects the theme the presenter
                // read from preferences for its initial value.
                updateSelectionForTheme(viewState.currentTheme)

                currentViewState = viewState
            }
            is ThemeChooserViewState.ChangedTheme -> {
                val previousViewState = currentViewState
                // Tracks only a real change. With no earlier state, or with the same theme as
                // before, nothing is sent. For example, a previous DARK followed by a new LIGHT
                // sends LIGHT's tracking value, and LIGHT followed by LIGHT sends nothing.
                if (previousViewState != null && previousViewState.theme != viewState.theme) {
                    presenter.userBehaviourTracker.trackSettingsThemeChanged(viewState.theme.trackingValue)
                }
                // Stored before the task stack starts, so the next ChangedTheme is compared
                // against this state.
                currentViewState = viewState

                // After the check mark moves, every intent in the deeplink task stack gets the
                // extra selectedTab set to PROFILE, and the whole array is started at once through
                // startActivities.
                updateSelectionForTheme(viewState.currentTheme)

                // Rebuild the task stack with the profile tab selected
                buildTaskStackForDeeplink(this, BringThemeChooserActivity::class.java)
                    .intents
                    .map { it.putExtra("selectedTab", "PROFILE") }
                    .toTypedArray()
                    .let { startActivities(it) }
            }
        }
    }

    /**
     * Hides all three check marks first and then shows only the one matching selectedTheme, so no
     * earlier check stays visible.
     */
    fun updateSelectionForTheme(selectedTheme: AppTheme) {
        viewBinding.viewSystem.ivCheck.visibility = View.INVISIBLE
        viewBinding.viewDark.ivCheck.visibility = View.INVISIBLE
        viewBinding.viewLight.ivCheck.visibility = View.INVISIBLE
        when (selectedTheme) {
            AppTheme.DARK -> viewBinding.viewDark.ivCheck.visibility = View.VISIBLE
            AppTheme.LIGHT -> viewBinding.viewLight.ivCheck.visibility = View.VISIBLE
            AppTheme.SYSTEM -> viewBinding.viewSystem.ivCheck.visibility = View.VISIBLE
        }
    }

    /**
     * Two ways to reach this screen: an external deeplink gets a full task stack built for it, and
     * an internal one gets a plain intent for this activity alone.
     */
    object DeeplinkIntents {

        @Deeplink
        @JvmStatic
        fun taskStackForBringThemeChooserActivity(context : Context) : TaskStackBuilder =
            buildTaskStackForDeeplink(context, BringThemeChooserActivity::class.java)

        @InternalDeeplink
        @JvmStatic
        fun intentForInternalBringThemeChooserActivity(context: Context): Intent =
            Intent(context, BringThemeChooserActivity::class.java)
    }
}
