/*
 * Holds location details (source, country, city, postal code, coordinates and accuracy radius),
 * with every field nullable and defaulting to null, so an instance can be built even when any
 * value is absent.
 */
package ch.evtevex.bring.location.rest.response

data class BringChangeZipCodeResponse(val source: String? = null,
                                      val countryIsoCode: String? = null,
                                      val countryName: String? = null,
                                      val cityName: String? = null,
                                      val postalCode: String? = null,
                                      val latitude: Double? = null,
                                      val longitude: Double? = null,
                                      val accuracyRadius: Double? = null)
