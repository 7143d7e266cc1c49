/*
 * Starts item prediction for the BringItem held in the click result's pair, with both other
 * arguments null, and maps the answer to a Boolean through PerformItemPredictionFunction.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.core.listcontent.model.BringItem

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import kotlin.Pair

internal class ItemPredictionFunction(
    private val interactor: BringSpecialsLandingInteractor,
) : Function<Any, Single<Boolean>> {

    override fun apply(it: Any): Single<Boolean> {
        it as Pair<*, *>

        return interactor.itemPredictionManager.performItemPrediction(
            it.first as BringItem,
            null,
            null,
        ).map(PerformItemPredictionFunction)
    }
}
