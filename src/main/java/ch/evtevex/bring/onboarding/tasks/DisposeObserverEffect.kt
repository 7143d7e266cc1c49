/*
 * Adapts an RxJava lambda observer into a Compose DisposableEffectResult, so leaving the
 * composition disposes the subscription through DisposableHelper.
 */
package ch.evtevex.bring.onboarding.tasks

import androidx.compose.runtime.DisposableEffectResult
import io.reactivex.rxjava3.internal.disposables.DisposableHelper
import io.reactivex.rxjava3.internal.observers.LambdaObserver

fun disposeObserverEffect(observer: LambdaObserver<*>): DisposableEffectResult {
    return object : DisposableEffectResult {
        override fun dispose() {
            DisposableHelper.dispose(observer)
        }
    }
}
