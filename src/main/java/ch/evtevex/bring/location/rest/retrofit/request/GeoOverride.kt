/*
 * Empty @Keep type for the geoOverride field of the zip-code change request.
 */
package ch.evtevex.bring.location.rest.retrofit.request

import androidx.annotation.Keep

@Keep
class GeoOverride
