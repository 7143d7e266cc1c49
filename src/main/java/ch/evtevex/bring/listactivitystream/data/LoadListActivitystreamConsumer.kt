/*
 * Turns a finished activity stream load into a status value for the manager's lasStatusStream. A
 * Success with at least one session gives LastModule. A Success with no sessions gives Empty. Any
 * other result clears the stream.
 */
package ch.evtevex.bring.listactivitystream.data

import ch.evtevex.bring.listactivitystream.data.model.BringListActivitystream
import ch.evtevex.bring.listactivitystream.data.model.BringListActivitystreamStatus
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Consumer
import java.util.Optional

internal class LoadListActivitystreamConsumer(private val listUuid: String,
                                                     private val manager: BringListActivitystreamManager) : Consumer<NetworkResult<*>> {
    override fun accept(networkResult: NetworkResult<*>) {
        val lasStatusStream = manager.lasStatusStream

        when (networkResult) {
            is NetworkResult.Success<*> -> {
                // The cast throws ClassCastException if a Success carries anything other than
                // BringListActivitystream.
                val listActivitystream = networkResult.data as BringListActivitystream
                // Only the first session in the list decides the status. For example, an empty
                // sessions list leads to Empty.
                val optionalLastSession = listActivitystream.sessions.firstOrNull()
                val listActivitystreamStatus = if (optionalLastSession != null) BringListActivitystreamStatus.LastModule(
                        listUuid,
                        manager.usersManager.localUserStore.getMe()?.publicUuid == optionalLastSession.publicUserUuid,
                        optionalLastSession.sessionDate
                ) else BringListActivitystreamStatus.Empty(listUuid = listUuid)
                lasStatusStream.onNext(Optional.of(listActivitystreamStatus))
            }
            else -> {
                lasStatusStream.onNext(Optional.empty())
            }
        }
    }
}
