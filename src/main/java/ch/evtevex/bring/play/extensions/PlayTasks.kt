/*
 * Adapts a Play services Task into an RxJava Single that emits the task's result or error.
 */
package ch.evtevex.bring.play.extensions

import com.google.android.gms.tasks.Task

import io.reactivex.rxjava3.core.Single

fun <T : Any> Task<T>.toSingle(): Single<T> {
    return when {
        // For an already finished task, the result is read at subscription; a failed task makes
        // reading it throw, which fromCallable emits as an error.
        isComplete -> Single.fromCallable { result }
        else -> Single.create<T> { emitter -> addOnCompleteListener(SingleEmitterListener(emitter)) }
    }
}
