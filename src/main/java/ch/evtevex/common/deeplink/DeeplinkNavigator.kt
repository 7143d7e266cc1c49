/*
 * Navigation hooks that the deeplink activity calls for its non-dispatched outcomes.
 */
package ch.evtevex.common.deeplink

interface DeeplinkNavigator {
    fun openMainActivity()
    fun startAppFromDeeplink()
}
