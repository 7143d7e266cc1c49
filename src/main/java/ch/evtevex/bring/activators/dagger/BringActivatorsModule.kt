package ch.evtevex.bring.activators.dagger

import dagger.Module

/**
 * Dagger module object with no bindings or members of its own.
 */
@Module
object BringActivatorsModule {
}
