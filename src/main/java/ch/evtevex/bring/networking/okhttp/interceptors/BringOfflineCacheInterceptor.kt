package ch.evtevex.bring.networking.okhttp.interceptors

import ch.evtevex.bring.networking.BringNetworkUtil
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * When the device is offline, allows cached responses to be served
 * for up to one week past their expiry.
 */
@Singleton
data class BringOfflineCacheInterceptor @Inject constructor(private val bringNetworkUtil: BringNetworkUtil) : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        // Online requests pass through untouched, leaving caching to the server's headers.
        if (!bringNetworkUtil.isConnected) {
            val cacheControl = CacheControl.Builder()
                .maxStale(7, TimeUnit.DAYS)
                .build()
            // This replaces any Cache-Control on the request; max-stale lets OkHttp's cache return
            // responses up to seven days past expiry.
            request = request.newBuilder()
                .cacheControl(cacheControl)
                .build()
        }
        return chain.proceed(request)
    }

}
