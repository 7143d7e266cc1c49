package ch.evtevex.bring.pantry.ui

import io.reactivex.rxjava3.functions.Function

/**
 * Turns a failed prediction load into the error state. The throwable is ignored here; only the
 * "ERROR" event is tracked.
 */
internal class PredictionsMultiFunction(
    private val interactor: BringPantryInteractor,
) : Function<Throwable, PantryStateReducers> {
    override fun apply(t: Throwable): PantryStateReducers {
        interactor.firebaseAnalyticsTracker.trackGAEvent("PantryView", "ERROR", null)
        return ErrorReducer
    }
}
