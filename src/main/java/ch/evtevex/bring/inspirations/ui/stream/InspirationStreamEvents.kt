package ch.evtevex.bring.inspirations.ui.stream

import android.os.Parcelable
import android.view.View
import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent.BringInspirationStreamPost
import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent.BringInspirationStreamTemplate
import ch.evtevex.bring.templates.common.model.BringContentOrigin
import ch.evtevex.bring.templates.ui.common.BringTemplateViewModelType
import ch.evtevex.common.tracking.response.TrackingConfigurationResponse
import kotlinx.parcelize.Parcelize

/**
 * A tap on a template card or one of its buttons. view is the card's image when the card itself
 * was tapped, so the apply screen can animate from it; null for the buttons.
 */
class InspirationStreamTemplateEvent(
    val view: View?,
    val type: BringTemplateViewModelType,
    val template: BringInspirationStreamTemplate,
)

/**
 * A tap on one of a post's actions or its share button.
 */
class InspirationStreamPostEvent(val post: BringInspirationStreamPost)

/**
 * Playback of a post's video: viewed when it started, stopped with the share watched (0-100).
 */
sealed class InspirationStreamVideoEvent(val post: BringInspirationStreamPost) {
    class VideoViewedEvent(post: BringInspirationStreamPost) : InspirationStreamVideoEvent(post)
    class VideoStoppedEvent(post: BringInspirationStreamPost, val watchedPercentage: Int) : InspirationStreamVideoEvent(post)
}

/**
 * A filter chosen in the chip row or among the promoted filters.
 */
data class InspirationStreamFilterEvent(
    val id: String,
    val tags: List<String>,
    val name: String,
    val isActive: Boolean,
    val contentOrigin: BringContentOrigin,
    val campaign: String,
    val tracking: TrackingConfigurationResponse?,
)

/**
 * A template was changed on another screen (saved, edited, deleted); the stream reloads with the
 * filters that were selected.
 */
data class InspirationStreamTemplateChangeEvent(
    val selectedFilters: List<String>,
    val templateUuid: String?,
)

/**
 * What the stream opens with: the filter (by id or by tags) and the entry to scroll to that a
 * deep link names, the toolbar title, and whether the toolbar offers a way back.
 */
@Parcelize
data class InspirationStreamDeeplinkData(
    val filterId: String? = null,
    val filterTags: List<String> = emptyList(),
    val title: String? = null,
    val isValid: Boolean = false,
    val entryId: String? = null,
    val canGoBack: Boolean = false,
) : Parcelable
