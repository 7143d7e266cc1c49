package ch.evtevex.bring.base.mvi

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements unidirectional user intent flow to states:
 * UI state changes are solely achieved by the user intents emitted by the UI.
 * No setters exist in this class, so state changes must be triggered via [sendUserIntent].
 *
 * The ui state is produced by passing the @see UserIntent through the intent connectors and
 * folding the resulting reducers over the @see UiState for the Ui.
 */
abstract class BringMviViewModel<S : UiState, I : UserIntent>(
    initialUiState: S,
    intentConnectors: List<IntentConnector<I, S>>,
    val crashReporting: BringCrashReporting
) : ViewModel() {

    val dispatcherProvider = CoroutineDispatcherProvider()

    /**
     * Current ui state, starting with the initial ui state
     */
    val _state = MutableStateFlow(initialUiState)

    /**
     * The current ui state, read-only, for the screen to collect.
     */
    val state: StateFlow<S>
        get() = _state.asStateFlow()

    /**
     * SharedFlow with user intents passed to the intent connectors to update state.
     * Has 0 replay.
     */
    val userIntentFlow = MutableSharedFlow<I>(replay = 0)

    init {

        /**
         * 1. Passes all @see UserIntent from [userIntentFlow] through all chains of [intentConnectors]
         * 2. All reducers from [intentConnectors] are merged, ...
         * 3. ... then folded over the present [_state]
         * 4. Results are wrapped into [IntentResult.Success], a caught exception into [IntentResult.Error]
         * 5. On success result, the [IntentResult.Success.uiState] is set as new state to [_state]
         * 6. On error result, it is reported, the replay cache of [userIntentFlow] is reset and
         *    [resumeIntentFlow] is triggered to restart the stream
         */
        val intents = intentConnectors.buildIntentTransformationStreams().toTypedArray()
        val resumeIntentFlow = Channel<Unit>(Channel.CONFLATED)
        // Conflated channel, so the first collection starts immediately and several restart
        // signals collapse into one; trySend here never suspends.
        resumeIntentFlow.trySend(Unit)

        viewModelScope.launch(dispatcherProvider.default) {
            // flatMapLatest cancels the failed inner flow on every resume signal and resubscribes
            // all connector streams.
            resumeIntentFlow.consumeAsFlow()
                .flatMapLatest {
                    // Each (re)start folds from the current state, so reducers after a restart
                    // build on the last successful state. runningFold first re-emits that seed.
                    merge(*intents)
                        .runningFold(_state.value) { accumulatedState, reducer ->
                            reducer.reduce(accumulatedState)
                        }
                        .map<S, IntentResult> { IntentResult.Success(it) }
                        .catch {
                            Timber.e("Exception in flow for ${this@BringMviViewModel.javaClass.simpleName}: $it")
                            // catch sees only upstream failures; after emitting the error, this
                            // inner flow completes until the collector sends a resume signal.
                            emit(IntentResult.Error(it))
                        }
                }
                .collect {
                    when (it) {
                        is IntentResult.Success<*> -> _state.value = it.uiState as S
                        is IntentResult.Error -> {
                            crashReporting.logAndReport(it.throwable, "Failure in Intent stream of ${this@BringMviViewModel.javaClass.simpleName}")
                            userIntentFlow.resetReplayCache()
                            // Restarts the stream without suspending the collector.
                            resumeIntentFlow.trySend(Unit)
                        }
                    }
                }
        }
    }

    /**
     * Builds the reducer stream of each connector from the user intents
     */
    private fun List<IntentConnector<I, S>>.buildIntentTransformationStreams(): List<Flow<BringMviOnMvvmReducer<S>>> = map { connector ->
        connector.buildIntentStream(
                intentFlow = userIntentFlow,
                scope = viewModelScope,
                dispatcher = dispatcherProvider.default
        )
    }

    /**
     * User event handler to emit ui-interaction intents
     */
    fun sendUserIntent(userIntent: I) {
        // With replay 0 and no buffer, emit suspends until every subscriber takes the intent and
        // drops it when none is subscribed. Launching keeps callers from blocking.
        viewModelScope.launch {
            userIntentFlow.emit(userIntent)
        }
    }
}

/**
 * Bridges an Rx [Observable] into a [Flow]; the subscription is disposed when the flow collector goes away.
 */
fun <T : Any> Observable<T>.toFlow(dispatcher: CoroutineDispatcher): Flow<T> {
    return callbackFlow {
        // trySend never suspends inside the Rx callback; its result is ignored, so a value that
        // cannot be buffered is dropped.
        val disposable = subscribe(
                { value -> trySend(value) },
                { error -> close(error) },
                { close() },
        )
        // awaitClose keeps the producer open until the collector cancels or the channel closes,
        // then disposes the Rx subscription.
        awaitClose { disposable.dispose() }
    }.flowOn(dispatcher)
}

/**
 * Bridges a [Flow] into an Rx [Observable]; collection runs in [scope] on [dispatcher] and is cancelled on dispose.
 */
fun <T : Any> Flow<T>.toObservable(
        scope: CoroutineScope,
        dispatcher: CoroutineDispatcher,
): Observable<T> {
    return Observable.create { emitter ->
        val job = scope.launch(dispatcher) {
            try {
                collect { value ->
                    if (emitter.isDisposed) {
                        cancel()
                    } else {
                        emitter.onNext(value)
                    }
                }
                if (!emitter.isDisposed) {
                    emitter.onComplete()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Throwable) {
                // Once disposed, the error is not passed to the emitter.
                if (!emitter.isDisposed) {
                    emitter.onError(e)
                } else {
                    cancel(CancellationException("Flow to Observable cancelled after downstream disposed", e))
                }
            }
        }
        // Disposing the Observable cancels the collecting coroutine.
        emitter.setCancellable { job.cancel() }
    }
}
