/*
 * Shows a one-screen guide to the hand scanner that the user dismisses to return to the caller. On
 * start it logs whether the screen opened automatically or by hand, based on an intent flag. Both
 * buttons, the back key and the close-style up indicator end the screen. The two buttons and the
 * back key always report RESULT_OK and pass the launching intent back as the result data.
 */
package ch.evtevex.bring.wallet.ui

import android.app.Activity
import android.os.Bundle

import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.wallet.databinding.ActivityWalletLoyaltyScanEducationBinding

import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.core.Observable

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

class BringLoyaltyCardScanEducationActivity : BringBaseActivity() {

    override val screenTrackingName = "/LoyaltyCardShowEducation"
    /**
     * NONE skips synchronisation, so the binding must only be touched from the main thread.
     */
    val viewBinding: ActivityWalletLoyaltyScanEducationBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityWalletLoyaltyScanEducationBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var firebaseAnalyticsTracker: BringFirebaseAnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The up arrow is swapped for a close icon.
        supportActionBar?.setHomeAsUpIndicator(R.drawable.bring_ic_close_body)
    }

    public override fun onStart() {
        super.onStart()
        // A missing "autoShow" extra counts as false, so the event is logged as a manual show.
        if (intent.getBooleanExtra("autoShow", false)) {
            firebaseAnalyticsTracker.trackGAEvent("Wallet", "HandscannerEducation_AutoShow", null)
        } else {
            firebaseAnalyticsTracker.trackGAEvent("Wallet", "HandscannerEducation_ManualShow", null)
        }

        // Either button finishes the screen the same way. The subscription is handed to
        // addDisposable so that its lifetime is tied to the base activity.
        Observable.merge(viewBinding.btnOkContinue.clicks(), viewBinding.btnClose.clicks())
                .doOnNext {
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }
                .subscribe()
                .let { addDisposable(it) }
    }

    /**
     * Back is treated like the buttons, so the caller sees RESULT_OK rather than a cancel.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
