/*
 * Supplies a lazy-list item that adds empty space at the bottom.
 */
package ch.evtevex.bring.share.invitations.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The spacer's height equals the bottom system-bar inset, so the last real items can scroll clear
 * of the navigation bar.
 */
val shareListLambda: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        modifier = Modifier.windowInsetsBottomHeight(
            WindowInsets.systemBars
        )
    )
}
