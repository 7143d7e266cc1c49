/*
 * Drops the sync result and returns the load intent this mapper was built with, so the next stage
 * of the initial load still has the list id.
 */
package ch.evtevex.bring.activities.members

import ch.evtevex.bring.activities.members.model.ManageMembersUserIntent
import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.functions.Function

class SyncResultInitialDataMapper constructor(
        private val initialData: ManageMembersUserIntent.OnInitialDataLoad,
) : Function<SyncResult, ManageMembersUserIntent.OnInitialDataLoad> {

    override fun apply(result: SyncResult): ManageMembersUserIntent.OnInitialDataLoad {
        return initialData
    }
}
