package ch.evtevex.bring.inspirations.ui.stream

/**
 * Reducer, which updates state according to offline or online state.
 *
 * @param isOffline True, if we are offline.
 */
internal class OfflineOnline(
    private val isOffline: Boolean,
) : BringInspirationStreamReducer {

    /**
     * Refreshing ends either way, whether going offline or back online.
     */
    override fun reduce(previousState: BringInspirationStreamViewState) = previousState.copy(
        offline = isOffline,
        refreshing = false,
    )
}
