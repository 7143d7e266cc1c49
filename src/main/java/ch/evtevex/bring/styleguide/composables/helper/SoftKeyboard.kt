package ch.evtevex.bring.styleguide.composables.helper

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.imeAnimationTarget
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/** Reports whether the soft keyboard is shown, once now and again whenever that changes. */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SoftKeyboardStatus(onKeyboardStatusChanged: (Boolean) -> Unit) {
    val keyboardVisible = WindowInsets.isImeVisible
    val currentOnChanged by rememberUpdatedState(onKeyboardStatusChanged)
    LaunchedEffect(keyboardVisible) {
        currentOnChanged(keyboardVisible)
    }
}

/**
 * Calls [onAnimationEnd] each time a show or hide animation of the soft keyboard has finished,
 * that is when the keyboard inset has reached the animation's target.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OnKeyboardAnimationEnd(onAnimationEnd: () -> Unit) {
    val density = LocalDensity.current
    val ime = WindowInsets.ime
    val imeTarget = WindowInsets.imeAnimationTarget
    val currentOnAnimationEnd by rememberUpdatedState(onAnimationEnd)
    LaunchedEffect(ime, imeTarget, density) {
        snapshotFlow { ime.getBottom(density) != imeTarget.getBottom(density) }
            .distinctUntilChanged()
            .drop(1)
            .filter { animating -> !animating }
            .collect { currentOnAnimationEnd() }
    }
}
