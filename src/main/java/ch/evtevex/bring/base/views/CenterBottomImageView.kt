/*
 * Image view that draws its drawable at intrinsic size, centred horizontally and pinned to the
 * bottom edge, and recomputes the matrix each time the frame is set.
 */
package ch.evtevex.bring.base.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView

class CenterBottomImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        scaleType = ImageView.ScaleType.MATRIX
    }

    override fun setFrame(frameLeft: Int, frameTop: Int, frameRight: Int, frameBottom: Int): Boolean {
        val changed = super.setFrame(frameLeft, frameTop, frameRight, frameBottom)
        val drawable = getDrawable() ?: return changed
        val frameWidth = (frameRight - frameLeft).toFloat()
        val frameHeight = (frameBottom - frameTop).toFloat()
        val drawableWidth = drawable.intrinsicWidth.toFloat()
        val drawableHeight = drawable.intrinsicHeight.toFloat()
        val drawableRealWidth = drawableWidth * 1f
        val drawableRealHeight = drawableHeight * 1f
        val matrix = imageMatrix
        matrix?.setScale(1f, 1f, 0f, 0f)
        // Shifts by half the spare width and all of the spare height: a 100×40 drawable in a
        // 300×200 frame lands at x 100, y 160. A larger drawable gets negative offsets and spills
        // past the left and top.
        matrix?.postTranslate((frameWidth - drawableRealWidth) / 2, frameHeight - drawableRealHeight)
        imageMatrix = matrix
        return changed
    }
}
