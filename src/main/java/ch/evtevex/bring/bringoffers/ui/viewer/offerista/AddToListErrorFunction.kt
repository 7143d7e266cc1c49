/*
 * Built per AddToListEvent, so the error path can name the failing discount in the log and pass
 * the event's action type on to the error reducer.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.offerista

import ch.evtevex.bring.bringoffers.ui.viewer.add2list.AddToListEvent

import io.reactivex.rxjava3.functions.Function

import timber.log.Timber

/** Logs add-to-list errors and maps them to an error reducer. */
internal class AddToListErrorFunction(
    private val event: AddToListEvent
) : Function<Throwable, BringBrochureGalleryReducer> {
  override fun apply(error: Throwable): BringBrochureGalleryReducer {
    Timber.e(error, "Add2List: Failed for ${event.discount.name}")
    // The reducer receives only the action type; the throwable itself goes no further than the
    // log.
    return ShowListActionErrorReducer(event.actionType)
  }
}
