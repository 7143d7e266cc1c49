/*
 * Subscribes to the fragment's view-state stream, writing each value into Compose state, and
 * returns an effect result that disposes that subscription.
 */
package ch.evtevex.bring.onboarding.tasks

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.internal.observers.LambdaObserver

fun viewStateSubscriptionEffect(
    fragment: BringOnboardingTasksFragment,
    viewState: MutableState<BringOnboardingTasksViewState>,
): DisposableEffectResult {
    // ON_ERROR_MISSING leaves stream errors unhandled here, so RxJava routes them to its global
    // error handler.
    val disposable = fragment.viewStateObservable.subscribe(
        viewStateConsumer(viewState), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION
    )
    // Cast needed by disposeObserverEffect's parameter type; it throws if subscribe returns any
    // other Disposable.
    return disposeObserverEffect(disposable as LambdaObserver<*>)
}
