/*
 * Shows the GDPR intro screen as a list of cells from its presenter. On each start a progress
 * dialog stays up while the presenter loads the config and renders the cells on this view; a load
 * error shows a toast and closes the screen. Tapping the primary cell tracks "next", opens the
 * consent screen with the same flag and closes this one.
 */
package ch.evtevex.bring.activators.gdpr.ui.intro

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.app.TaskStackBuilder
import ch.evtevex.bring.activators.databinding.AcitivityGdprBinding
import ch.evtevex.bring.activators.gdpr.ui.BringGdprAdapter
import ch.evtevex.bring.activators.gdpr.ui.BringGdprView
import ch.evtevex.bring.activators.gdpr.ui.BringGdprViewState
import ch.evtevex.bring.activators.gdpr.ui.consent.BringGdprConsentActivity
import ch.evtevex.bring.base.BringDeeplink
import ch.evtevex.bring.base.BringInternalDeeplink
import ch.evtevex.bring.base.base.BringMvpBaseActivity
import ch.evtevex.bring.R
import ch.evtevex.bring.base.helpers.buildTaskStackForDeeplink
import ch.evtevex.bring.base.views.showGenericErrorToast
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import timber.log.Timber

/**
 * Activity showing the GDPR intro screen.
 */
public class BringGdprIntroActivity: BringMvpBaseActivity<BringGdprView, BringGdprIntroPresenter>(), BringGdprView {

   @Inject
   internal lateinit var presenter: BringGdprIntroPresenter

   /**
    * Read from the launching intent, defaulting to false; it drives the config load, back handling
    * and the extra handed to the consent screen.
    */
   val showAllConsents: Boolean by lazy {
      intent.getBooleanExtra(EXTRA_SHOW_ALL_CONSENTS, false)
   }

   private val viewBinding: AcitivityGdprBinding by lazy(LazyThreadSafetyMode.NONE) {
      AcitivityGdprBinding.inflate(layoutInflater)
   }

   private lateinit var adapter: BringGdprAdapter

   override fun createPresenter(): BringGdprIntroPresenter = presenter

   /**
    * Back is ignored unless showAllConsents is true, so otherwise the screen closes only via the
    * primary button, a load error or an empty render.
    */
   override fun onBackPressed() {
      if(showAllConsents){
         super.onBackPressed()
      }
   }

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      setContentView(viewBinding.root)

      presenter.trackEvent("view")

      // Must be set here, because onStart subscribes to its primaryClicked stream.
      adapter = BringGdprAdapter(this)
      viewBinding.rvGdpr.adapter = adapter
   }

   override fun onStart() {
      super.onStart()
      showProgressDialog()
      // The presenter renders in doOnSuccess on the main thread, so cells appear before this
      // success callback dismisses the dialog.
      addDisposable(presenter.loadIntroConfig(showAllConsents)
            .subscribe({ dismissProgressDialog() }, {
               dismissProgressDialog()
               showGenericErrorToast(this)
               finish()
               Timber.e(it, "Could not load config")
            }))

   addDisposable(adapter.primaryClicked
         .doOnNext { presenter.trackEvent("next") }
         .subscribe({
            startActivity(Intent(this, BringGdprConsentActivity::class.java).apply {
               putExtra(EXTRA_SHOW_ALL_CONSENTS, showAllConsents)
            })
            // Finishing drops the intro from the back stack; the transition override applies the
            // custom animations to this switch.
            finish()
            overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
         },
         {}))
   }

   override fun render(viewState: BringGdprViewState) {
      when {
         // The presenter builds at most three cells (title, description, primary button) and skips
         // null texts, so a config with only a title yields one cell and the screen closes.
         viewState.cells.size > 1 -> adapter.render(viewState.cells)
         else -> {
            Timber.e("No consents for this user, should not be here")
            finish()
         }
      }
   }

   override val screenTrackingName: String? = null

   companion object {
      const val EXTRA_SHOW_ALL_CONSENTS = "showAllConsents"
   }

   /**
    * supplier to create deeplinks to this screen.
    */
   @Suppress("unused")
   object DeeplinkIntents {

      @BringDeeplink
      @JvmStatic
      fun intentForDeepLinkMethod(context: Context): TaskStackBuilder {
         return buildTaskStackForDeeplink(context, BringGdprIntroActivity::class.java)
      }

      /**
       * Returns a bare intent without the extra, so the screen opens with showAllConsents false.
       */
      @BringInternalDeeplink
      @JvmStatic
      fun intentForDeepLinkMethodInternal(context: Context): Intent {
         return Intent(context, BringGdprIntroActivity::class.java)
      }
   }
}
