/*
 * Adds a fixed Authorization value and Accept: application/json to every request; addHeader
 * appends, so headers already on the request are kept.
 */
package ch.evtevex.bring.offers.rest.retrofit

import okhttp3.Interceptor
import okhttp3.Response

class OfferistaHeadersInterceptor(val authorization: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(
            chain.request()
                .newBuilder()
                .addHeader("Authorization", authorization)
                .addHeader("Accept", "application/json")
                .build()
        )
    }
}
