/*
 * Declares an empty Dagger module whose annotation marks it as overriding, incomplete and a
 * library.
 */
package ch.evtevex.bring.connect

import dagger.Module

@Module(
    overrides = true,
    complete = false,
    library = true
)
class BringConnectFlavorModule
