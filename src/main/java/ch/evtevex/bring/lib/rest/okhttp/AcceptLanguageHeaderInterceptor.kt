package ch.evtevex.bring.lib.rest.okhttp

import ch.evtevex.bring.utils.localeToBcp47Language
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Adds the Accept-Language header to the provided Request and chains
 * the request on to the next interceptor.
 */
class AcceptLanguageHeaderInterceptor : Interceptor {

	override fun intercept(chain: Interceptor.Chain): Response {
		val request = chain.request()
		val builder = request.newBuilder()

		// Read on every request, so a change of the default locale applies to the next call.
		val locale = Locale.getDefault()
		// header() replaces any Accept-Language already set on the request.
		builder.header("Accept-Language", locale.localeToBcp47Language())
		return chain.proceed(builder.build())
	}
}
