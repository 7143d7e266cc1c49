package ch.evtevex.bring.core.listcontent.store.reducer

import ch.evtevex.bring.core.listcontent.BringListContentChangeReducer
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.utils.BringTicToc

/**
 * @param reducersInOrder list of reducers, which will be executed strictly sequential in the order they are passed to this constructor
 */
class BringCombineReducer(vararg reducersInOrder: BringListContentChangeReducer) : BringListContentChangeReducer {
	val reducers: Array<out BringListContentChangeReducer>

	init {
		this.reducers = reducersInOrder
	}

	/**
	 * With no reducers the input state is returned as is.
	 */
	override fun reduce(previousState: BringListContent): BringListContent {
		var newState = previousState
		val tictoc = BringTicToc(System.currentTimeMillis(), this, "")
		// Each reducer receives the previous reducer's output, so a later reducer sees and may
		// overwrite earlier changes.
		for (reducer in reducers) {
			// Laps bracket each reducer so its own duration can be read from the timer.
			tictoc.lap("Reducing with " + reducer.javaClass.simpleName)
			newState = reducer.reduce(newState)
			tictoc.lap("Reduced with " + reducer.javaClass.simpleName)
		}
		tictoc.toc()
		return newState
	}
}
