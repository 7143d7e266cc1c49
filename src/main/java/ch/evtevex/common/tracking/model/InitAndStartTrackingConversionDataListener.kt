/*
 * Handles the conversion data AppsFlyer delivers once tracking starts, and turns first-launch
 * attribution into stored preferences. On a first launch with an af_status, it saves any valid
 * deeplink as pending in the wrapper's userSettings and records an acquisition channel. For
 * non-organic installs the channel is media source plus campaign, and otherwise it is the status
 * itself. The other callbacks only log.
 */
package ch.evtevex.common.tracking.model

import ch.evtevex.bring.persistence.preferences.BringPreferenceKey
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import com.appsflyer.AppsFlyerConversionListener
import java.util.Locale
import timber.log.Timber

class InitAndStartTrackingConversionDataListener(private val wrapper: ProductionAppsFlyerWrapper) : AppsFlyerConversionListener {

    override fun onConversionDataSuccess(conversionData: Map<String, Any>) {
        Timber.d("initAndStartTracking: onConversionDataSuccess")
        for (attrName in conversionData.keys) {
            Timber.d("attribute: $attrName = ${conversionData[attrName]}")
        }

        val userSettings = wrapper.userSettings

        // parsed as a boolean, a missing value counts as false
        val isFirstLaunch = (BaseProductionAppsFlyerWrapper.getValueOrNull("is_first_launch", conversionData) ?: "false").toBoolean()
        val afStatus = BaseProductionAppsFlyerWrapper.getValueOrNull("af_status", conversionData) ?: ""
        // Both conditions must hold. A later launch or a missing af_status writes nothing, so
        // values stored on the first launch stay untouched.
        if (isFirstLaunch && afStatus.isNotEmpty()) {
            BaseProductionAppsFlyerWrapper.getDeeplinkFromAttributionOrConversionData(conversionData)?.let { deeplink ->
                if (deeplink.isNotNullOrBlank()) {
                    Timber.d("Found appsflyer deeplink : $deeplink")
                    userSettings.setPendingDeeplink(deeplink)
                }
            }

            // With media_source "Facebook Ads" and campaign "Spring", the attribution is stored as
            // "Facebook Ads-Spring" and the channel as "facebook ads-spring". With no campaign,
            // the result is "Facebook Ads--". The attribution preference is written only on this
            // branch.
            val acquisitionChannel = if (!afStatus.equals("organic", ignoreCase = true)) {
                val media_source = BaseProductionAppsFlyerWrapper.getValueOrNull("media_source", conversionData) ?: "-"
                val currentValue = BaseProductionAppsFlyerWrapper.getValueOrNull("campaign", conversionData) ?: "-"
                val stringBuilder = StringBuilder()
                stringBuilder.append(media_source)
                stringBuilder.append("-")
                stringBuilder.append(currentValue)
                val attribution = stringBuilder.toString()
                userSettings.preferences.writeStringPreference(
                    BringPreferenceKey.INSTALL_APPS_FLYER_ATTRIBUTION,
                    attribution
                )
                "$media_source-$currentValue"
            } else {
                // For organic installs the channel is af_status itself, so "Organic" is stored as
                // "organic".
                afStatus
            }
            Timber.i("Tracking acquisition channel with $acquisitionChannel")
            // store the lower-cased acquisition channel
            userSettings.preferences.writeStringPreference(
                BringPreferenceKey.ACQUISITION_CHANNEL,
                acquisitionChannel.lowercase(Locale.ENGLISH)
            )
        } else {
            Timber.d("Is not first launch ($isFirstLaunch) or has no organic status ($afStatus)")
        }
    }

    /**
     * On failure nothing is stored, so no channel or pending deeplink is recorded.
     */
    override fun onConversionDataFail(errorMessage: String) {
        Timber.d("error getting conversion data: $errorMessage")
    }

    override fun onAppOpenAttribution(map: Map<String, String>?) {
        Timber.d("initAndStartTracking: onAppOpenAttribution")
        if (map != null) {
            for (attrName in map.keys) {
                Timber.d("attribute: $attrName = ${map[attrName]}")
            }
        }
    }

    override fun onAttributionFailure(errorMessage: String) {
        Timber.d("initAndStartTracking: error onAttributionFailure : $errorMessage")
    }
}
