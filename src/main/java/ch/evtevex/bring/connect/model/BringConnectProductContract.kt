package ch.evtevex.bring.connect.model

/**
 * Marker interface with no members, implemented by BringConnectProductDetails.
 */
interface BringConnectProductContract
