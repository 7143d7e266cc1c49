/*
 * Resets each worker in the manager's set and returns true. A worker's exception propagates out of
 * call.
 */
package ch.evtevex.bring.core

import java.util.concurrent.Callable

internal class ResetWorkersCallable(private val manager: FactoryResetManager) : Callable<Boolean> {
            override fun call(): Boolean {
               manager.resetWorkers.forEach { it.reset() }
               return true
            }
         }
