package ch.evtevex.bring.lib.helpers

/**
 * The network state helper stands in the networking package; older code imports it from here.
 */
typealias BringNetworkUtil = ch.evtevex.bring.networking.BringNetworkUtil
