package ch.evtevex.bring.prediction.pantry

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.prediction.pantry.model.BringListPantry
import io.reactivex.rxjava3.functions.Function

object SuccessOrEmptyPantryMapper : Function<NetworkResult, BringListPantry> {

    override fun apply(result: NetworkResult): BringListPantry {
        // Non-success results become an empty pantry; success data that isn't a BringListPantry
        // makes the cast throw.
        return when (result) {
            is NetworkResult.Success -> result.data as BringListPantry
            else -> BringListPantry(emptyList(), emptyList())
        }
    }
}
