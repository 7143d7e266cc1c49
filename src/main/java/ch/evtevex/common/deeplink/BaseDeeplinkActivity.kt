/*
 * Receives incoming deeplinks, normalises their URI and routes them to one of three outcomes. In
 * onCreate, a host in the OneLink domain lists is resolved asynchronously through AppsFlyer, and
 * the callback then feeds the result to handleDeeplink; any other intent goes to handleDeeplink at
 * once with its own data. handleDeeplink forces the scheme to bring and trims a trailing slash. It
 * then dispatches the link, stores it as pending until onboarding, or falls back to the main
 * screen through the subclass's DeeplinkNavigator, and it finishes the activity in every case.
 */
package ch.evtevex.common.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.annotation.CallSuper
import ch.evtevex.bring.deeplinks.BringDeeplinkManager
import ch.evtevex.common.deeplink.DeeplinkProcessingResult.DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT
import ch.evtevex.common.deeplink.DeeplinkProcessingResult.DEEPLINK_VALID_AND_PENDING_ONBOARDING
import ch.evtevex.common.deeplink.DeeplinkProcessingResult.DEEPLINK_VALID_AND_PROCESSED
import ch.evtevex.common.tracking.tracker.AppsFlyerTracker
import com.nordadex.core.BuildConfig
import dagger.android.DaggerActivity
import javax.inject.Inject
import timber.log.Timber

abstract class BaseDeeplinkActivity : DaggerActivity() {

    /**
     * Set on the first call to handleDeeplink, so any later call returns at once and the link is
     * never handled twice.
     */
    private var deeplinkHandled = false

    @Inject
    lateinit var deeplinkManager: BringDeeplinkManager

    @Inject
    lateinit var appsFlyerTracker: AppsFlyerTracker
    /**
     * Provided by each subclass and used only for the pending-onboarding and invalid-link
     * outcomes.
     */
    abstract val deeplinkNavigator: DeeplinkNavigator

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // OneLink URLs are resolved through AppsFlyer before being handled as deeplink.
        val host = intent.data?.host
        val onelinkDomains = BuildConfig.ONELINK_DOMAINS + BuildConfig.ONELINK_CUSTOM_DOMAINS
        // A missing intent URI or host gives null here, which counts as not OneLink.
        val isOnelink = host?.let { onelinkDomains.contains(it) } ?: false
        if (isOnelink) {
            appsFlyerTracker.processOneLink(
                this,
                { deeplink ->
                    if (deeplink != null) {
                        // With a non-null URI, handleDeeplink builds a fresh VIEW intent and
                        // ignores the launch intent's data.
                        handleDeeplink(deeplink, intent)
                    } else {
                        // Launch app without deeplink
                        startActivity(packageManager.getLaunchIntentForPackage(applicationContext.packageName))
                        finish()
                    }
                }
            )
        } else {
            handleDeeplink(null, intent)
        }
    }

    private fun handleDeeplink(deeplinkUri: Uri?, launcherIntent: Intent) {
        if (deeplinkHandled) {
            return
        }
        deeplinkHandled = true
        val bringUserSettings = deeplinkManager.bringUserSettings
        val deepLinkDelegate = deeplinkManager.deepLinkDelegate
        val newIntent = if (deeplinkUri != null) {
            Intent(Intent.ACTION_VIEW, deeplinkUri.buildUpon()?.scheme("bring")?.build())
        } else {
            // launcherIntent uris may come with other schemes (e.g. bringbeta://deeplink/someList),
            // therefore the scheme is replaced with bring.
            launcherIntent.apply {
                // This edits the received intent in place; without data it stays null and is
                // classed as invalid below.
                data = data?.buildUpon()?.scheme("bring")?.build()
            }
        }
        // Strip the trailing slash from the path
        var deeplinkSplitByIntentData = newIntent.data?.buildUpon()?.encodedPath(
            newIntent.data?.path?.removeSuffix("/")
        )?.build()
        // The trimmed URI replaces the intent data so dispatchFrom sees the same form that
        // supportsUri checked, e.g. /list/abc/ becomes /list/abc.
        newIntent.data = deeplinkSplitByIntentData
        val deeplink = deeplinkSplitByIntentData.toString()
        Timber.i("processing deeplink: $deeplink")
        // The null check short-circuits first, so the "null" string from a missing URI never
        // reaches supportsUri.
        val deeplinkProcessingResult = if (deeplinkSplitByIntentData == null || !deepLinkDelegate.supportsUri(deeplink)) {
            DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT
        } else if (bringUserSettings.bringListUuid.isNullOrBlank()) {
            // In case the user is just about to onboard, deeplink would be processed after the user is logged in.
            val encodedPath = deeplinkSplitByIntentData.encodedPath
            // A blank list UUID means no onboarded user; only paths matching a
            // deeplinksWithoutNeedingAUser pattern are dispatched now, with a null path tested as
            // an empty string.
            if (deeplinkManager.deeplinksWithoutNeedingAUser
                .any { it.matches(encodedPath ?: "") }
            ) {

                if (deepLinkDelegate.dispatchFrom(this, newIntent).isSuccessful) {
                    DEEPLINK_VALID_AND_PROCESSED
                } else {
                    DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT
                }
            } else {
                // The full normalised string is kept so it can be handled after login, and
                // startAppFromDeeplink is called below.
                bringUserSettings.setPendingDeeplink(deeplink)
                DEEPLINK_VALID_AND_PENDING_ONBOARDING
            }
        } else if (deepLinkDelegate.dispatchFrom(this, newIntent).isSuccessful) {
            DEEPLINK_VALID_AND_PROCESSED
        } else {
            DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT
        }
        when (deeplinkProcessingResult) {
            // No navigator call here, since dispatchFrom has already acted on the link.
            DEEPLINK_VALID_AND_PROCESSED -> Timber.d("Deeplink processed and valid")
            DEEPLINK_VALID_AND_PENDING_ONBOARDING -> {
                Timber.d("Deeplink is valid but user is not logged in yet")
                deeplinkNavigator.startAppFromDeeplink()
            }
            DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT -> {
                Timber.d("Deeplink not valid or has no effect")
                deeplinkNavigator.openMainActivity()
            }
        }
        // Reached after every outcome, so this activity never stays open once the link is routed.
        finish()
    }
}
