/*
 * Serves the specials front configuration from cached JSON storage under the specials directory.
 */
package ch.evtevex.bring.specials.store

import ch.evtevex.bring.specials.model.BringSpecialsFront
import ch.evtevex.common.persistence.files.CachedJsonStorage
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringSpecialsFrontStore @Inject constructor(val cachedJsonStorage: CachedJsonStorage) {

    /**
     * The uuid only seeds the default Success passed to storage; the file name stays fixed.
     */
    fun getSpecialsFrontConfig(uuid: String): BringSpecialsFront.Success = cachedJsonStorage.getCachedObjectOrDefault(
        "specials/",
        "specials-front-config.json",
        BringSpecialsFront.Success(uuid)
    )
}
