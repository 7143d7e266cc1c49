/*
 * Stamps every outgoing request with client identification headers before passing it on. These are
 * an API key, the version, and client and application types chosen from androidApp. They also
 * include the instance id, the current time zone id and the user agent, followed by extra headers
 * from the injected providers.
 */
package ch.evtevex.bring.networking.okhttp.interceptors

import ch.evtevex.bring.networking.okhttp.headers.AndroidApplicationType
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import org.joda.time.DateTime

class BringHeadersInterceptor(
    private val versionCode: String,
    private val clientInstanceId: String,
    private val headerProviders: Set<@JvmSuppressWildcards HeaderProvider>,
    private val userAgent: String,
    private val androidApp: AndroidApplicationType
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestBuilder = request.newBuilder()

        // add API key
        val apiKey = when (androidApp) {
            AndroidApplicationType.BRING -> "BRING_API_KEY_PLACEHOLDER".toCharArray()
            AndroidApplicationType.BRING_WEAR -> "BRING_API_KEY_PLACEHOLDER".toCharArray()
            AndroidApplicationType.BELBELIO -> "BELBELIO_API_KEY_PLACEHOLDER".toCharArray()
        }
        // addHeader appends rather than replaces, so a request that already carries any of these
        // names ends up with both values.
        requestBuilder.addHeader("X-BRING-API-KEY", String(apiKey))

        // add android app version
        requestBuilder.addHeader("X-BRING-VERSION", versionCode)

        // add client type
        val clientType = when (androidApp) {
            // Wear is the only type reporting its own client; BELBELIO sends the same value as the
            // phone app.
            AndroidApplicationType.BRING_WEAR -> "androidWear"
            AndroidApplicationType.BRING -> "android"
            AndroidApplicationType.BELBELIO -> "android"
        }
        requestBuilder.addHeader("X-BRING-CLIENT", clientType)

        // add application type
        val applicationType = when (androidApp) {
            AndroidApplicationType.BRING -> "bring"
            AndroidApplicationType.BRING_WEAR -> "bring"
            AndroidApplicationType.BELBELIO -> "belbelio"
        }
        requestBuilder.addHeader("X-BRING-APPLICATION", applicationType)

        // add client instance id
        requestBuilder.addHeader("X-BRING-CLIENT-INSTANCE-ID", clientInstanceId)

        // add user timezone
        // timezone id, e.g.: Europe/Berlin
        val userTimezone = DateTime.now().zone.toString()
        // DateTime.now() uses Joda's default zone, so the header follows whatever zone is current
        // at the moment of each request.
        requestBuilder.addHeader("X-BRING-CLIENT-TIMEZONE", userTimezone)

        // add User agent header
        requestBuilder.addHeader("User-Agent", userAgent)
        // Only names on the incoming request are checked. A provider header that shares a name
        // with one added above, or with another provider's header, is still appended as an extra
        // value.
        val existingHeaders = request.headers.names()
        requestBuilder.apply {
            headerProviders.flatMap { it.provideHeaders().entries }
                .filter { it.key !in existingHeaders }
                .map { addHeader(it.key, it.value) }
        }
        return chain.proceed(requestBuilder.build())
    }
}
