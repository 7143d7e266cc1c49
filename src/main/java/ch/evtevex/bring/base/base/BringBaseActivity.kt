/*
 * Shared base for the app's activities: it sets up edge-to-edge bars, orientation and theme before
 * the framework's onCreate, and ties Rx subscriptions, the pending-toast subscription and the
 * progress dialog to lifecycle callbacks. Subscriptions added through addDisposable go into
 * disposables, which onStart creates and onStop disposes and clears, so they live only while the
 * activity is started; onActivityResult and onNewIntent also recreate it. The toast subscription
 * exists only between onResume and onPause, and onPause also closes any progress dialog. Toolbar
 * helpers install the action bar, and navigateTo turns brochure navigation actions into an intent
 * for the gallery activity.
 */
package ch.evtevex.bring.base.base

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.annotation.StringRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import ch.evtevex.bring.R
import ch.evtevex.bring.base.dialogs.BringToast
import ch.evtevex.bring.base.dialogs.BringToastService
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.base.personalisation.BringPersonalisationManager
import ch.evtevex.bring.base.views.dialog.BringDialogWithoutButtons
import ch.evtevex.bring.base.views.dialog.BringProgressDialogBuilder
import ch.evtevex.bring.bringoffers.navigation.DeeplinkActivityToBrochureViewerNavigationAction
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BrochureGalleryJump
import ch.evtevex.bring.bringoffers.ui.viewer.offerista.BrochureGalleryParameters
import ch.evtevex.bring.core.navigation.NavigationAction
import ch.evtevex.bring.feat.offersfront.presentation.navigation.OffersfrontToBrochureViewerNavigationActions
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.homeview.navigation.HomeViewToBrochureViewerNavigationActions
import ch.evtevex.bring.navigation.BringNavigationDelegate
import ch.evtevex.common.lib.BringBaseApplication
import ch.evtevex.common.tracking.tracker.ScreenTracker
import dagger.android.support.DaggerAppCompatActivity
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.Optional
import javax.inject.Inject

abstract class BringBaseActivity : DaggerAppCompatActivity(), BringCanShowProgressDialog, BringToastDialogHandler {

    @Inject lateinit var navigationDelegate: BringNavigationDelegate
    @Inject lateinit var toastService: BringToastService
    @Inject lateinit var screenTracker: ScreenTracker
    @Inject lateinit var crashReporting: BringCrashReporting

    /**
     * Null whenever the activity is stopped or not yet started; a fresh instance is needed after
     * each onStop because a disposed CompositeDisposable disposes anything added to it at once.
     */
    protected var disposables: CompositeDisposable? = null
    /**
     * Read and written only inside runOnUiThread blocks; holds the dialog currently shown, or
     * null.
     */
    protected var progressDialog: BringDialogWithoutButtons? = null

    /**
     * The cast throws ClassCastException if the application object does not implement
     * BringBaseApplication; lazy defers that until first use.
     */
    private val bringApplication: BringBaseApplication by lazy { this.applicationContext as BringBaseApplication }

    /**
     * The application, typed as the common application interface.
     */
    fun nordaDexApplication(): BringBaseApplication = bringApplication

    /**
     * Replaced on every onResume and disposed on onPause.
     */
    private var toastDisposable: Disposable? = null
    /**
     * Fallback set for disposables added while stopped; created once and disposed only in
     * onDestroy, unlike disposables.
     */
    private val stoppedDisposables = CompositeDisposable()
    /**
     * Last resource id passed to setTheme, 0 if none; onCreate reads it to detect a no-display
     * theme and the translucency attribute.
     */
    private var themeId = 0

