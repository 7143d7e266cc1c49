/*
 * Request payload holding just an install UUID, with value equality from the data class.
 */
package ch.evtevex.bring.featuretoggles.rest.retrofit.request

data class BringFeatureToggleRequest(val installUuid: String)
