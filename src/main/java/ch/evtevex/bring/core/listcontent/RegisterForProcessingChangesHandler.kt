/*
 * Accumulator for scan: it logs which reducer is applied to which state hash, then returns the
 * reducer's output as the next state.
 */
package ch.evtevex.bring.core.listcontent

import ch.evtevex.bring.core.listcontent.model.BringListContent
import io.reactivex.rxjava3.functions.BiFunction

internal class RegisterForProcessingChangesHandler(private val mgr: BringListContentManager) :
  BiFunction<BringListContent, BringListContentChangeReducer, BringListContent> {

    override fun apply(previousState: BringListContent, reducer: BringListContentChangeReducer): BringListContent {
        BringListContentManager.logListContentReducer(
          "Reducing " + previousState.hashCode() + " with " + reducer.javaClass.simpleName)
        // If the same instance comes back, the identity comparator treats it as no change and
        // drops it.
        return reducer.reduce(previousState)
    }
}
