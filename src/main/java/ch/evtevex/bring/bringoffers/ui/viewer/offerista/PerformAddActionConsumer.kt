/*
 * Writes an add-to-list action into the list. It builds a brochure discount attribute from the
 * event, takes the found item or creates a new one, and selects that item with the attribute
 * through the list content manager. It runs as the doOnSuccess step of PerformAddActionFunction.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.add2list.AddToListEvent
import ch.evtevex.bring.core.listcontent.model.BringBrochureDiscountAttribute
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringItemModificationType

import io.reactivex.rxjava3.functions.Consumer

import java.util.Optional

import org.joda.time.DateTime
import org.joda.time.DateTimeZone

internal class PerformAddActionConsumer(
    private val interactor: BringBrochureGalleryInteractor,
    private val event: AddToListEvent,
    private val specification: String?,
) : Consumer<Optional<BringItem>> {
  override fun accept(itemOptional: Optional<BringItem>) {
    val a2l = event.discount
    val brochure = event.brochure

    val discountUuid = a2l.discountUuid
    // A blank company identifier is stored as null.
    val companyIdentifier = brochure.companyIdentifier.takeIf { it.isNotBlank() }
    val sectionName = a2l.newItemSection
    val iconName = a2l.newItemIcon

    // Active dates are converted to UTC and written as ISO-8601 strings; a missing date stays
    // null.
    val startDate = a2l.activeFrom?.let { DateTime(it).toDateTime(DateTimeZone.UTC).toString() }
    val endDate = a2l.activeTo?.let { DateTime(it).toDateTime(DateTimeZone.UTC).toString() }

    val discountAttr =
        BringBrochureDiscountAttribute(
            discountUuid,
            "BROCHURE",
            companyIdentifier,
            sectionName,
            iconName,
            startDate,
            endDate,
        )

    var item = itemOptional.orElse(null)

    if (item == null) {
      // A new item has no uuid, and its item id falls back to the discount name when newItemId is
      // blank.
      item =
          BringItem(
              null,
              a2l.newItemId.ifBlank { a2l.name },
              a2l.name,
              specification ?: "",
          )
    }

    // Skip if the first discount attribute already equals the new one to avoid a duplicate 'select' call
    val existingDiscounts = item.attributes.filterIsInstance<BringBrochureDiscountAttribute>()
    if (existingDiscounts.firstOrNull() == discountAttr) {
      return
    }

    // The item is passed in whether it was found or just built, and the change is recorded as a
    // manual edit.
    interactor.listContentManager.selectBringItemWithAttribute(
        item,
        discountAttr,
        BringItemModificationType.MANUAL_EDIT,
    )
  }
}
