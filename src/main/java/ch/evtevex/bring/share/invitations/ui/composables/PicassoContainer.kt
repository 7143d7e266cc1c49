/*
 * Wraps a single Picasso instance in an internal data class.
 */
package ch.evtevex.bring.share.invitations.ui.composables

import com.squareup.picasso.Picasso

internal data class PicassoContainer(
    val picasso: Picasso
)
