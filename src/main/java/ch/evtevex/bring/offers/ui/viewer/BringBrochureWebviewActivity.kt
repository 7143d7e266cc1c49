/*
 * Shows a brochure's viewer URL in a WebView, authenticated with a bearer session token. onCreate
 * only inflates the layout. onStart either reuses the token in the shared holder or fetches a new
 * one and stores it there. It then loads the URL on the main thread with an Authorization header.
 * A missing URL, blank token or failed fetch is reported, shown as a generic error toast, and
 * closes the activity.
 */
package ch.evtevex.bring.offers.ui.viewer

import android.annotation.SuppressLint
import android.os.Bundle
import android.webkit.WebViewClient

import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.views.showGenericErrorToast
import ch.evtevex.bring.offers.databinding.ActivityBringBrochureWebviewBinding
import ch.evtevex.bring.offers.model.BringBrochure
import ch.evtevex.bring.offers.rest.service.BonialAuthTokenHolder
import ch.evtevex.bring.offers.rest.service.BringBonialAuthService

import com.auth0.android.jwt.JWT
import com.jakewharton.rxbinding4.view.clicks

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

import javax.inject.Inject
import javax.inject.Named

import kotlin.LazyThreadSafetyMode

import org.joda.time.DateTime

import timber.log.Timber

class BringBrochureWebviewActivity : BringBaseActivity() {

    override val screenTrackingName: String? = "/BrochureViewerWebview"

    @Inject
    @field:Named("bonialContentApi")
    lateinit var bonialAuthTokenHolder: BonialAuthTokenHolder

    @Inject
    @field:Named("serviceForSelectedBonialPartner")
    lateinit var bonialAuthService: BringBonialAuthService

    /**
     * Set by BringBrochureDeeplinkActivity under the key "brochure"; null if the extra is absent.
     */
    private val brochure by lazy {
        intent.getParcelableExtra<BringBrochure>("brochure")
    }

    /**
     * No locking is used because the binding is only accessed from main-thread lifecycle and UI
     * callbacks.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityBringBrochureWebviewBinding.inflate(layoutInflater)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding)
    }

    override fun onStart() {
        super.onStart()

        // A fresh token is requested when none is stored or the stored one is within 10 seconds of
        // expiry; otherwise the stored token is emitted directly.
        val authObservable =
                if (bonialAuthTokenHolder.bonialSessionToken.isNullOrEmpty()
                        || isTokenExpired(bonialAuthTokenHolder.bonialSessionToken!!)) {
                    bonialAuthService
                            .getBonialAuthToken()
                            .doOnSuccess { bonialAuthTokenHolder.bonialSessionToken = it }
                } else {
                    Single.just(bonialAuthTokenHolder.bonialSessionToken!!)
                }

        addDisposable(viewBinding.btnClose.clicks().subscribe { finish() })
        addDisposable(authObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val brochureUrl = brochure?.viewerUrl
                    if (brochureUrl != null && it.isNotBlank()) {
                        // JavaScript is required by the viewer page, and the plain WebViewClient
                        // keeps link navigation inside this WebView.
                        viewBinding.wvBrochureViewer.settings.javaScriptEnabled = true
                        viewBinding.wvBrochureViewer.webViewClient = WebViewClient()
                        viewBinding.wvBrochureViewer.loadUrl(
                                brochureUrl,
                                mapOf("Authorization" to "Bearer ${bonialAuthTokenHolder.bonialSessionToken}")
                        )
                    } else {
                        // Reached when the brochure has no viewer URL or the emitted token is
                        // blank.
                        crashReporting.logAndReport(
                                IllegalStateException("no valid Bonial token"),
                                "failed to show Bonial brochure viewwer"
                        )
                        showGenericErrorToast(this)
                        finish()
                    }
                }, { throwable ->
                    crashReporting.logAndReport(
                            throwable,
                            "failed to show Bonial brochure viewwer"
                    )
                    showGenericErrorToast(this)
                    finish()
                }))
    }

    // the token counts as expired 10 seconds before its actual expiry date
    private fun isTokenExpired(token: String): Boolean {
        // Example: with an expiry of 12:00:05 and a current time of 12:00:00, now plus 10 seconds
        // is 12:00:10, which is after the expiry, so this returns true.
        val expired = DateTime.now().plusSeconds(10).isAfter(DateTime(JWT(token).expiresAt))
        Timber.d("token expired: $expired")
        return expired
    }
}
