package ch.evtevex.bring.tracking.bringtracking.rest.service

/**
 * Takes a String result and discards it; calling has no effect.
 */
internal object TrackEventsCallback : Function1<String, Unit> {
    override operator fun invoke(it: String) {
        // The result is ignored
    }
}
