/*
 * Rx completion action that only logs that item-detail syncing finished.
 */
package ch.evtevex.bring.core.itemdetails

import io.reactivex.rxjava3.functions.Action

import timber.log.Timber

class SyncDoneAction : Action {

    override fun run() {
        Timber.d("...SYNCING BringListItemDetails DONE")
    }
}
