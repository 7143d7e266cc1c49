package ch.evtevex.bring.connect.ui.storefront

/**
 * Marker interface with no members. It adds no behaviour to its implementers.
 */
interface WillBeLoadedAsync
