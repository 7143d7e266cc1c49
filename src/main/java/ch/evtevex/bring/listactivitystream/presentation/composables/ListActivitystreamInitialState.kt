/*
 * Draws an empty box that fills its parent and scrolls vertically, with no children.
 */
package ch.evtevex.bring.listactivitystream.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ListActivitystreamInitialState() {
    // The scroll state is remembered, so the offset survives recomposition.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
    }
}
