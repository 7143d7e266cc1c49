/*
 * Closed set of item decorations; all are stateless singletons except Ad, which carries an
 * optional bitmap.
 */
package ch.evtevex.bring.homeview.common.mapper

import android.graphics.Bitmap

sealed class BringItemEmbellishment {
    data object ItemDetailImage : BringItemEmbellishment()
    /**
     * The bitmap is a mutable var that takes part in the generated equals, so reassigning it
     * changes how lists of embellishments compare.
     */
    data class Ad(var adFlavorIndicator: Bitmap? = null) : BringItemEmbellishment() {

        override fun toString(): String {
            return "Ad(adFlavorIndicator=$adFlavorIndicator)"
        }
    }

    data object NewBadge : BringItemEmbellishment()
    data object OnOffer : BringItemEmbellishment()

    data object Convenient : BringItemEmbellishment()
    data object Urgent : BringItemEmbellishment()
    data object Discount : BringItemEmbellishment()
}