    /**
     * Final so that no subclass can skip recording themeId.
     */
    final override fun setTheme(resid: Int) {
        super.setTheme(resid)
        themeId = resid
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
            navigationBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT)
        )
        // Reads windowIsTranslucent from the recorded theme style, defaulting to false; the typed
        // array is recycled right after the read.
        val attributes = obtainStyledAttributes(themeId, intArrayOf(android.R.attr.windowIsTranslucent))
        val isTransluent = attributes.getBoolean(0, false)
        attributes.recycle()

        // Portrait is locked only when portrait_only is true, the theme is not Theme_NoDisplay and
        // it is not translucent; e.g. portrait_only true with an opaque theme gives PORTRAIT,
        // while the same with a translucent theme gives SENSOR.
        requestedOrientation =
            if (!resources.getBoolean(R.bool.portrait_only) || themeId == android.R.style.Theme_NoDisplay || isTransluent) {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }

        BringPersonalisationManager.applyTheme(this)

        // Edge-to-edge, orientation and the personalised theme are all applied before this call.
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Keeps an instance already created earlier by onActivityResult or onNewIntent.
        if (disposables == null) {
            disposables = CompositeDisposable()
        }

        // Tracked on every start, so returning from another activity tracks the screen again; the
        // returned disposable is cancelled at the next onStop.
        addDisposable(screenTracker.trackScreen(this, screenTrackingName))
    }

    override fun onStop() {
        super.onStop()
        // Disposing cancels every subscription added since onStart; nulling makes later
        // addDisposable calls fall back to stoppedDisposables.
        if (disposables != null) {
            disposables!!.dispose()
            disposables = null
        }
    }

    override fun onDestroy() {
        // Disposed before super so subscriptions added while stopped end with the activity.
        stoppedDisposables.dispose()
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Lets a subclass handling the result call addDisposable into the regular set rather than
        // the stopped fallback; onStart then reuses this instance.
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Same as in onActivityResult, for work started from a new intent.
        if (disposables == null) {
            disposables = CompositeDisposable()
        }
    }

    override fun onResume() {
        super.onResume()
        // The activity passes itself as the handler; only a resumed activity holds this
        // subscription.
        toastDisposable = toastService.subscribeForPendingToast(this)
    }

    override fun onPause() {
        super.onPause()
        toastDisposable?.dispose()
        // No progress dialog is kept into the paused state.
        dismissProgressDialog()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val supportResult = super.onOptionsItemSelected(item)
        // The up button finishes the activity only when no superclass handled it; e.g. home with
        // super returning false calls finish() and returns true, while any other unhandled item
        // returns false.
        return if (!supportResult && android.R.id.home == item.itemId) {
            finish()
            true
        } else {
            supportResult
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()

        // Set after super so this transition applies to the back navigation just triggered.
        overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
    }

    /**
     * The name the screen is tracked under; null tracks no screen view.
     */
    abstract val screenTrackingName: String?

    fun setContentView(viewBinding: ViewBinding) {
        setContentView(viewBinding.root)
    }

    /**
     * The default toolbar is looked up when the call is made, so the content view must already
     * contain R.id.toolbar.
     */
    fun setDefaultToolbar(toolbar: Toolbar = findViewById(R.id.toolbar)) {
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_chevron_back)
        }
    }

    /**
     * Makes [toolbar] the action bar with [title] and an up button; [homeIndicator] 0 keeps the
     * theme's up icon.
     */
    fun setToolbarForUpNavigation(toolbar: Toolbar, @StringRes title: Int, @DrawableRes homeIndicator: Int = 0) {
        // Resolves the string and delegates to the String overload.
        setToolbarForUpNavigation(toolbar, getString(title), homeIndicator)
    }

    fun setToolbarForUpNavigation(toolbar: Toolbar, title: String, @DrawableRes homeIndicator: Int = 0) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(homeIndicator)
        supportActionBar?.title = title
    }

    /**
     * A null icon leaves the up button off while the title is still set; the default shows the
     * back chevron.
     */
    fun setToolbar(title: String, icon: Int? = R.drawable.ic_chevron_back) {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(toolbar)

        if (supportActionBar != null && icon != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(icon)
        }
        if (supportActionBar != null) {
            supportActionBar!!.title = title
        }
    }

    /**
     * Same as the String overload after resolving titleRes; the layout must contain R.id.toolbar.
     */
    fun setToolbar(titleRes: Int, icon: Int? = R.drawable.ic_chevron_back) {
        val toolbar: Toolbar = findViewById(R.id.toolbar)
        val title = getString(titleRes)
        setSupportActionBar(toolbar)

        if (supportActionBar != null && icon != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(icon)
        }
        if (supportActionBar != null) {
            supportActionBar!!.title = title
        }
    }

    fun addDisposable(disposable: Disposable) {
        try {
            // After onStop disposables is null. The resulting exception is reported instead of
            // crashing, and the disposable is then kept until onDestroy disposes it.
            disposables!!.add(disposable)
        } catch (e: Exception) {
            crashReporting.logAndReport(e,
                "Could not add disposable because Activity is already stopped")
            stoppedDisposables.add(disposable)
        }
    }

    /**
     * Open hook so subclasses can change how progress is shown; by default it opens the progress
     * dialog.
     */
    open fun showProgress() {
        showProgressDialog()
    }

    open fun dismissProgress() {
        dismissProgressDialog()
    }

    override fun showProgressDialog() {
        // runOnUiThread runs the block at once on the main thread or posts it otherwise; inside it
        // the nested dismissProgressDialog runs immediately, so the old dialog is closed before
        // the field is replaced.
        runOnUiThread {
            dismissProgressDialog()
            progressDialog = BringProgressDialogBuilder(this).show()
        }
    }

    final override fun showProgressDialog(titleRes: Int) {
        runOnUiThread {
            dismissProgressDialog()
            val builder: BringDialogWithoutButtons.DialogBuilder = BringProgressDialogBuilder(this)
            // Sets the dialog's content text from titleRes before showing it.
            builder.contentId = titleRes
            progressDialog = builder.show()
        }
    }

    override fun dismissProgressDialog() {
        runOnUiThread {
            // Does nothing when no dialog is shown, so repeated calls have no effect.
            if (progressDialog != null) {
                progressDialog!!.dismiss()
                progressDialog = null
            }
        }
    }

    final override fun showToastDialog(type: ToastDialogType) {
        toastService.requestToastDialog(type)
    }

    final override fun showToastDialog(type: ToastDialogType, message: String) {
        toastService.requestToastDialog(type, message)
    }

    final override fun showToastDialog(type: ToastDialogType, title: String, message: String) {
        // Builds the toast here and sets both the pending value and the stream instead of calling
        // requestToastDialog; BringToast receives the message before the title.
        val toast = BringToast(type, message, title)
        toastService.pendingToast = toast
        toastService.pendingToastStream.onNext(Optional.of(toast))
    }

    fun navigateTo(destination: NavigationAction) {
        // Each brochure action builds an explicit intent by class name with the parameters under
        // the brochureGalleryParameters key; a destination of any other type does nothing.
        if (destination is OffersfrontToBrochureViewerNavigationActions) {
            val intent = Intent().setClassName(this, BROCHURE_GALLERY_ACTIVITY)
            intent.putExtra("brochureGalleryParameters",
                BrochureGalleryParameters(destination.brochureIdentifier,
                    destination.providerId,
                    destination.companyIdentifier,
                    startOnPage = 0,
                    firstBrochureId = destination.firstBrochureId,
                    brochureOrderList = destination.brochureOrderList,
                    jump = BrochureGalleryJump.NONE))
            // The progress dialog is closed before leaving in this branch and the deep-link
            // branch, but not in the home-view branch.
            dismissProgressDialog()
            startActivity(intent)
            this.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        } else if (destination is HomeViewToBrochureViewerNavigationActions) {
            // Opens on page 0, like the offers front branch.
            val intent = Intent().setClassName(this, BROCHURE_GALLERY_ACTIVITY)
            intent.putExtra("brochureGalleryParameters",
                BrochureGalleryParameters(destination.brochureIdentifier,
                    destination.providerId,
                    destination.companyIdentifier,
                    startOnPage = 0,
                    firstBrochureId = destination.firstBrochureId,
                    brochureOrderList = destination.brochureOrderList,
                    jump = BrochureGalleryJump.NONE))
            startActivity(intent)
            this.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        } else if (destination is DeeplinkActivityToBrochureViewerNavigationAction) {
            // Only this branch keeps the page requested by the action instead of page 0.
            val intent = Intent().setClassName(this, BROCHURE_GALLERY_ACTIVITY)
            intent.putExtra("brochureGalleryParameters",
                BrochureGalleryParameters(destination.brochureIdentifier,
                    destination.providerId,
                    destination.companyIdentifier,
                    startOnPage = destination.startOnPage,
                    firstBrochureId = destination.firstBrochureId,
                    brochureOrderList = destination.brochureOrderList,
                    jump = BrochureGalleryJump.NONE))
            dismissProgressDialog()
            startActivity(intent)
            this.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
        }
    }

    private companion object {
        /**
         * The offers brochure viewer, named rather than referenced so the base activity does not
         * depend on the offers screens.
         */
        const val BROCHURE_GALLERY_ACTIVITY = "ch.evtevex.bring.bringoffers.ui.viewer.offerista.BringBrochureGalleryActivity"
    }
}
