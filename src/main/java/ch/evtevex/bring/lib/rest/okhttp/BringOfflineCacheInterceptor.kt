/*
 * OkHttp interceptor that, while the device is reported offline, adds a seven-day max-stale
 * Cache-Control to each request, so cached responses up to that age may be served. Online requests
 * pass through unchanged.
 */
package ch.evtevex.bring.lib.rest.okhttp

import ch.evtevex.bring.lib.helpers.BringNetworkUtil
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * If offline we only allow cached responses that are stale by at most 7 days.
 */
data class BringOfflineCacheInterceptor(private val bringNetworkUtil: BringNetworkUtil) : Interceptor {

	@Throws(IOException::class)
	override fun intercept(chain: Interceptor.Chain): Response {
		var request = chain.request()

		if (!bringNetworkUtil.isConnected) {
			val cacheControl = CacheControl.Builder()
				.maxStale(7, TimeUnit.DAYS)
				.build()

			request = request.newBuilder()
				.cacheControl(cacheControl)
				.build()
		}

		return chain.proceed(request)
	}
}
