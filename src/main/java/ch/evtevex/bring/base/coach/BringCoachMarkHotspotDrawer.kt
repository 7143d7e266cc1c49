/*
 * Holds two paints for the highlighted spot. eraser uses PorterDuff CLEAR, so whatever it draws is
 * cleared to transparent, and hotspot fills with the accent color at alpha 80.
 */
package ch.evtevex.bring.base.coach

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode

import ch.evtevex.bring.R

class BringCoachMarkHotspotDrawer(context: Context) {
    val eraser: Paint = Paint().apply {
        color = 0x00ffffff
        alpha = 0
        isAntiAlias = true
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    val hotspot: Paint = Paint().apply {
        color = context.getColor(R.color.color_accent)
        alpha = 80
        isAntiAlias = true
    }
}
