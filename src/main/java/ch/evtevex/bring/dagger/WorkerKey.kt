package ch.evtevex.bring.dagger

import androidx.work.ListenableWorker
import dagger.MapKey
import kotlin.reflect.KClass

/**
 * Key of the worker map behind [ch.evtevex.bring.work.BringInjectableWorkerFactory]: the worker
 * class that the bound factory creates.
 */
@MapKey
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class WorkerKey(val value: KClass<out ListenableWorker>)
