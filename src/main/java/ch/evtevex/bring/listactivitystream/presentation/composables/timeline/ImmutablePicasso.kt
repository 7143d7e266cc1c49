/*
 * Wraps a nullable Picasso instance in a data class whose equality compares that instance.
 */
package ch.evtevex.bring.listactivitystream.presentation.composables.timeline

import com.squareup.picasso.Picasso

data class ImmutablePicasso(
    val picasso: Picasso?,
)
