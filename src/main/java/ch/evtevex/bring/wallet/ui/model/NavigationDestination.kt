/*
 * Navigation targets built on WalletScreen paths; each destination fills its path's placeholders
 * from navigationArgsMap to form the route string.
 */
package ch.evtevex.bring.wallet.ui.model

import android.net.Uri

import ch.evtevex.bring.wallet.common.model.BringBarcodeType
import ch.evtevex.bring.wallet.ui.composables.customise.CustomizeCardScreenConfiguration

sealed class NavigationDestination(val destinationScreen: WalletScreen) {
    var navigationArgsMap: Map<String, String> = emptyMap()

    /**
     * Replaces every key found in the path with its value; with the default empty map, the screen
     * path is returned unchanged.
     */
    val pathToDestination: String
        get() {
            var path = destinationScreen.path
            navigationArgsMap.forEach {
                path = path.replace(it.key, it.value)
            }
            return path
        }
    data object OverviewDestination : NavigationDestination(WalletScreen.Overview)
    data object ScanCardDestination : NavigationDestination(WalletScreen.ScanCard)
    class CustomizeCardDestination(mode: CustomizeCardScreenConfiguration, code: String?, codeType: BringBarcodeType?) :
        NavigationDestination(WalletScreen.CustomizeCard) {
        init {
            // The code is URI-encoded so characters such as '/' or '?' cannot break the route; a
            // null code or type becomes an empty string.
            navigationArgsMap =
                mapOf(
                    "{customizeMode}" to mode.name,
                    "{code}" to (code?.let { Uri.encode(it) } ?: ""),
                    "{codeType}" to (codeType?.name ?: ""),
                )
        }
    }
}
