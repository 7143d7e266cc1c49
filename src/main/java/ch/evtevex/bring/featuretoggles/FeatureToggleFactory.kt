/*
 * Turns ConfigurableTracking collections into FeatureToggleTracking lists under the same keys, via
 * a companion function.
 */
package ch.evtevex.bring.featuretoggles

import ch.evtevex.common.featuretoggles.model.FeatureToggleTracking
import ch.evtevex.common.tracking.model.ConfigurableTracking

class FeatureToggleFactory {
    companion object {
        /**
         * Null input gives null; an empty map or an empty iterable gives an empty result, and
         * mapValues keeps the keys in their original order.
         */
        fun <K : Any?> mapTrackingData(map: Map<K, Iterable<ConfigurableTracking>>?): Map<K, List<FeatureToggleTracking>>? {
            return run {
                map?.mapValues { it ->
                    val value1 = it.value
                    // Each element becomes one FeatureToggleTracking with category, action, label
                    // and value copied across, so a key holding [t1, t2] ends up with two entries.
                    return@mapValues value1.map(
                            { it -> FeatureToggleTracking(it.category, it.action, it.label, it.value) })
                }
            }
        }
        
    }
}
