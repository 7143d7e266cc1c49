package ch.evtevex.bring.core.lists

import ch.evtevex.bring.networking.sync.SyncResult
import io.reactivex.rxjava3.functions.Function

/** Maps any model reset result to a successful sync. */
internal object BooleanToSuccessFunction : Function<Boolean, SyncResult> {

    /**
     * The input is ignored, so false also maps to Success.
     */
    override fun apply(any: Boolean): SyncResult {
        return SyncResult.Success
    }
}
