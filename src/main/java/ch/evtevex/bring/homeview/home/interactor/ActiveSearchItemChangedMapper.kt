/*
 * Wraps a pair of an active search item and the list content in an
 * ActiveItemFromSearchChangedReducer, adding the first-run flag read from the interactor's user
 * settings when each value is mapped.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.homeview.home.reducer.ActiveItemFromSearchChangedReducer

import io.reactivex.rxjava3.functions.Function

internal class ActiveSearchItemChangedMapper(private val interactor: BringHomeListInteractor) :
    Function<Any, Any> {
    override fun apply(t: Any): Any {
        // Only the Pair type is checked here; a value that is not a Pair throws ClassCastException
        // at once.
        t as Pair<BringItem, BringListContent>
        return ActiveItemFromSearchChangedReducer(
            t.second,
            interactor.userSettings.isFirstRun,
            t.first
        )
    }
}
