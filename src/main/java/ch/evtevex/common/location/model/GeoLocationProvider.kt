/*
 * Origins a GeoLocation can carry; @Keep stops shrinking from removing or renaming these
 * constants.
 */
package ch.evtevex.common.location.model

import androidx.annotation.Keep

@Keep
enum class GeoLocationProvider {
  DEVICE,
  USER_INPUT,
  IP_ADDRESS,
  FALLBACK,
}
