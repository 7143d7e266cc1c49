package ch.evtevex.bring.inspirations.ui.stream

/**
 * Reducer, which clears the deeplink data and the loading state.
 */
internal object Clear : BringInspirationStreamReducer {

    /**
     * Only these two fields reset; scroll positions and everything else carry over.
     */
    override fun reduce(previousState: BringInspirationStreamViewState) = previousState.copy(
        deeplinkData = null,
        isContentLoading = false,
    )
}
