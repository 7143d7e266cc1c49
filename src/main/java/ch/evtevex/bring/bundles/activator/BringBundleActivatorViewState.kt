/*
 * Screen state. The defaults give an idle, empty screen, and the presenter's first state sets
 * loading.
 */
package ch.evtevex.bring.bundles.activator

data class BringBundleActivatorViewState(
    val isLoading: Boolean = false,

    val title: String? = null,

    val headline: String? = null,

    val description: String? = null,

    val backgroundImageUrl: String? = null,

    val cells: List<BundleItem> = emptyList()
)
