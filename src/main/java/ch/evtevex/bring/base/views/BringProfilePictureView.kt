/*
 * Square rounded profile picture whose size, corner radius and border width come from a dp preset,
 * a pixel size or a profile dimension object. Outside the layout preview, construction applies the
 * small preset and a placeholder image first. A dimension attribute, a border colour attribute and
 * a border width attribute then override them in that order. onMeasure reports size on both axes
 * regardless of constraints, so every setter stores size and requests a layout.
 */
package ch.evtevex.bring.base.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import ch.evtevex.bring.R
import com.makeramen.roundedimageview.RoundedImageView
import ch.evtevex.bring.base.R as BaseR

@SuppressLint("CustomViewStyleable")
class BringProfilePictureView(context: Context, attrs: AttributeSet?) : RoundedImageView(context, attrs) {
    /**
     * Pixel edge length used by onMeasure; while it is 0 the view measures as zero size.
     */
    var size = 0

    init {
        val profilePictureDimension = Dimension.SMALL
        isOval = false
        scaleType = ImageView.ScaleType.CENTER_CROP
        if (!isInEditMode) {
            setImageResource(R.drawable.profilepicturedummy)
            setProfilePictureDimension(profilePictureDimension)
        }
        if (attrs != null) {
            val bringTypedArray = context.theme
                .obtainStyledAttributes(attrs, BaseR.styleable.BringProfilePictureView, 0, 0)
            // Only an in-range dimension attribute replaces the small preset; a missing value
            // reads as -1 and yields null.
            getProfilePictureDimensionFromAttrs(bringTypedArray)
                ?.let { dimension -> setProfilePictureDimension(dimension) }

            // Index 0 holds the border color
            @ColorRes val borderColor = bringTypedArray.getResourceId(
                0,
                R.color.bringProfileBorder
            )
            bringTypedArray.recycle()
            setBorderColor(ContextCompat.getColor(context, borderColor))

            val roundedTypedArray = context.obtainStyledAttributes(attrs, BaseR.styleable.RoundedImageView, 0, 0)
            // Index 2 holds the border width
            val attrBorderWidth = roundedTypedArray.getDimensionPixelSize(2, -1).toFloat()
            // -1 marks an absent border width attribute, which keeps the width from the dimension;
            // a given attribute overrides it.
            if (attrBorderWidth != -1f) {
                borderWidth = attrBorderWidth
            }

            roundedTypedArray.recycle()
        } else {
            setProfilePictureDimension(profilePictureDimension)
            setBorderColor(ContextCompat.getColor(context, R.color.bringProfileBorder))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(size, size)
    }

    fun setProfilePictureDimension(pictureSize: Float) {
        // The border is 1/23 of the edge and the corner radius is half of it: for 92 px that gives
        // a 4 px border and a radius of 46.
        borderWidth = pictureSize / 23
        cornerRadius = pictureSize / 2
        size = pictureSize.toInt()
        requestLayout()
    }

    fun setProfilePictureDimension(profilePictureDimension: Dimension) {
        borderWidth = dip2px(profilePictureDimension.borderWidth).toFloat()
        cornerRadius = dip2px(profilePictureDimension.radius).toFloat()
        size = dip2px(profilePictureDimension.width)
        requestLayout()
    }

    /**
     * The dimensions of [BringUserProfileView] (its layout attribute or its code constructor).
     */
    fun setProfilePictureDimension(profilePictureDimension: ProfilePictureDimension) {
        borderWidth = dip2px(profilePictureDimension.borderWidth).toFloat()
        cornerRadius = dip2px(profilePictureDimension.radius).toFloat()
        size = dip2px(profilePictureDimension.width)
        requestLayout()
    }

    /**
     * Converts dp to px with the system display density and truncates: 2.6 dp at density 2.625
     * gives 6.825, stored as 6.
     */
    private fun dip2px(value: Float): Int = (value * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Width, corner radius and border width of each preset, in dp.
     */
    enum class Dimension(val width: Float, val radius: Float, val borderWidth: Float) {
        LARGE(
            width = 90f,
            radius = 45f,
            borderWidth = 4f
        ),
        MEDIUM(
            width = 40f,
            radius = 23f,
            borderWidth = 2.6f
        ),
        SMALL(
            width = 24f,
            radius = 12f,
            borderWidth = 1f
        )
    }

    /**
     * Reads the attribute as an ordinal into Dimension; -1 or any out-of-range value gives null.
     */
    companion object {
        // Index 1 holds the dimension
        @JvmStatic
        fun getProfilePictureDimensionFromAttrs(attrs: TypedArray): Dimension? = Dimension.values().getOrNull(
            index = attrs.getInt(1, -1)
        )
    }
}
