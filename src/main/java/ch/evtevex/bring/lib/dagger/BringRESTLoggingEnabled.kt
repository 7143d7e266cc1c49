package ch.evtevex.bring.lib.dagger

import javax.inject.Qualifier

/**
 * Qualifies the Boolean that tells whether HTTP traffic is logged (the developer setting
 * "dev-file-logging-enabled"); provided by common.lib.dagger.CommonLibModule.
 */
@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class BringRESTLoggingEnabled
