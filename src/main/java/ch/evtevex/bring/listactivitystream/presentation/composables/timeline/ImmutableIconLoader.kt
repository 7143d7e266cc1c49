/*
 * Wraps a nullable BringIconLoader in a data class whose equality compares the held loader.
 */
package ch.evtevex.bring.listactivitystream.presentation.composables.timeline

import ch.evtevex.bring.core.icons.BringIconLoader

data class ImmutableIconLoader(
    val iconLoader: BringIconLoader?,
)
