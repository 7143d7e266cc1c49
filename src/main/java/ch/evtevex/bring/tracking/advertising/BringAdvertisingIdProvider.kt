/*
 * Exposes advertising system settings wrapped in an Optional, so callers must handle an empty
 * result.
 */
package ch.evtevex.bring.tracking.advertising

import ch.evtevex.bring.lib.advertising.BringAdvertisingSystemSettings
import java.util.Optional

interface BringAdvertisingIdProvider {

    fun getAdvertisingSystemSettings(): Optional<BringAdvertisingSystemSettings>
}
