/*
 * Strips the client's Cache-Control and If-Modified-Since from each request, then rewrites each
 * response as public, overriding whatever caching the server sent, so an OkHttp cache can reuse it
 * for half an hour.
 */
package ch.evtevex.bring.offers.rest.okhttp

import okhttp3.Interceptor
import okhttp3.Response

// The cache lifetime is fixed at 1800 seconds; the constructor argument is not used.
class BonialCachingInterceptor(
    @Suppress("UNUSED_PARAMETER") maxAge: Int
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
            .newBuilder()
            .removeHeader("Cache-Control")
            .removeHeader("If-Modified-Since")
            .build()

        val response = chain.proceed(request)

        return response.newBuilder()
            .removeHeader("Cache-Control")
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=1800")
            .build()
    }
}
