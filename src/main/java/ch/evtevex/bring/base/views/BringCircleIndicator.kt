/*
 * Keeps every dot of a CircleIndicator3 tinted with one stored colour, and reapplies that tint
 * whenever the parent rebuilds its dots, so a colour set before the dots exist still reaches them.
 */
package ch.evtevex.bring.base.views

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import androidx.core.view.ViewCompat
import me.relex.circleindicator.CircleIndicator3

public class BringCircleIndicator constructor(
    context: Context,
    attrs: AttributeSet?
) : CircleIndicator3(context, attrs, 0) {

    public var drawableColor: Int = Color.WHITE

    override fun createIndicators(count: Int, position: Int) {
        super.createIndicators(count, position)
        // Freshly created dots carry no tint, so the stored colour is applied again here.
        updateColor(drawableColor)
    }

    public fun updateColor(drawableColor: Int) {
        this.drawableColor = drawableColor
        val tint = ColorStateList.valueOf(drawableColor)
        for (i in 0 until childCount) {
            ViewCompat.setBackgroundTintList(getChildAt(i), tint)
        }
    }
}
