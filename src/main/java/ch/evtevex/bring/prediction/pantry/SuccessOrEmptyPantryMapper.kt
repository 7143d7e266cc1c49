/*
 * Unwraps a NetworkResult into its pantry on success. Any failed request reaches downstream as a
 * value instead of an error.
 */
package ch.evtevex.bring.prediction.pantry

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.prediction.pantry.model.BringListPantry
import io.reactivex.rxjava3.functions.Function

/**
 * Holds no state, so one shared instance serves every map call.
 */
object SuccessOrEmptyPantryMapper : Function<NetworkResult<BringListPantry>, BringListPantry> {

    override fun apply(result: NetworkResult<BringListPantry>): BringListPantry {
        // Non-success results become an empty pantry.
        return when (result) {
            is NetworkResult.Success -> result.data
            else -> BringListPantry(emptyList(), emptyList())
        }
    }
}
