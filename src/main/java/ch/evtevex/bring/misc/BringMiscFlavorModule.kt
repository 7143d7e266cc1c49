/*
 * Empty Dagger module included by BringMiscModule; it provides no bindings.
 */
package ch.evtevex.bring.misc

import dagger.Module

@Module(
        library = true,
        complete = false)
internal class BringMiscFlavorModule
