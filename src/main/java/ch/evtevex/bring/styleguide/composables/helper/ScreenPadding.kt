package ch.evtevex.bring.styleguide.composables.helper

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Widest the content of a screen gets; on wider screens the rest is split as side padding. */
private val MAX_CONTENT_WIDTH = 600.dp

/**
 * [availableContentSize] is the width left for the content, [additionalPaddingPerSide] the padding
 * each side needs so that content of that width is centred on the screen.
 */
data class ScreenPadding(
    val additionalPaddingPerSide: Dp,
    val availableContentSize: Dp,
)

@Composable
fun getScreenPadding(): ScreenPadding {
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    val contentWidth = minOf(screenWidth, MAX_CONTENT_WIDTH)
    return ScreenPadding(
        additionalPaddingPerSide = (screenWidth - contentWidth) / 2,
        availableContentSize = contentWidth,
    )
}

val screenPadding: ScreenPadding
    @Composable @JvmName("currentScreenPadding") get() = getScreenPadding()
