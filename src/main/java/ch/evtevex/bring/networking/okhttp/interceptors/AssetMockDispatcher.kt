package ch.evtevex.bring.networking.okhttp.interceptors

import okhttp3.HttpUrl

/**
 * Provides the pathname of a mocked response in the "assets/" directory of the APK,
 * or null if this dispatcher has no mocked response to serve.
 */
fun interface AssetMockDispatcher {
    /**
     * Returning null lets the next dispatcher, or the network, answer.
     */
    fun assetPathFor(url: HttpUrl): String?
}
