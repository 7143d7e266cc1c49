/*
 * Holds one IP address string returned for the device.
 */
package ch.evtevex.bring.lib.rest.retrofit.response

data class DeviceIPResponse(val ip: String)
