/*
 * Holds a named set of base URLs for the REST APIs. toString, equals and hashCode use only the
 * name, so two sets with one name but different URLs are equal.
 */
package ch.evtevex.bring.lib.rest

import ch.evtevex.bring.utils.extensions.orDefaultIfBlank

data class BringEndpoints(
	private val name: String,
	val coreApi: String,
	val connectApi: String,
	val connectBrackApi: String,
	val offersApi: String,
	val trackingApi: String,
	val partnerApi: String) {

	override fun toString(): String {
		return name
	}

	override fun equals(other: Any?): Boolean {
		return other is BringEndpoints && name == other.name
	}

	override fun hashCode(): Int {
		return name.hashCode()
	}

	/**
	 * The copy keeps this name, so it still equals the original. Each URL goes through
	 * orDefaultIfBlank with the matching field of defaultEndpoints.
	 */
	fun applyDefaults(defaultEndpoints: BringEndpoints) = copy(
		coreApi = coreApi.orDefaultIfBlank(defaultEndpoints.coreApi),
		connectApi = connectApi.orDefaultIfBlank(defaultEndpoints.connectApi),
		connectBrackApi = connectBrackApi.orDefaultIfBlank(defaultEndpoints.connectBrackApi),
		offersApi = offersApi.orDefaultIfBlank(defaultEndpoints.offersApi),
		trackingApi = trackingApi.orDefaultIfBlank(defaultEndpoints.trackingApi),
		partnerApi = partnerApi.orDefaultIfBlank(defaultEndpoints.partnerApi),
	)
}
