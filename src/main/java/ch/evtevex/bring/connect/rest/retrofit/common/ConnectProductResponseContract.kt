package ch.evtevex.bring.connect.rest.retrofit.common

/**
 * Marker interface with no members; implementing it requires nothing further.
 */
interface ConnectProductResponseContract
