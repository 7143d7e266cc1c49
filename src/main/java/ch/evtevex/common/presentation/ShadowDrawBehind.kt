/*
 * Paints a colored rectangle the size of the drawing area behind the content, with an outer blur,
 * so only a soft halo outside the bounds shows. ShadowDrawBehind is the draw function, and
 * shadowAlongEdges hands it to drawBehind.
 */
package ch.evtevex.common.presentation

import android.graphics.BlurMaskFilter
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class ShadowDrawBehind constructor(
  private val radius: Dp,
  private val color: Color,
) : (DrawScope) -> Unit {

  override fun invoke(scope: DrawScope) = with(scope) {
    drawIntoCanvas {
      val frameworkPaint = Paint()

      val frameworkPaintNative = frameworkPaint.asFrameworkPaint()
      // A zero radius skips the mask filter, leaving a solid unblurred rectangle.
      if (radius != 0.dp) {
        // OUTER draws nothing inside the shape and blurs only outside it. The radius is converted
        // from dp to pixels by screen density.
        frameworkPaintNative.maskFilter =
          (BlurMaskFilter(radius.toPx(), BlurMaskFilter.Blur.OUTER))
      }
      frameworkPaintNative.color = color.toArgb()
      it.drawRect(0f, 0f, size.width, size.height, frameworkPaint)
    }
  }
}

/**
 * Draws a blurred shadow of [color] around the edges of the content, outside its bounds.
 */
fun Modifier.shadowAlongEdges(color: Color, radius: Dp = 8.dp): Modifier =
  drawBehind(ShadowDrawBehind(radius, color))
