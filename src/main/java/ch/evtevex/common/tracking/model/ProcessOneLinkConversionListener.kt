/*
 * Listens for AppsFlyer attribution while a deeplink activity processes a OneLink, and reports the
 * outcome through a callback. Conversion data is only logged. An app-open attribution yields a
 * deeplink Uri or null, and then the listener is removed from the SDK.
 */
package ch.evtevex.common.tracking.model

import android.net.Uri
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.appsflyer.AppsFlyerConversionListener
import timber.log.Timber

class ProcessOneLinkConversionListener(
    private val wrapper: BaseProductionAppsFlyerWrapper,
    private val onDeeplinkExtracted: (Uri?) -> Unit
) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
        Timber.d("sendDeepLinkData: onConversionDataSuccess")
        conversionData?.forEach { (key, value) ->
            Timber.d("conversionData '$key' : '$value'")
        }
    }

    override fun onConversionDataFail(errorMessage: String?) {
        // do nothing
    }

    override fun onAppOpenAttribution(attributionData: Map<String, String>) {
        Timber.d("sendDeepLinkData: onAppOpenAttribution")
        for (key in attributionData.keys) {
            Timber.d("attributionData '$key' : '${attributionData[key]}'")
        }

        BaseProductionAppsFlyerWrapper.getDeeplinkFromAttributionOrConversionData(attributionData)?.let {
            // Casts the wrapper to ProductionAppsFlyerWrapper, which throws for any other
            // subclass. Only the scheme is replaced by deeplinkScheme; host, path and query stay
            // the same.
            if (it.isNotNullOrBlank()) Uri.parse(it)?.buildUpon()?.scheme((wrapper as ProductionAppsFlyerWrapper).deeplinkScheme)?.build() else null
        }.let {
            // Called even when no deeplink was found, so the caller always gets an answer, with
            // null meaning none.
            onDeeplinkExtracted.invoke(it)
        }

        wrapper.appsFlyerLib.unregisterConversionListener()
    }

    override fun onAttributionFailure(errorMessage: String?) {
        // do nothing
    }
}
