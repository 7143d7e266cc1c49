/*
 * Describes one inspiration stream filter. Parcelize generates the Parcelable code, so a filter
 * can be put into an Android Bundle or Intent; the colours, image URL and tracking may be null.
 */
package ch.evtevex.bring.inspirations.model

import android.os.Parcelable
import ch.evtevex.bring.templates.common.model.BringContentOrigin
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import kotlinx.parcelize.Parcelize

@Parcelize
public data class BringInspirationStreamFilter(
  val id: String,
  val name: String,
  val tags: List<String>,
  val backgroundColor: String?,
  val foregroundColor: String?,
  val imageUrl: String?,
  val campaign: String,
  val isSpecial: Boolean,
  val contentOrigin: BringContentOrigin,
  val tracking: TrackingConfigurationResponse?,
) : Parcelable
