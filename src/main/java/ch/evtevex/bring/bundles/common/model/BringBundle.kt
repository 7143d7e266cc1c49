/*
 * Bundle model that sync stores as Gson JSON, and @Keep keeps the shrinker from renaming its
 * serialized fields.
 */
package ch.evtevex.bring.bundles.common.model

import androidx.annotation.Keep

@Keep
data class BringBundle(
        val bundleId: String,
        val name: Map<String, String>,
        val activeFrom: String?,
        val activeTo: String?,
        val backgroundColor: String?,
        val foregroundColor: String?,
        val imageUrl: String?,
        val lottieAnimationUrl: String?,
        val bringTrackingCategory: String?
)
