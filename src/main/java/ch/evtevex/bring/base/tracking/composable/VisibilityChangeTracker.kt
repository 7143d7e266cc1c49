package ch.evtevex.bring.base.tracking.composable

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.onGloballyPositioned
import kotlin.math.max

/**
 * The Compose-only twin of [checkVisibilityInAndroidView]: reports true once the composable's
 * visible fraction inside its parent reaches [threshold], and false once it drops below it again
 * or leaves the composition after having been reported visible.
 */
fun Modifier.onVisibilityChanged(
    threshold: Float = 0.5f,
    onVisibilityChanged: (Boolean) -> Unit
): Modifier {
    // As in checkVisibilityInAndroidView, a fully hidden composable never counts as visible.
    val clampedThreshold = max(threshold, 0.01f)

    return composed {
        var visibilityTriggered by remember { mutableStateOf(false) }
        var currentVisibilityPercentage by remember { mutableFloatStateOf(0f) }

        val meetsVisibilityCriteria by remember {
            derivedStateOf { currentVisibilityPercentage >= clampedThreshold }
        }

        DisposableEffect(Unit) {
            onDispose {
                if (visibilityTriggered) {
                    onVisibilityChanged(false)
                }
            }
        }

        LaunchedEffect(meetsVisibilityCriteria) {
            if (meetsVisibilityCriteria && !visibilityTriggered) {
                onVisibilityChanged(true)
                visibilityTriggered = true
            } else if (!meetsVisibilityCriteria && visibilityTriggered) {
                onVisibilityChanged(false)
                visibilityTriggered = false
            }
        }

        onGloballyPositioned { coordinates ->
            currentVisibilityPercentage = getComposeVisibilityPercentage(coordinates) ?: 0f
        }
    }
}
