/*
 * Shows a full-screen promotion for one list theme, filling the title, text, button, image and
 * background from that theme's activator and recording an impression when created. In onStart,
 * click streams on the skip text and setup button are subscribed and handed to addDisposable. Skip
 * logs an event and closes. Setup logs an event, then either sends anonymous users to the welcome
 * screen or opens list creation with this theme listed first.
 */
package ch.evtevex.bring.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import ch.evtevex.bring.BuildConfig
import ch.evtevex.bring.R
import ch.evtevex.bring.activities.lists.BringCreateListActivity
import ch.evtevex.bring.base.activities.nordaDexWelcomeActivityIntent
import ch.evtevex.bring.base.activities.base.BringBaseActivity
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.lists.store.BringLocalListStore
import ch.evtevex.bring.core.user.store.BringLocalUserStore
import ch.evtevex.bring.featuretoggles.FeatureToggle
import ch.evtevex.bring.lib.preferences.BringAppSettings
import ch.evtevex.bring.listthemes.BringSponsoredListsManager
import ch.evtevex.bring.listthemes.common.BringTheme
import ch.evtevex.bring.listthemes.common.BringTheme.BringThemeActivator
import ch.evtevex.bring.listthemes.common.BringThemeManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.base.cropimageview.CropImageView

import com.jakewharton.rxbinding3.view.clicks

import javax.inject.Inject

class BringListActivatorActivity : BringBaseActivity() {

    // theme passed in the intent, falling back to the default theme
    private val bringTheme: BringTheme by lazy {
        // The default is used only when the "theme" extra is absent or null. Reading this property
        // needs bringThemeManager to be injected already, so it must not be accessed before
        // injection.
        intent.getParcelableExtra<BringTheme>("theme") ?: bringThemeManager.getDefaultTheme()
    }

    @Inject
    internal lateinit var bringLocalUserStore: BringLocalUserStore

    @Inject
    internal lateinit var listsManager: BringListsManager

    @Inject
    internal lateinit var bringThemeManager: BringThemeManager

    @Inject
    lateinit var localListStore: BringLocalListStore

    @Inject
    internal lateinit var googleAnalyticsTracker: BringGoogleAnalyticsTracker

    @Inject
    lateinit var developmentModeToggle: FeatureToggle

    @Inject
    lateinit var bringAppSettings: BringAppSettings

    @Inject
    lateinit var sponsoredListsManager: BringSponsoredListsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_bring_list_activator)

        val theme: BringTheme = bringTheme
        val themeActivator: BringThemeActivator = theme.themeActivator

        findViewById<TextView>(R.id.listActivatorTitle).text = themeActivator.fullscreenTitle
        findViewById<TextView>(R.id.listActivatorText).text = themeActivator.fullscreenText
        findViewById<Button>(R.id.listActivatorSetupButton).text = themeActivator.fullscreenButton

        // A value of 0 counts as no image, so the layout's own image stays in place.
        if (themeActivator.fullscreenImage != 0)
            findViewById<CropImageView>(R.id.activatorImageView).setImageDrawable(ContextCompat.getDrawable(this, themeActivator.fullscreenImage))

        // fullscreenBackground is used directly as a color value, not a resource id. A value of 0
        // counts as unset, so the background and the skip text color keep their layout values.
        if (themeActivator.fullscreenBackground != 0) {
            findViewById<RelativeLayout>(R.id.rlContent).setBackgroundColor(themeActivator.fullscreenBackground)

            val hsv = FloatArray(3)
            Color.colorToHSV(themeActivator.fullscreenBackground, hsv)
            // Only the brightness is scaled, to 60 percent; a value of 1.0 becomes 0.6, while hue
            // and saturation are kept. This gives the skip text a darker shade of the background.
            hsv[2] *= 0.6f
            findViewById<TextView>(R.id.skipText).setTextColor(Color.HSVToColor(hsv))
        }

        sponsoredListsManager.trackPromotedListActivatorImpression(bringTheme)

        displayAsFullscreen()

        // reset forced activator
        if (BuildConfig.IS_DEVELOPMENT_FLAVOR) {
            // The stored forced theme is cleared only when this is a development build and the
            // toggle is enabled at runtime.
            if (developmentModeToggle.isEnabled()) {
                bringAppSettings.forcedActivatorTheme = ""
            }
        }
    }

    override val screenTrackingName: String?
        get() = "/ListActivatorView"

    override fun onStart() {
        super.onStart()

        // These subscriptions are created in onStart, so each start registers a new pair through
        // addDisposable.
        addDisposable(findViewById<TextView>(R.id.skipText)
                .clicks()
                .doOnNext {
                    // The event category joins the prefix with the theme key, so each theme's
                    // skips and setups are logged separately.
                    googleAnalyticsTracker.trackEvent("ListActivator-" + bringTheme.key, "Skip")

                    finish()
                }
                .subscribe())

        addDisposable(findViewById<Button>(R.id.listActivatorSetupButton)
                .clicks()
                .doOnNext {
                    googleAnalyticsTracker.trackEvent("ListActivator-" + bringTheme.key, "Setup")

                    // An anonymous user cannot reach list creation. The welcome screen opens, this
                    // activity finishes, and the early return skips the rest of the handler.
                    if (bringLocalUserStore.myselfIsAnonymous()) {
                        startActivity(nordaDexWelcomeActivityIntent(true))
                        finish()
                        return@doOnNext
                    }

                    // This is the only path that leaves the activator open. The theme list, with
                    // the current theme first, goes to list creation as an array extra.
                    val themePairs = listsManager.getAllAvailableThemesWithFirst(bringTheme)

                    val createIntent = Intent(this@BringListActivatorActivity, BringCreateListActivity::class.java)
                    createIntent.putExtra("showBack", true)
                    createIntent.putExtra("themes", themePairs.toTypedArray())
                    startActivity(createIntent)
                    overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
                }
                .map { true }
                .subscribe())
    }

    companion object

}
