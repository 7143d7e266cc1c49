/*
 * An OkHttp interceptor that turns a per-request countryIdentifier header into a country-specific
 * Authorization header. It strips that header so it never goes to the server, adds an Accept
 * header for JSON, and picks one of four injected authorization values. Requests with no country
 * code or an unmatched one are sent without Authorization.
 */
package ch.evtevex.bring.bringoffers.rest.retrofit

import javax.inject.Inject
import javax.inject.Named
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class BringOfferistaHeadersInterceptor @Inject constructor(
    @Named("offeristaGermanyApiAuthorization") val deAuthorization: String,
    @Named("offeristaSwitzerlandApiAuthorization") val chAuthorization: String,
    @Named("offeristaAustriaApiAuthorization") val atAuthorization: String,
    @Named("offeristaFranceApiAuthorization") val frAuthorization: String
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val countryIdentifier = request.header("countryIdentifier")
        val builder = request.newBuilder()
                .removeHeader("countryIdentifier")
                .addHeader("Accept", "application/json")

        // Don't add authorization header for unknown countries
        val authorization = when {
            // Matching ignores case, so "ch" and "Ch" both select chAuthorization, while "IT"
            // falls through to null.
            countryIdentifier != null && countryIdentifier.equals("AT", ignoreCase = true) -> atAuthorization
            countryIdentifier != null && countryIdentifier.equals("CH", ignoreCase = true) -> chAuthorization
            countryIdentifier != null && countryIdentifier.equals("DE", ignoreCase = true) -> deAuthorization
            countryIdentifier != null && countryIdentifier.equals("FR", ignoreCase = true) -> frAuthorization
            else -> null
        }
        if (authorization != null) {
            builder.addHeader("Authorization", authorization)
        }
        return chain.proceed(builder.build())
    }
}
