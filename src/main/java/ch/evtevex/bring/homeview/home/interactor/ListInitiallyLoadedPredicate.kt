/*
 * Matches only BringListContentInitiallyLoaded events, so a filter using it passes that event type
 * and drops every other list content event.
 */
package ch.evtevex.bring.homeview.home.interactor

import ch.evtevex.bring.core.listcontent.model.BringListContentEvent

object ListInitiallyLoadedPredicate : io.reactivex.rxjava3.functions.Predicate<BringListContentEvent> {
    override fun test(bringListContentEvent: BringListContentEvent): Boolean {
        return bringListContentEvent is BringListContentEvent.BringListContentInitiallyLoaded
    }
}
