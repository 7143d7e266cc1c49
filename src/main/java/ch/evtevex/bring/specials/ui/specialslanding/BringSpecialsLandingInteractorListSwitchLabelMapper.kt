/*
 * Maps any SyncResult to one fixed label, whatever the sync outcome.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.networking.sync.SyncResult

import io.reactivex.rxjava3.functions.Function

object BringSpecialsLandingInteractorListSwitchLabelMapper : Function<SyncResult, String> {

    override fun apply(syncResult: SyncResult): String {
        return "List switch complete"
    }
}
