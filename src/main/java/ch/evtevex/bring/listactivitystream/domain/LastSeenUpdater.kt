/*
 * Saves the date of the first session in a loaded activity stream as the list's last-seen
 * timestamp. Failures and streams without sessions leave the stored value unchanged.
 */
package ch.evtevex.bring.listactivitystream.domain

import ch.evtevex.bring.listactivitystream.data.model.BringListActivitystream
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Consumer

internal class LastSeenUpdater(
   private val interactor: BringListActivitystreamInteractor,
   private val listUuid: String
) : Consumer<NetworkResult<BringListActivitystream>> {

   override fun accept(it: NetworkResult<BringListActivitystream>) {
      if (it is NetworkResult.Success) {
         // Only the first session is used, so the order of the sessions from the server decides
         // which date is stored.
         it.data.sessions.firstOrNull()?.let { session ->
            interactor.lasSettings.setLastSeenModuleTimestamp(listUuid, session.sessionDate)
         }
      }
   }
}
