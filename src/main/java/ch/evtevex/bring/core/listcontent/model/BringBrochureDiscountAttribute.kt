/*
 * Holds a brochure discount as an item attribute, which Moshi can read and write as JSON and which
 * can be passed as a Parcelable. Its start and end are strings that isActive parses to check the
 * current instant. Both mapping methods copy every field unchanged into the request form and the
 * response form.
 */
package ch.evtevex.bring.core.listcontent.model

import ch.evtevex.bring.core.listcontent.rest.retrofit.BringItemAttributeRequest
import ch.evtevex.bring.core.listcontent.rest.retrofit.response.BringItemAttributeResponse
import com.squareup.moshi.JsonClass
import java.time.Instant
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class BringBrochureDiscountAttribute(
  val uuid: String,
  val source: String,
  val companyBrn: String?,
  val newItemSection: String?,
  val newItemIcon: String?,
  val activeFrom: String?,
  val activeTo: String?
) : BringItemAttribute() {

  fun isActive(): Boolean {
    val now = Instant.now()
    // A missing or unparseable bound counts as absent, so the window is open on that side.
    val from = activeFrom?.let { runCatching { Instant.parse(it) }.getOrNull() }
    val to = activeTo?.let { runCatching { Instant.parse(it) }.getOrNull() }
    // Both ends are exclusive: at exactly the start instant, isAfter is false and the discount is
    // not yet active; at exactly the end instant, isBefore is false and it has already ended.
    val hasNotReachedBeginning = from?.let { !now.isAfter(it) } ?: false
    val hasPassedEnd = to?.let { !now.isBefore(it) } ?: false
    return !hasNotReachedBeginning && !hasPassedEnd
  }

  override fun mapAttributeToRequest(): BringItemAttributeRequest {
    return BringItemAttributeRequest.BrochureDiscount(
      uuid = uuid,
      source = source,
      companyBrn = companyBrn,
      newItemSection = newItemSection,
      newItemIcon = newItemIcon,
      activeFrom = activeFrom,
      activeTo = activeTo
    )
  }

  override fun mapAttributeToResponse(): BringItemAttributeResponse {
    return BringItemAttributeResponse.BrochureDiscount(
      uuid = uuid,
      source = source,
      companyBrn = companyBrn,
      newItemSection = newItemSection,
      newItemIcon = newItemIcon,
      activeFrom = activeFrom,
      activeTo = activeTo
    )
  }
}
