/*
 * An image view that switches to matrix scaling when a crop type is set in XML. On each frame
 * change it scales the drawable to cover the padded area and shifts it so one edge or the center
 * stays in view. The constructor reads cropType, and setFrame builds the matrix after the
 * superclass has taken the new bounds.
 */
package ch.evtevex.bring.base.cropimageview

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatImageView

import ch.evtevex.bring.base.R

class CropImageView : AppCompatImageView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CropImageView)
            // A value of -1 means no crop type; the view then keeps its usual scale type, and
            // setFrame leaves the matrix alone.
            cropType = typedArray.getInt(R.styleable.CropImageView_cropType, -1)
            if (cropType != -1) {
                scaleType = ImageView.ScaleType.MATRIX
            }
            typedArray.recycle()
        }
    }

    override fun setFrame(l: Int, t: Int, r: Int, b: Int): Boolean {

        val changed = super.setFrame(l, t, r, b)

        val drawable = drawable

        if (drawable == null) {
            return changed
        }

        val drawableWidth = drawable.intrinsicWidth
        val drawableHeight = drawable.intrinsicHeight

        val availableWidth = width - paddingLeft - paddingRight
        val availableHeight = height - paddingTop - paddingBottom

        if (cropType == -1) {
            return changed
        }

        // early out if no change is needed
        if (availableHeight <= 0 || availableWidth <= 0) {
            return changed
        }

        val m = imageMatrix

        // The larger factor makes the image cover both sides. A 100x200 drawable in a 300x300 area
        // gives factors 3 and 1.5, so the scale is 3, width binds, and the drawn height is 600,
        // 300 too tall.
        val widthFactor = availableWidth.toFloat() / drawableWidth.toFloat()
        val heightFactor = availableHeight.toFloat() / drawableHeight.toFloat()
        var scale = heightFactor
        val bindWidth = widthFactor > heightFactor
        if (bindWidth) {
            scale = widthFactor
        }
        m.setScale(scale, scale)
        val drawButWidth = drawableWidth.toFloat() * scale
        val drawButHeight = drawableHeight.toFloat() * scale
        var dX = 0f
        var dY = 0f
        // When height binds, the extra width is cut: types 3, 4 and 5 align the right edge, 6 and
        // 7 center, and other types keep the left edge.
        if (!bindWidth) {
            when {
                cropType == 3 || cropType == 4 || cropType == 5 -> dX = availableWidth - drawButWidth
                cropType == 6 || cropType == 7 -> dX = (availableWidth - drawButWidth) / 2
            }
        }
        // When width binds, types 2, 5 and 7 align the bottom edge (dY -300 in the example above),
        // 1 and 4 center (dY -150), and other types keep the top.
        if (bindWidth) {
            // vertical offset depending on the crop type
            when {
                cropType == 2 -> dY = availableHeight - drawButHeight
                cropType == 7 || cropType == 5 -> dY = availableHeight - drawButHeight
                cropType == 1 -> dY = (availableHeight - drawButHeight) / 2
                cropType == 4 -> dY = (availableHeight - drawButHeight) / 2
            }
        }
        m.postTranslate(dX, dY)
        imageMatrix = m
        return changed
    }

    var cropType: Int = -1
}
