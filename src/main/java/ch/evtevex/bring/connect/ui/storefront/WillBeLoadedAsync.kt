package ch.evtevex.bring.connect.ui.storefront

/**
 * Marker interface with no members. It adds no behaviour to its implementers.
 */
interface WillBeLoadedAsync {
    /**
     * The address the cell's content is loaded from once it is shown.
     */
    val url: String?
}
