/*
 * Implements the tracking abstraction over AppsFlyerLib, configuring and starting the SDK and
 * reading the attribution data it reports back. initAndStartTracking sets logging, the uninstall
 * token, the link domain and the customer id. It installs a conversion listener that stores a
 * pending deeplink and the acquisition channel on first launch, then starts the SDK and finally
 * registers on the Otto bus, after which Firebase token updates flow into the uninstall token.
 * sendDeepLinkData adds a per-activity listener that opens attribution deeplinks directly under
 * the bring scheme, and both listeners share the key lookup and deeplink extraction helpers.
 */
package ch.evtevex.bring.tracking.appsflyer

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import ch.evtevex.bring.lib.BringBaseApplication
import ch.evtevex.bring.lib.bus.BringFirebaseTokenUpdatedEvent
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.persistence.preferences.PreferenceKey
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.bring.utils.extensions.orDefault
import com.appsflyer.AFLogger
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import java.net.URLDecoder
import java.util.Locale
import kotlin.text.Charsets
import timber.log.Timber

class BringProdAppsFlyerWrapper(
    private val application: BringBaseApplication,
    private val appsFlyerLib: AppsFlyerLib,
    private val appsFlyerDevKey: String,
    private val senderId: String?,
    private val userSettings: BringUserSettings,
    private val bus: Bus,
) : BringAppsFlyerWrapper {

    /**
     * Reads the SDK's stop state on every access rather than caching it.
     */
    override val isTrackingStopped: Boolean
        get() = appsFlyerLib.isStopped

    /**
     * A null id leaves the SDK's customer id untouched.
     */
    override fun updateCustomerId(customerId: String?) {
        customerId?.let {
            appsFlyerLib.setCustomerUserId(customerId)
            Timber.i("updated customer id with '$customerId'")
        }
    }

    /**
     * The unique name only appears in the verbose log line; the SDK receives just the AppsFlyer
     * event name and values.
     */
    override fun trackEvent(context: Context, uniqueEventName: String, event: String, eventValues: Map<String, Any>) {
        appsFlyerLib.logEvent(context, event, eventValues)
        Timber.v("tracked appsflyer event \"$uniqueEventName\": appsFlyerEvent = [$event], appsFlyerEventValues = [$eventValues]")
    }

    override fun initAndStartTracking(application: Application) {
        // A blank key fails through error() with IllegalStateException before any SDK setup
        // happens.
        if (appsFlyerDevKey.isBlank()) {
            error("no AppsFlyer Dev Key")
        }
        val conversionListener: AppsFlyerConversionListener = object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: Map<String, Any?>) {
                Timber.d("initAndStartTracking: onConversionDataSuccess")
                for (attrKey in conversionData.keys) {
                    Timber.d("attribute: $attrKey = ${conversionData[attrKey]}")
                }
                // Missing or blank values become null and default to "false", so an absent flag
                // counts as not first launch; toBoolean treats any text other than "true",
                // ignoring case, as false.
                val isFirstLaunch = getValueOrNull(conversionData, "is_first_launch").orDefault("false").toBoolean()
                val afStatus = getValueOrNull(conversionData, "af_status").orEmpty()
                // Deeplink and channel are recorded only on a first launch with a non-blank
                // af_status; every other callback takes the else branch and only logs.
                if (isFirstLaunch && afStatus.isNotEmpty()) {
                    // The extracted link is handed to setPendingDeeplink rather than opened here,
                    // and only when it is non-blank.
                    getDeeplinkFromAttributionOrConversionData(conversionData)?.takeIf { it.isNotBlank() }?.also {
                        Timber.d("Found appsflyer deeplink : $it")
                        userSettings.setPendingDeeplink(it)
                    }

                    // Organic installs keep the af_status text; others join source and campaign
                    // with a dash, each defaulting to "-", e.g. media_source "Partner" with no
                    // campaign gives "Partner--".
                    val acquisitionChannel = if (afStatus.equals("Organic", ignoreCase = true)) afStatus else {
                        val mediaSource = getValueOrNull(conversionData, "media_source").orDefault("-")
                        val campaign = getValueOrNull(conversionData, "campaign").orDefault("-")
                        "$mediaSource-$campaign"
                    }

                    Timber.i("Tracking acquisition channel with $acquisitionChannel")
                    // Lowercasing with Locale.ENGLISH keeps the stored text independent of the
                    // device locale, e.g. "Organic" is saved as "organic".
                    userSettings.preferences.writeStringPreference(PreferenceKey.ACQUISITION_CHANNEL,
                        acquisitionChannel.lowercase(Locale.ENGLISH))
                } else {
                    Timber.d("Is not first launch ($isFirstLaunch) or has no organic status ($afStatus)")
                }
            }

            override fun onConversionDataFail(errorMessage: String) {
                Timber.d("error getting conversion data: $errorMessage")
            }

            override fun onAppOpenAttribution(attributionData: Map<String, String>) {
                Timber.d("initAndStartTracking: onAppOpenAttribution")
                for (attrKey in attributionData.keys) {
                    Timber.d("attribute: $attrKey = ${attributionData[attrKey]}")
                }
            }

            override fun onAttributionFailure(errorMessage: String) {
                Timber.d("initAndStartTracking: error onAttributionFailure : $errorMessage")
            }
        }
        // SDK debug output is switched off; the listener callbacks still log through Timber.
        appsFlyerLib.setDebugLog(false)
        appsFlyerLib.setLogLevel(AFLogger.LogLevel.NONE)
        // Uninstall tracking starts only when a sender id is configured, with the device's Firebase
        // token as registered last; later token changes arrive through the bus subscription.
        if (!senderId.isNullOrBlank()) {
            // track uninstalls
            Timber.d("Tracking uninstalls")
            appsFlyerLib.updateServerUninstallToken(application, userSettings.gcmRegistrationId)
        }
        appsFlyerLib.setOneLinkCustomDomain("links.example")
        // Applied before init so the id is set when tracking starts; a null public uuid leaves it
        // unset.
        updateCustomerId(userSettings.bringUserPublicUuid)
        // init receives the listener before start is called, so the first-launch handling above is
        // attached when tracking begins.
        appsFlyerLib.init(appsFlyerDevKey, conversionListener, application)
        Timber.i("AppsFlyer initialized")
        appsFlyerLib.start(application)
        Timber.i("AppsFlyer started tracking")
        // Registering last means token update events are only handled once the SDK has been
        // initialized and started.
        bus.register(this)
    }

    fun getDeeplinkFromAttributionOrConversionData(conversionData: Map<String, Any?>): String? {
        val deepLinkValue = getValueOrNull(conversionData, "deep_link_value")
        val afDp = getValueOrNull(conversionData, "af_dp")
        Timber.d("deep_link_value: $deepLinkValue")
        Timber.d("af_dp: $afDp")
        return (deepLinkValue ?: afDp)?.takeIf { it.length > 10 }?.let { deepLink ->
            URLDecoder.decode(deepLink, Charsets.UTF_8.name())
        }
    }

    /**
     * Looks the key up and passes the value's string form through nullIfBlank; an absent key or a
     * null value yields null.
     */
    fun getValueOrNull(conversionData: Map<String, Any?>, key: String): String? = conversionData[key]?.toString().nullIfBlank()

    /**
     * Invoked by Otto for each posted BringFirebaseTokenUpdatedEvent once initAndStartTracking has
     * registered this object.
     */
    @Subscribe
    fun firebaseTokenUpdated(event: BringFirebaseTokenUpdatedEvent) {
        // Only a non-blank token replaces the uninstall token, sent with this class's application
        // context rather than the Application passed to initAndStartTracking.
        event.newToken?.takeIf { it.isNotBlank() }?.let {
            Timber.d("Updating firebase token")
            appsFlyerLib.updateServerUninstallToken(application.context, event.newToken)
        }
    }

    override fun sendDeepLinkData(activity: Activity) {
        // Registers an extra conversion listener tied to this activity; conversion data is only
        // logged, and only app-open attribution can open a link.
        appsFlyerLib.registerConversionListener(activity, object : AppsFlyerConversionListener {
            override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>) {
                Timber.d("sendDeepLinkData: onConversionDataSuccess")
                conversionData.forEach { (k, v) ->
                    Timber.d("conversionData '$k' : '$v'")
                }
            }

            override fun onConversionDataFail(error: String?) {
            }

            override fun onAppOpenAttribution(attributionData: Map<String, String>) {
                Timber.d("sendDeepLinkData: onAppOpenAttribution")
                attributionData.forEach { (k, v) ->
                    Timber.d("attributionData '$k' : '$v'")
                }
                var deeplinkOpened = false
                getDeeplinkFromAttributionOrConversionData(attributionData)?.takeIf { it.isNotBlank() }?.let { deeplink ->
                    val deepLinkUri = Uri.parse(deeplink)?.buildUpon()?.scheme("bring")?.build()
                    // A link without a host is not opened, so the activity is started only for
                    // URIs that carry an authority.
                    if (deepLinkUri?.host.isNotNullOrBlank()) {
                        Timber.i("opening deeplink $deepLinkUri")
                        val intent = Intent(Intent.ACTION_VIEW, deepLinkUri)
                        activity.startActivity(intent)
                        deeplinkOpened = true
                    }
                }
                // The warning covers every unopened case: no link value, one of ten characters or
                // fewer, or one without a host.
                if (!deeplinkOpened) {
                    Timber.w("could not find deeplink to open for this onelink: $attributionData")
                }
            }

            override fun onAttributionFailure(errorMessage: String?) {
            }
        })
    }
}
