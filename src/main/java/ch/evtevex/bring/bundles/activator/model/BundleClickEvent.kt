package ch.evtevex.bring.bundles.activator.model

/**
 * Events emitted as click actions in the activator screen.
 */
sealed class BundleClickEvent {
    /**
     * Both events carry the bundle identifier the click refers to.
     */
    data class Enable(val bundle: String) : BundleClickEvent()
    data class Cancel(val bundle: String) : BundleClickEvent()
}
