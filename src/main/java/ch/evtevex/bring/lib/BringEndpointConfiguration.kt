package ch.evtevex.bring.lib

import ch.evtevex.bring.networking.retrofit.BringEndpoints
import ch.evtevex.bring.production

/**
 * The release build talks to the production endpoints; their base URLs (each ending in '/', as
 * Retrofit requires) are configured in [production].
 */
fun productionRelease(): BringEndpoints = production()
