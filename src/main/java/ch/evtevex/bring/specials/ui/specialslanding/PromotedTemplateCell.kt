/*
 * Holds the data for one template card in a recycler list. Each constructor value is copied into a
 * read-only property, and category and isFavorite are derived from isAd and isPromoted. The list
 * diff calls areItemsTheSame to decide whether two cells are the same item by imageUrl and title.
 * It then calls contentsTheSame to decide whether the matched item needs a rebind. equals and
 * hashCode instead cover all thirteen stored constructor values.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse

class PromotedTemplateCell(
  likeCount: Int,
  type: BringTemplateViewModelType,
  cellTrackingConfig: TrackingConfigurationResponse?,
  moduleTrackingConfig: TrackingConfigurationResponse?,
  uuid: String,
  contentSrcUrl: String,
  title: String,
  attribution: String?,
  campaign: String?,
  imageUrl: String,
  tags: List<String>,
  isPromoted: Boolean,
  isAd: Boolean) : BringRecyclerViewCell {
  val uuid = uuid
  val contentSrcUrl = contentSrcUrl
  val type = type
  val tags = tags
  val title = title
  val attribution = attribution
  val campaign = campaign
  val imageUrl = imageUrl
  val isPromoted = isPromoted
  val isAd = isAd
  // tracking category of the cell
  val category = when (isAd) {
    true -> "AdTracking"
    false -> "Content"
  }
  /**
   * This is true only when the cell is neither promoted nor an ad. For example, isPromoted=false
   * and isAd=false gives true, while either flag set gives false.
   */
  val isFavorite = !isPromoted && !isAd
  val likeCount= likeCount
  val cellTrackingConfig = cellTrackingConfig
  val moduleTrackingConfig = moduleTrackingConfig

  /**
   * The view type is fixed at 11, while SectionLeadCell uses 12, so the two cell kinds report
   * different types.
   */
  override val viewType: Int
    get() = 11

  /**
   * Identity ignores uuid, so two cells with equal imageUrl and title count as one item. A changed
   * title makes the diff treat the cell as a removal plus an insertion rather than an update.
   */
  override fun areItemsTheSame(other: BringRecyclerViewCell): Boolean {
    return other is PromotedTemplateCell && imageUrl == other.imageUrl && title == other.title
  }

  /**
   * Only title, attribution, contentSrcUrl, campaign and likeCount are compared. A change to just
   * tags, type, the flags or the tracking configs does not mark a matched item as changed.
   */
  override fun contentsTheSame(other: BringRecyclerViewCell): Boolean {
    return other is PromotedTemplateCell && title == other.title && attribution == other.attribution && contentSrcUrl == other.contentSrcUrl && campaign == other.campaign && likeCount == other.likeCount
  }

  override fun equals(o: Any?): Boolean {
    if (this === o) {
      return true
    }
    if (o !is PromotedTemplateCell) {
      return false
    }
    val that = o
    if (uuid != that.uuid) {
      return false
    }
    if (contentSrcUrl != that.contentSrcUrl) {
      return false
    }
    if (type != that.type) {
      return false
    }
    if (tags != that.tags) {
      return false
    }
    if (title != that.title) {
      return false
    }
    if (attribution != that.attribution) {
      return false
    }
    if (campaign != that.campaign) {
      return false
    }
    if (imageUrl != that.imageUrl) {
      return false
    }
    if (isPromoted != that.isPromoted) {
      return false
    }
    if (isAd != that.isAd) {
      return false
    }
    if (likeCount != that.likeCount) {
      return false
    }
    if (cellTrackingConfig != that.cellTrackingConfig) {
      return false
    }
    return moduleTrackingConfig == that.moduleTrackingConfig
  }

  /**
   * The hash combines fields with the multiplier 31 in the same order as equals, and a null field
   * adds 0. Equal cells therefore always produce equal hashes.
   */
  override fun hashCode(): Int {
    var result = uuid.hashCode()
    result = 31 * result + contentSrcUrl.hashCode()
    result = 31 * result + type.hashCode()
    result = 31 * result + tags.hashCode()
    result = 31 * result + title.hashCode()
    result = 31 * result + (attribution?.hashCode() ?: 0)
    result = 31 * result + (campaign?.hashCode() ?: 0)
    result = 31 * result + imageUrl.hashCode()
    result = 31 * result + isPromoted.hashCode()
    result = 31 * result + isAd.hashCode()
    result = 31 * result + likeCount.hashCode()
    result = 31 * result + (cellTrackingConfig?.hashCode() ?: 0)
    result = 31 * result + (moduleTrackingConfig?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "PromotedTemplateCell(uuid=$uuid, contentSrcUrl=$contentSrcUrl, type=$type, tags=$tags, title=$title, attribution=$attribution, campaign=$campaign, imageUrl=$imageUrl, isPromoted=$isPromoted, isAd=$isAd, likeCount=$likeCount, cellTrackingConfig=$cellTrackingConfig, moduleTrackingConfig=$moduleTrackingConfig)"
  }
}
