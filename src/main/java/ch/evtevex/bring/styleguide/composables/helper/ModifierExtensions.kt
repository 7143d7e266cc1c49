package ch.evtevex.bring.styleguide.composables.helper

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Share of black mixed into [binaryDiagonalGradient]'s second colour. */
private const val DIAGONAL_SHADE_FRACTION = 0.12f

/**
 * Fills the background in two tones split along the diagonal from the bottom start to the top
 * end corner: [color] above it, a darker shade of [color] below it.
 */
fun Modifier.binaryDiagonalGradient(color: Color): Modifier = drawBehind {
    drawRect(color)
    val lowerHalf = Path().apply {
        moveTo(0f, size.height)
        lineTo(size.width, 0f)
        lineTo(size.width, size.height)
        close()
    }
    drawPath(lowerHalf, lerp(color, Color.Black, DIAGONAL_SHADE_FRACTION))
}

/**
 * Draws a blurred shadow of [color] behind the top edge and the rounded top corners of the
 * content: [shadowWidth] is the blur radius in dp, [shadowHeight] the radius of the top corners.
 */
fun Modifier.shadowAlongTopRoundedEdges(shadowWidth: Float, shadowHeight: Dp, color: Color): Modifier =
    drawBehind(ShadowAlongTopRoundedEdgesDraw(blurRadius = shadowWidth.dp, cornerRadius = shadowHeight, color = color))
