/*
 * Adds an X-BRING-CONTENT-COUNTRY header carrying the user's overwritten country under three
 * conditions. The offers location override payload flag must be on, the user must have changed the
 * zip code, and at least one override value must be non-blank. In every other case the request
 * proceeds untouched.
 */
package ch.evtevex.bring.networking.okhttp.interceptors

import ch.evtevex.bring.preferences.changezipcode.ChangeZipCodePreferences
import ch.evtevex.common.featuretoggles.toggles.BringChangeZipCodeLocationToggle
import dagger.Lazy
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/*
 * Adds the user's overwritten content country as a header when the offers location
 * override feature is enabled and the user has changed the zip code.
 */
@Singleton
class ChangeZipCodeLocationInterceptor @Inject constructor(
    private val changeZipCodePreferences: ChangeZipCodePreferences,
    private val changeZipCodeLocationToggleProvider: Lazy<BringChangeZipCodeLocationToggle>
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // ifBlank maps empty or whitespace-only values to null, so " " counts as not set.
        val overwrittenCountryCode: String? = changeZipCodePreferences.overwrittenCountryCode?.ifBlank { null }
        val overwrittenZipCode: String? = changeZipCodePreferences.overwrittenZipCode?.ifBlank { null }
        if (!changeZipCodeLocationToggleProvider.get()
                .getBooleanPayloadValue("isOffersLocationOverrideFeatureEnabled", false)
            || !changeZipCodePreferences.hasUserChangedZipCode
            || overwrittenCountryCode == null && overwrittenZipCode == null
        ) {
            return chain.proceed(request)
        }
        val requestBuilder = request.newBuilder()
        // The zip code only takes part in the gate above. With a zip code but no country, the
        // request is rebuilt with no added header.
        if (overwrittenCountryCode != null) {
            requestBuilder.addHeader("X-BRING-CONTENT-COUNTRY", overwrittenCountryCode)
        }
        return chain.proceed(requestBuilder.build())
    }
}
