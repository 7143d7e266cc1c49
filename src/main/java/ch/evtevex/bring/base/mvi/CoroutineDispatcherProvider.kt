/*
 * Groups main, default and IO coroutine dispatchers in one value, each defaulting to the standard
 * Dispatchers instance.
 */
package ch.evtevex.bring.base.mvi

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

data class CoroutineDispatcherProvider(
    val main: CoroutineDispatcher = Dispatchers.Main,
    val default: CoroutineDispatcher = Dispatchers.Default,
    val io: CoroutineDispatcher = Dispatchers.IO
)
