/*
 * Short-circuits the network: when any injected dispatcher maps the request URL to an asset path,
 * the interceptor reads that asset as text and returns it as a 200 JSON response without calling
 * the rest of the chain. Otherwise the request passes on unchanged.
 */
package ch.evtevex.bring.networking.okhttp.interceptors

import android.content.Context
import java.io.BufferedReader
import java.io.IOException
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class BringAssetMockInterceptor(
    private val context: Context,
    private val dispatchers: Set<@JvmSuppressWildcards AssetMockDispatcher>
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The sequence stops at the first non-null path, so when several dispatchers match, the
        // set's iteration order decides which one wins.
        val assetPath = dispatchers.asSequence()
            .mapNotNull { dispatcher ->
                dispatcher.assetPathFor(request.url)
            }
            .firstOrNull()
        return if (assetPath != null) {
            // A missing asset makes open throw an IOException, which propagates out of intercept.
            val assetText = context.assets.open(assetPath).bufferedReader().use(BufferedReader::readText)
            Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK (asset)")
                .body(assetText.toResponseBody("application/json".toMediaType()))
                .headers(Headers.headersOf("Content-Type", "application/json"))
                .build()
        } else {
            chain.proceed(request)
        }
    }
}
