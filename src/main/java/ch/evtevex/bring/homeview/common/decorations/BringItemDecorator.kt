/*
 * Closed set of decorations for an item: an ad with optional drawable, a new badge, or a detail
 * image.
 */
package ch.evtevex.bring.homeview.common.decorations

import android.graphics.drawable.Drawable

sealed class BringItemDecorator {
    data class Ad(val adFlavorDrawable: Drawable?) : BringItemDecorator()

    object NewBadge : BringItemDecorator()

    object ItemDetailImage : BringItemDecorator()
}
