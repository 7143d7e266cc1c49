/*
 * Paints a blurred shape with rounded top corners that fills the draw area, giving a shadow along
 * the top edge and top corners. Unlike an outer blur, the normal blur paints both inside and
 * outside the outline. A new Paint and Path are built on every draw.
 */
package ch.evtevex.bring.styleguide.composables.helper

import android.graphics.BlurMaskFilter
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class ShadowAlongTopRoundedEdgesDraw(
    private val blurRadius: Dp,
    val cornerRadius: Dp,
    val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val canvas = drawScope.drawContext.canvas
        val paint = Paint()
        val internalPaint = paint.asFrameworkPaint()
        // At zero blur no mask is set, and the shape is filled solid in the color.
        if (blurRadius != 0.dp) {
            internalPaint.maskFilter =
                BlurMaskFilter(
                    drawScope.run { blurRadius.toPx() },
                    BlurMaskFilter.Blur.NORMAL,
                )
        }
        internalPaint.color = color.toArgb()

        // Corners shrink by the blur radius in pixels. For example, 16dp corners with a 4dp blur
        // at density 2 give 32 - 8 = 24 px on both axes.
        val radius = CornerRadius(
            drawScope.run { cornerRadius.toPx() } - drawScope.run { blurRadius.toPx() },
            drawScope.run { cornerRadius.toPx() } - drawScope.run { blurRadius.toPx() },
        )

        // The shape reaches past the bottom edge so only the rounded top shows a shadow
        val path = Path().apply {
            addRoundRect(
                RoundRect(
                    rect = Rect(
                        offset = Offset(0f, 0f),
                        size = Size(
                            drawScope.size.width,
                            drawScope.size.height + drawScope.run { cornerRadius.toPx() },
                        ),
                    ),
                    topLeft = radius,
                    topRight = radius,
                    bottomRight = CornerRadius.Zero,
                    bottomLeft = CornerRadius.Zero,
                ),
                direction = Path.Direction.CounterClockwise,
            )
        }
        // Drawing goes to the underlying canvas with the framework-backed paint, which carries the
        // mask filter set above.
        canvas.drawPath(
            path,
            paint,
        )
    }
}
