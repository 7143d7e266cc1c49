/*
 * Models the bundle overview reply as a list of entries, each holding an id, active period, names
 * keyed by string, colors, image and animation links and a tracking category.
 */
package ch.evtevex.bring.bundles.common.retrofit

import androidx.annotation.Keep

@Keep
data class BringBundlesResponse(val bundles: List<BringBundleResponse>) {

    /**
     * Every field is nullable, so callers must handle absent values.
     */
    @Keep
    data class BringBundleResponse(val bundleId: String?,
                                   val activeFrom: String?,
                                   val activeTo: String?,
                                   val name: Map<String, String>?,
                                   val backgroundColor: String?,
                                   val foregroundColor: String?,
                                   val imageUrl: String?,
                                   val lottieAnimationUrl: String?,
                                   val bringTrackingCategory: String?)
}
