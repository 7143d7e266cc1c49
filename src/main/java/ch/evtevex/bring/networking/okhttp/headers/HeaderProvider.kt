/*
 * Supplies extra header name-value pairs for interceptors to append.
 */
package ch.evtevex.bring.networking.okhttp.headers

interface HeaderProvider {
    fun provideHeaders(): Map<String, String>
}
