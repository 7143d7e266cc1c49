/*
 * Reads a fragment-result bundle. When it holds a discount and the activity has a current
 * brochure, it pushes one add or remove event into the activity's add-to-list intent.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import android.os.Bundle
import androidx.core.os.BundleCompat
import ch.evtevex.android.common.offer.BrochureDiscount
import ch.evtevex.bring.bringoffers.ui.viewer.add2list.AddToListEvent
import ch.evtevex.bring.bringoffers.ui.viewer.add2list.ListActionType
import kotlin.ranges.coerceIn

/**
 * Turns an add-to-list fragment result into an [AddToListEvent].
 */
internal class AddToListResultListener(private val activity: BringBrochureGalleryActivity) {

  fun onFragmentResult(requestKey: String, result: Bundle) {
    // A missing discount or brochure drops the result without notice, and the request key is never
    // checked.
    val discount = BundleCompat.getParcelable(result, "result_discount", BrochureDiscount::class.java) ?: return
    val brochure = activity.brochure ?: return
    val isDelete = result.getBoolean("result_is_delete", false)
    // Quantity is clamped to 1..99, so 0 becomes 1 and 150 becomes 99. The item uuid and spec are
    // read only for removals. The reported position is the zero-based current page plus one, so
    // page 0 is sent as 1.
    activity.addToListIntent.accept(
      AddToListEvent(
        discount,
        brochure,
        if (isDelete) ListActionType.REMOVE else ListActionType.ADD,
        result.getInt("result_quantity", 1).coerceIn(1, 99),
        if (isDelete) result.getString("result_existing_item_uuid") else null,
        if (isDelete) result.getString("result_existing_spec") else null,
        activity.currentPosition + 1,
      ),
    )
  }
}
