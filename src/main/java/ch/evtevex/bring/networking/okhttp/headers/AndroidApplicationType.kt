package ch.evtevex.bring.networking.okhttp.headers

/**
 * The app a request comes from; it picks the API key, client and application headers.
 */
enum class AndroidApplicationType {
    BRING,
    BRING_WEAR,
    BELBELIO,
}
