/*
 * Read-only source of advertising settings, where empty means not yet known.
 */
package ch.evtevex.common.tracking.advertising

import java.util.Optional

interface AdvertisingIdProvider {

    val advertisingSystemSettings: Optional<AdvertisingSystemSettings>
}
