package ch.evtevex.bring.lib.rest.okhttp

import javax.inject.Qualifier

/**
 * Marks the plain OkHttp client: no Bring headers, no token authorization.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class OkHttpBasic
