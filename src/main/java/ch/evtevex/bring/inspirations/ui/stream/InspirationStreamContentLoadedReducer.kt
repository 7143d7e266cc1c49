/*
 * Turns loaded stream content into the screen's cell list and ends refreshing. Each entry becomes
 * a template or post cell, and the back-to-top cell is added or dropped according to the card
 * count. When the selection covers all filter tags, the promoted filters are placed in front under
 * a section title. Each post cell gets a video type and URL chosen from the post's DASH and plain
 * links, plus flags describing its two actions.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.R
import ch.evtevex.bring.base.mvi.BringMviReducer
import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell
import ch.evtevex.bring.base.recyclerview.cells.BringBasicHorizontalListCell
import ch.evtevex.bring.base.recyclerview.cells.TextResourceCell
import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent
import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent.BringInspirationStreamPost
import ch.evtevex.bring.inspirations.model.BringInspirationStreamContent.BringInspirationStreamTemplate
import ch.evtevex.bring.inspirations.ui.common.ImageLoadingInfo
import ch.evtevex.bring.inspirations.ui.common.InspirationViewType
import ch.evtevex.bring.inspirations.ui.common.PostCell
import ch.evtevex.bring.inspirations.views.exoplayer.ExoPlayerVideoType
import ch.evtevex.bring.templates.ui.common.calculateImageRatio
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank

internal class InspirationStreamContentLoadedReducer(val inspirationStream: List<BringInspirationStreamContent>) :
    BringInspirationStreamReducer {
    override fun reduce(previousState: BringInspirationStreamViewState): BringInspirationStreamViewState {
        // Promoted filters show only when the selected tags equal the full tag list. List equality
        // compares elements in order, so the same tags in a different order hide them.
        val promotedFilterCellsToShow = previousState.promotedFilterCells.takeIf { previousState.selectedFilters == previousState.allFilterTags } ?: emptyList()
        // The back-to-top check runs on the stream cells alone, before the title and promoted row
        // are prepended. Those two cells therefore never count toward the five, and the
        // back-to-top cell stays last.
        val streamCells = inspirationStream.mapStreamCells()
            .updateBackToTopCellIfNeeded()

        // The loaded entries replace the previous stream cells rather than being appended.
        return previousState.copy(
            streamCells = buildList<BringRecyclerViewCell> {
                // The title and horizontal row are added together or not at all, and the row wraps
                // the promoted cells under a fixed id.
                if (promotedFilterCellsToShow.isNotEmpty()) {
                    add(TextResourceCell(InspirationViewType.SECTION_TITLE, R.string.INSPIRATIONS_STREAM_PROMOTED_FILTER_TITLE))
                    add(
                        BringBasicHorizontalListCell(
                            "promoted-filters",
                            promotedFilterCellsToShow,
                            InspirationViewType.PROMOTED_FILTER
                        )
                    )
                }
                addAll(streamCells)
            },
            refreshing = false
        )
    }
}

/**
 * One cell per stream entry: a template card or a post card.
 */
internal fun List<BringInspirationStreamContent>.mapStreamCells(): List<BringRecyclerViewCell> =
    asSequence()
            .map { streamEntry ->
                when (streamEntry) {
                    is BringInspirationStreamTemplate -> mapTemplateToCell(streamEntry)
                    is BringInspirationStreamPost -> streamEntry.let {
                        // DASH wins when both links are set. A blank DASH link falls through to
                        // the plain video link, and with neither link the type is NONE, so the URL
                        // becomes null.
                        var videoType = if (it.videoDASHStreamUrl.isNotNullOrBlank()) {
                            ExoPlayerVideoType.DASH
                        } else if (it.videoUrl.isNotNullOrBlank()) {
                            ExoPlayerVideoType.STANDARD
                        } else {
                            ExoPlayerVideoType.NONE
                        }

                        // the URL handed to the player matches the chosen video type
                        val videoUrl: String? = when (videoType) {
                            ExoPlayerVideoType.STANDARD -> it.videoUrl
                            ExoPlayerVideoType.DASH -> it.videoDASHStreamUrl
                            ExoPlayerVideoType.NONE -> null
                        }

                        // An action counts as adding an item when its link contains
                        // "/items/purchase", and it is valid when the link is neither null nor
                        // blank. A null link therefore makes both flags false. The image ratio is
                        // taken from the post's width and height.
                        PostCell(
                            videoUrl = videoUrl,
                            videoType = videoType,
                            primaryActionText = it.primaryActionText,
                            primaryActionIsAddItem = it.primaryLink?.contains("/items/purchase") == true,
                            primaryActionValid = it.primaryLink.isNotNullOrBlank(),
                            secondaryActionText = it.secondaryActionText,
                            secondaryActionIsAddItem = it.secondaryLink?.contains("/items/purchase") == true,
                            secondaryActionValid = it.secondaryLink.isNotNullOrBlank(),
                            post = it,
                            imageLoadingInfo = ImageLoadingInfo(
                                url = it.imageUrl,
                                ratio = calculateImageRatio(it.imageWidth, it.imageHeight)
                            )
                        )
                    }
                }
            }.toList()
