/*
 * Puts the stream into its loading state before content arrives and stores the deeplink so
 * InspirationStreamLoaded can resolve it.
 */
package ch.evtevex.bring.inspirations.ui.stream

import ch.evtevex.bring.inspirations.ui.stream.BringInspirationStreamFragment.InspirationStreamDeeplinkData

/**
 * Reducer, which defines the loading state for the Inspiration Stream fragment.
 */
internal class InspirationStreamLoading(
    private val showExtendedInspirationCard: Boolean,
    private val deeplinkData: InspirationStreamDeeplinkData
) : BringInspirationStreamReducer {

    /**
     * A filter position of -1 makes InspirationStreamLoaded use its initial active-state rule
     * unless this deeplink points at a filter or content.
     */
    override fun reduce(previousState: BringInspirationStreamViewState) = previousState.copy(
        scrollPositionFilters = -1,
        scrollPositionStream = -1,
        deeplinkData = deeplinkData,
        isContentLoading = true,
        usePlaceholder = showExtendedInspirationCard,
    )
}
