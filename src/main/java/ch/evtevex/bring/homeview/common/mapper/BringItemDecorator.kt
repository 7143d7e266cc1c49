/*
 * Closed set of decorations an item view can carry; only the Ad variant holds data, a mutable,
 * nullable flavor indicator bitmap.
 */
package ch.evtevex.bring.homeview.common.mapper

import android.graphics.Bitmap

sealed class BringItemDecorator {
    data class Ad(var adFlavorIndicator: Bitmap?) : BringItemDecorator()
    data object ScrimLayer : BringItemDecorator()
    data object Discount : BringItemDecorator()
    data object NewBadge : BringItemDecorator()
    data object ItemDetailImage : BringItemDecorator()
    data object Selectable : BringItemDecorator()
}
