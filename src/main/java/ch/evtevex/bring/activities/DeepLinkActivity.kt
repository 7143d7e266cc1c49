/*
 * Receives an incoming link and routes it. For an anonymous user whose link lies outside the
 * allowed paths, it goes straight to the Firebase dynamic-link lookup. For everyone else, it
 * rewrites the link's scheme to bring and dispatches it through DeepLinkDelegate, falling back to
 * the dynamic-link lookup when dispatch fails. A dynamic link found there is passed to the
 * deeplink manager with a BringStartNavigator as callback, while a missing link, an unknown result
 * or any failure opens BringMainActivity.
 */
package ch.evtevex.bring.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import ch.evtevex.bring.BringApplication
import ch.evtevex.bring.BringDeepLinkModuleLoader
import ch.evtevex.bring.bundles.activator.BringBundlesDeepLinkModuleLoader
import ch.evtevex.bring.connect.BringConnectDeepLinkModuleLoader
import ch.evtevex.bring.helpers.BringDeeplinkManager
import ch.evtevex.bring.helpers.BringDeeplinkManagerCallback
import ch.evtevex.bring.helpers.BringDeeplinkProcessingResult
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore
import ch.evtevex.bring.misc.BringMiscDeepLinkModuleLoader
import ch.evtevex.bring.offers.BringOffersDeepLinkModuleLoader
import ch.evtevex.bring.settings.BringSettingsDeepLinkModuleLoader
import ch.evtevex.bring.stickers.BringStickersDeepLinkModuleLoader
import ch.evtevex.bring.suggestions.BringSuggestionsDeepLinkModuleLoader
import ch.evtevex.bring.wallet.BringWalletDeepLinkModuleLoader

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import javax.inject.Inject

import timber.log.Timber

/**
 * An activity acting as deeplink entrypoint.
 *
 * Run through the [DeepLinkDelegate] - a generated class with registered deeplinks. On failure of deeplinking the
 * activity checks for dynamic links and processes if available. If no deeplink can be processed or on failure at any
 * point the user gets send to the [BringMainActivity].
 */
class DeepLinkActivity : Activity() {

    @Inject
    lateinit var deeplinkManager: BringDeeplinkManager

    @Inject
    lateinit var bringUserSettings: BringUserSettings

    @Inject
    lateinit var bringLocalUserStore: BringLocalUserStore

    @Inject
    lateinit var bringGoogleAnalyticsTracker: BringGoogleAnalyticsTracker

    /**
     * These are the path fragments that let an anonymous user take the normal dispatch route. They
     * are matched as substrings of the encoded path, so /login/magic/abc also matches.
     */
    private val whitelistedPaths = listOf("invitationlinks", "login/magic")

    internal val disposable = CompositeDisposable()

    /**
     * Created in onCreate after injection, since it needs the injected settings, tracker and user
     * store.
     */
    private lateinit var navigator: BringStartNavigator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (application as BringApplication).inject(this)
        navigator = BringStartNavigator(this, bringUserSettings, bringGoogleAnalyticsTracker, bringLocalUserStore)

        // DeepLinkDispatch module loaders
        val bringConnectDeepLinkModuleLoader = BringConnectDeepLinkModuleLoader()
        val suggestionsGeneratedDeepLinkModuleLoader = BringSuggestionsDeepLinkModuleLoader()
        val miscGeneratedDeepLinkModuleLoader = BringMiscDeepLinkModuleLoader()
        val bundlesGeneratedDeepLinkModuleLoader = BringBundlesDeepLinkModuleLoader()
        val offersGeneratedDeepLinkModuleLoader = BringOffersDeepLinkModuleLoader()
        val stickersGeneratedDeepLinkModuleLoader = BringStickersDeepLinkModuleLoader()
        val walletGeneratedDeepLinkModuleLoader = BringWalletDeepLinkModuleLoader()
        val bringDeepLinkModuleLoader = BringDeepLinkModuleLoader()
        val settingsDeepLinkModuleLoader = BringSettingsDeepLinkModuleLoader()
        // Combines the nine generated module loaders into a single dispatcher.
        val deepLinkDelegate = DeepLinkDelegate(bringConnectDeepLinkModuleLoader, suggestionsGeneratedDeepLinkModuleLoader,
                miscGeneratedDeepLinkModuleLoader, bundlesGeneratedDeepLinkModuleLoader, offersGeneratedDeepLinkModuleLoader,
                stickersGeneratedDeepLinkModuleLoader, walletGeneratedDeepLinkModuleLoader, bringDeepLinkModuleLoader,
                settingsDeepLinkModuleLoader)

