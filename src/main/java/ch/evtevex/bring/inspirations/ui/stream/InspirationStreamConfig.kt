/*
 * Reads the default filter background and foreground colors from resources once, when the config
 * is constructed.
 */
package ch.evtevex.bring.inspirations.ui.stream

import android.content.Context

import androidx.core.content.ContextCompat

import ch.evtevex.bring.R

import javax.inject.Inject

class InspirationStreamConfig @Inject constructor(context: Context) {

    val defaultFilterBackgroundColor = ContextCompat.getColor(context, R.color.bringSecondaryButtonBackground)
    val defaultFilterForegroundColor = ContextCompat.getColor(context, R.color.bringSecondaryButtonForeground)
}
