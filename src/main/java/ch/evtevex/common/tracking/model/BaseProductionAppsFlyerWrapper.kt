/*
 * Implements the shared part of the AppsFlyer-backed wrapper by delegating to AppsFlyerLib, and
 * leaves initialisation and Firebase token updates to subclasses. Its companion helpers are used
 * by both conversion listeners. They read map values and pick and decode a deeplink from
 * attribution or conversion data.
 */
package ch.evtevex.common.tracking.model

import android.app.Application
import android.net.Uri
import ch.evtevex.bring.utils.extensions.nullIfBlank
import ch.evtevex.common.deeplink.BaseDeeplinkActivity
import com.appsflyer.AppsFlyerLib
import com.nordadex.core.BuildConfig
import java.net.URLDecoder
import timber.log.Timber

abstract class BaseProductionAppsFlyerWrapper(
    @JvmField val appsFlyerLib: AppsFlyerLib,
    @JvmField val appsFlyerDevKey: String,
    @JvmField val senderId: String?
) : AppsFlyerWrapper {

    final override fun isTrackingStopped(): Boolean {
        return appsFlyerLib.isStopped()
    }

    /**
     * ProcessOneLinkConversionListener receives this wrapper. After the first app-open
     * attribution, it reports the deeplink and unregisters itself.
     */
    final override fun processOneLink(activity: BaseDeeplinkActivity, onDeeplinkExtracted: (Uri?) -> Unit) {
        appsFlyerLib.registerConversionListener(activity, ProcessOneLinkConversionListener(this, onDeeplinkExtracted))
    }

    final override fun trackEvent(context: Application, uniqueEventName: String, event: String, eventValues: Map<String, Any>) {
        // Only event and eventValues reach the SDK, while uniqueEventName appears only in the log
        // line.
        appsFlyerLib.logEvent(context, event, eventValues)
        Timber.v("tracked appsflyer event \"$uniqueEventName\": appsFlyerEvent = [$event], appsFlyerEventValues = [$eventValues]")
    }

    final override fun updateCustomerId(customerId: String?) {
        // A null id is skipped, so this method never clears an id that was set earlier.
        if (customerId != null) {
            appsFlyerLib.setCustomerUserId(customerId)
            Timber.i("updated customer id with '$customerId'")
        }
    }

    companion object {
        @JvmStatic
        fun getValueOrNull(key: String, map: Map<*, *>): String? {
            // Any value type is stringified before nullIfBlank is applied.
            return map[key]?.toString().nullIfBlank()
        }

        @JvmStatic
        fun getDeeplinkFromAttributionOrConversionData(conversionData: Map<*, *>): String? {
            val dp = getValueOrNull("deep_link_value", conversionData)
            val af_dp = getValueOrNull("af_dp", conversionData)
            Timber.d("deep_link_value: $dp")
            Timber.d("af_dp: $af_dp")

            /**
             * Only deeplinks containing the first configured deeplink host are accepted
             */
            val deeplink = (dp ?: af_dp).takeIf {
                it?.contains(BuildConfig.DEEPLINK_HOSTS[0]) ?: false
            }?.let { URLDecoder.decode(it, Charsets.UTF_8.name()) }

            if (deeplink == null) {
                Timber.d("Bring rejecting invalid deeplink")
            }

            return deeplink
        }
    }
}
