package ch.evtevex.bring.base.dagger

import javax.inject.Qualifier

/**
 * Marks the app-wide Gson instance.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class BringAppGson