        (application as BringApplication).inject(this)

        // Both conditions are needed to skip dispatch. For example, an anonymous user opening a
        // path such as /invitationlinks/abc is dispatched normally. A missing intent or data
        // counts as not allowed.
        if (bringUserSettings.isAnonymousUser && !isWhitelisted(intent?.data)) {
            Timber.i("checking for dynamic link")
            checkForFirebaseDynamicLinkAndProcessIt()
        } else {
            // dispatch (in case of anonymous user, this is a magic link!
            // Important!!! only normalized deep links
            val bareIntent = intent
            if (bareIntent.data != null) {
                // Only the scheme changes, so an https link keeps its host, path and query and
                // just gets the scheme bring. Registered links are matched in this form.
                bareIntent.data = bareIntent.data!!.buildUpon().scheme("bring").build()
                // This sets the same intent object again, and dispatchFrom reads the rewritten
                // data from it.
                intent = bareIntent
            }
            val deepLinkResult = deepLinkDelegate.dispatchFrom(this)
            // The message is logged before the result is checked, so it also appears when dispatch
            // failed.
            Timber.i("deeplink dispatching successful: " + deepLinkResult.uriString())
            // On success the dispatcher has already started the target screen, so this activity
            // just closes. On failure it stays open for the asynchronous lookup.
            if (deepLinkResult.isSuccessful) {
                //everything is done here
                finish()
            } else {
                Timber.i("checking for dynamic link")
                checkForFirebaseDynamicLinkAndProcessIt()
            }
        }
    }

    override fun onDestroy() {
        // Clearing disposes the pending handleDeeplink subscription, so its result no longer
        // reaches a destroyed activity.
        disposable.clear()
        super.onDestroy()
    }

    private fun checkForFirebaseDynamicLinkAndProcessIt() {
        // Both listeners are registered with this activity, so they are removed when the activity
        // stops and do not fire afterwards.
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent)
                .addOnSuccessListener(this, object : OnSuccessListener<PendingDynamicLinkData> {
                    override fun onSuccess(pendingDynamicLinkData: PendingDynamicLinkData?) {
                        val deepLink: Uri?
                        if (pendingDynamicLinkData != null) {
                            Timber.i("found dynamic deepLink: ${pendingDynamicLinkData.link}")
                            deepLink = pendingDynamicLinkData.link
                        } else {
                            Timber.i("no dynamic deepLink found")
                            deepLink = null
                        }

                        if (deepLink == null) {
                            startActivity(Intent(this@DeepLinkActivity, BringMainActivity::class.java))
                        } else {
                            // The original intent and the dynamic link's string form are both
                            // passed, and the navigator is cast to the callback type the manager
                            // expects.
                            disposable.add(deeplinkManager
                                    .handleDeeplink(navigator as BringDeeplinkManagerCallback, intent, deepLink.toString())
                                    .subscribe(Consumer { result ->
                                        if (result != null) {
                                            when (result) {
                                                // Only this result falls back to the main screen.
                                                // Every other result, including null, counts as
                                                // handled.
                                                BringDeeplinkProcessingResult.DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT -> {
                                                    Timber.i("no valid deepling received --> starting Bring! normally")
                                                    startActivity(Intent(this@DeepLinkActivity, BringMainActivity::class.java))
                                                    return@Consumer
                                                }
                                                else -> {
                                                }
                                            }
                                        }
                                        Timber.i("valid deeplink received and handled")
                                    }, Consumer { throwable ->
                                Timber.e(throwable, "failure during deeplink handling  --> starting Bring! normally")
                                startActivity(Intent(this@DeepLinkActivity, BringMainActivity::class.java))
                            }))
                        }

                    }
                })
                .addOnFailureListener(this, object : OnFailureListener {
                    override fun onFailure(e: Exception) {
                        Timber.e(e, "failed to check for dynamic links --> starting Bring! normally")
                        startActivity(Intent(this@DeepLinkActivity, BringMainActivity::class.java))
                    }
                })
    }

    /**
     * Returns true when the link's encoded path contains any allowed fragment. A null link or path
     * returns false, and so does a path like /settings that contains no allowed fragment.
     */
    private fun isWhitelisted(data: Uri?): Boolean {
        val encodedPath = data?.encodedPath

        for (whitelistedPath in whitelistedPaths) {
            if (encodedPath != null && encodedPath.contains(whitelistedPath)) {
                return true
            }
        }

        return false
    }
}
