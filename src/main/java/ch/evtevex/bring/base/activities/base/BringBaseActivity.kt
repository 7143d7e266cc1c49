/*
 * Base activity that ties Rx subscriptions to the started period, holds at most one progress
 * dialog, forces portrait when a resource flag asks for it, and lets registered callbacks block
 * back navigation. A CompositeDisposable is created in onStart, or earlier in onActivityResult or
 * onNewIntent if missing, and is disposed and cleared in onStop. Disposables added while it is
 * null go to a second set that lives until onDestroy. Each start also reports the screen through
 * the tracker.
 */
package ch.evtevex.bring.base.activities.base

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import ch.evtevex.bring.base.R
import ch.evtevex.bring.base.activities.OnBackPressedCallback
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.BringBaseApplication
import ch.evtevex.bring.tracking.BringScreenTracker
import dagger.android.support.DaggerAppCompatActivity
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

abstract class BringBaseActivity : DaggerAppCompatActivity(), BringCanShowProgressDialog {

	@Inject
	lateinit var screenTracker: BringScreenTracker

	@Inject
	lateinit var crashReporting: BringCrashReporting

	/**
	 * Non-null only between onStart and onStop, or after a callback that recreates it.
	 */
	private var disposables: CompositeDisposable? = null
	/**
	 * Holds disposables added while stopped; it is disposed only in onDestroy, so these can
	 * outlive a stop.
	 */
	private val stoppedDisposables = CompositeDisposable()
	private var progressDialog: Dialog? = null
	/**
	 * Last theme passed to setTheme, read in onCreate to check translucency; stays 0 if setTheme
	 * is never called.
	 */
	private var themeId: Int = 0
	protected abstract val screenTrackingName: String?
	protected open fun landscapeSupported(): Boolean = false
	val bringApplication: BringBaseApplication by lazy { application as BringBaseApplication }

	/**
	 * The application, typed as the app's application interface.
	 */
	fun nordaDexApplication(): BringBaseApplication = bringApplication

	/**
	 * An immutable set that is replaced on each register or unregister, so registering the same
	 * callback twice keeps one entry.
	 */
	private var onBackPressedCallbackList: Set<OnBackPressedCallback> = emptySet()

	protected fun setToolbarForUpNavigation(toolbar: Toolbar, title: Int, homeIndicator: Int = 0) {
		setToolbarForUpNavigation(toolbar, getString(title), homeIndicator)
	}

	protected fun setToolbarForUpNavigation(toolbar: Toolbar, title: String, homeIndicator: Int = 0) {
		setSupportActionBar(toolbar)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		supportActionBar?.setDisplayShowHomeEnabled(true)
		// A homeIndicator of 0 keeps the theme's default up indicator.
		supportActionBar?.setHomeAsUpIndicator(homeIndicator)
		supportActionBar?.title = title
	}

	fun setStatusbarColor(color: Int) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.statusBarColor = color
		}
	}

	fun displayAsFullscreen() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.statusBarColor = Color.TRANSPARENT
			window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
		}
	}

	override fun dismissProgressDialog() {
		// The reference is cleared only when the dialog is still showing; a dialog dismissed
		// elsewhere stays referenced until the next show call replaces it.
		if (progressDialog != null && progressDialog!!.isShowing) {
			progressDialog!!.dismiss()
			progressDialog = null
		}
	}

	open fun showProgressDialog(res: Int) {
		// The previous dialog is dismissed first, so this activity holds and shows only one at a
		// time.
		progressDialog?.dismiss()
		progressDialog = bringApplication.showProgressDialog(this, res)
	}

	override fun showProgressDialog() {
		progressDialog?.dismiss()
		progressDialog = bringApplication.showProgressDialog(this)
	}

	/**
	 * Between onStop and the next onStart disposables is null; the resulting exception is reported
	 * instead of crashing, and the disposable is kept until onDestroy disposes it.
	 */
	fun addDisposable(disposable: Disposable) {
		try {
			disposables!!.add(disposable)
		} catch (e: Exception) {
			crashReporting.logAndReport(e, "Could not add disposable because Activity is already stopped")
			stoppedDisposables.add(disposable)
		}
	}

	override fun setTheme(resid: Int) {
		super.setTheme(resid)
		themeId = resid
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Reads windowIsTranslucent from the stored theme, defaulting to false when the attribute
		// is absent.
		val attrs = intArrayOf(android.R.attr.windowIsTranslucent)
		val isTranslucent = obtainStyledAttributes(themeId, attrs)
			.getBoolean(0, false)

		// Portrait is forced only when the flag is set, the subclass does not allow landscape, and
		// the theme is neither NoDisplay nor translucent; for example, a translucent activity
		// keeps its orientation.
		if (resources.getBoolean(R.bool.portrait_only)
			&& !landscapeSupported()
			&& themeId != android.R.style.Theme_NoDisplay
			&& !isTranslucent
		) {
			requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
		}
	}

	override fun onStart() {
		super.onStart()
		if (disposables == null) {
			disposables = CompositeDisposable()
		}
		// The tracker returns an RxJava 3 disposable, which is bridged to the v2 type this class
		// collects; it is disposed in the matching onStop, so tracking runs once per start.
		addDisposable(RxJavaBridge.toV2Disposable(screenTracker.trackScreen(this, screenTrackingName)))
	}

	override fun onStop() {
		super.onStop()
		// Clearing the field after disposing sends later addDisposable calls to stoppedDisposables
		// until the next start.
		disposables?.dispose()
		disposables = null
	}

	override fun onDestroy() {
		stoppedDisposables.dispose()
		super.onDestroy()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Recreates the set so that subscriptions made while handling the result are kept even if
		// this arrives while stopped.
		if (disposables == null) {
			disposables = CompositeDisposable()
		}
	}

	public override fun onBackPressed() {
		// Every callback is asked, even after one refuses; for example, with results [true, false]
		// the press is swallowed and no transition runs.
		val callbackResults = onBackPressedCallbackList.map { it.canGoBack() }
		if (callbackResults.isEmpty() || callbackResults.all { it }) {
			super.onBackPressed()
			overridePendingTransition(R.anim.anim_in_back, R.anim.anim_out_back)
		}
	}

	override fun onPause() {
		super.onPause()
		dismissProgressDialog()
	}

	override fun onNewIntent(intent: Intent) {
		super.onNewIntent(intent)
		if (disposables == null) {
			disposables = CompositeDisposable()
		}
	}

	/**
	 * Skips the callback check and the custom back animation.
	 */
	protected fun onBackPressedWithDefaultTransition() = super.onBackPressed()

	fun registerOnBackPressedCallback(callback: OnBackPressedCallback) {
		onBackPressedCallbackList = onBackPressedCallbackList.plus(callback)
	}

	fun unregisterOnBackPressedCallback(callback: OnBackPressedCallback) {
		onBackPressedCallbackList = onBackPressedCallbackList.minus(callback)
	}

	fun requireLifecycleAtLeastStarted(doOnStart: () -> Unit) {
		// If the lifecycle is already started, the registry replays ON_START to the new observer,
		// so the action runs at once; otherwise it runs at the next start. In both cases it runs
		// once, because the observer removes itself.
		this.lifecycle.addObserver(object : LifecycleObserver {

			@OnLifecycleEvent(Lifecycle.Event.ON_START)
			fun executeDoOnStart() {
				doOnStart()
				this@BringBaseActivity.lifecycle.removeObserver(this)
			}
		})
	}
}
