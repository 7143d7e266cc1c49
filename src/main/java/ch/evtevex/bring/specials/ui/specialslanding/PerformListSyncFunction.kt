/*
 * Replaces any sync result with a fixed completion message, without inspecting it.
 */
package ch.evtevex.bring.specials.ui.specialslanding

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Function

object PerformListSyncFunction : Function<SyncResult, Any> {
  override fun apply(it: SyncResult) = "Sync completed"
}
