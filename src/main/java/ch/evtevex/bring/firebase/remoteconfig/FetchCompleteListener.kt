/*
 * Completes a Single when the remote config fetch-and-activate task finishes: success emits the
 * configuration unless the subscriber has disposed, which is only logged. An unsuccessful task is
 * ignored here; the failure listener in loadRemoteConfig reports it.
 */
package ch.evtevex.bring.firebase.remoteconfig

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import io.reactivex.rxjava3.core.SingleEmitter

import timber.log.Timber

internal class FetchCompleteListener(private val emitter: SingleEmitter<BringRemoteConfiguration>, private val configuration: BringRemoteConfiguration) : OnCompleteListener<Boolean> {
    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            if (!emitter.isDisposed) {
                emitter.onSuccess(configuration)
            } else {
                Timber.e("fetching remote config successful but emitter is already disposed")
            }
        }
    }
}
