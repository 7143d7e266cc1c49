/*
 * Completion listener that passes a Task's outcome to a Single emitter: the result as success, or
 * the exception raised while reading it as an error.
 */
package ch.evtevex.bring.play.extensions

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import io.reactivex.rxjava3.core.SingleEmitter

internal class SingleEmitterListener<T : Any>(private val emitter: SingleEmitter<T>) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        try {
            emitter.onSuccess(task.result)
        } catch (e: Exception) {
            emitter.onError(e)
        }
    }
}
