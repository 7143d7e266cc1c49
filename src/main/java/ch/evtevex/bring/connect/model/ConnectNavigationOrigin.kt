/*
 * Lists where a connect navigation starts; DEFAULT is the fallback.
 */
package ch.evtevex.bring.connect.model

enum class ConnectNavigationOrigin {
    SETTINGS,
    CHECKOUT,
    ACCOUNT,
    STORE,
    DELIVERY_SLOTS,
    DEFAULT;

    companion object
}
