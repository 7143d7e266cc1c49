/*
 * Fills the whole draw area with a color through an outer blur mask, so only a soft halo outside
 * the area's rectangle is painted while its inside stays unpainted. An instance is passed where a
 * DrawScope lambda is expected and builds a fresh Paint on every call.
 */
package ch.evtevex.bring.styleguide.composables.helper

import android.graphics.BlurMaskFilter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class ShadowAlongEdgesDraw(
    private val blurRadius: Dp,
    val color: Color,
) : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        val canvas = drawScope.drawContext.canvas
        val paint = Paint()
        val internalPaint = paint.asFrameworkPaint()
        // At zero blur no mask is set, so the full rectangle is filled solid in the color.
        if (blurRadius != 0.dp) {
            internalPaint.maskFilter =
                BlurMaskFilter(
                    drawScope.run { blurRadius.toPx() },
                    BlurMaskFilter.Blur.OUTER,
                )
        }
        internalPaint.color = color.toArgb()
        canvas.drawRect(
            left = 0f,
            top = 0f,
            right = drawScope.size.width,
            bottom = drawScope.size.height,
            paint = paint,
        )
    }
}
