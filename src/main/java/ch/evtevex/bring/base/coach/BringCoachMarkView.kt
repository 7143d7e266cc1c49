/*
 * Draws a coach-mark overlay before the child views: a tinted backdrop over the whole canvas, two
 * circles at the showcase point, then the text callout. The public fields hold the position and
 * state each draw reads. The two drawers supply the paints and lay out the callout text.
 */
package ch.evtevex.bring.base.coach

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.widget.RelativeLayout

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.BringTextTypefaceSpan

class BringCoachMarkView(ctx: Context, attrs: AttributeSet?) : RelativeLayout(ctx, attrs, 0) {

    val hotspotDrawer = BringCoachMarkHotspotDrawer(ctx)
    val calloutDrawer = BringCoachMarkCalloutDrawer(ctx)

    /**
     * A negative coordinate, the default, skips the overlay so only the children are drawn.
     */
    var showcaseX = -1
    var showcaseY = -1
    var calloutLeft = 0
    var calloutTop = 0
    var radius = 0
    var coachMark: BringCoachMark? = null
    var hotspotAlpha = 0
    var alteredText = false
    val backgroundColor = Color.parseColor("#87303F47")

    init {
        calloutDrawer.titleSpan = BringTextTypefaceSpan(ctx, R.font.museo_sans_rounded_700)
        calloutDrawer.detailSpan = BringTextTypefaceSpan(ctx, R.font.museo_sans_rounded_500)
    }

    override fun dispatchDraw(canvas: Canvas) {
        val coachMark = coachMark
        // check the conditions necessary for rendering this showcase
        if (showcaseX < 0 || showcaseY < 0 || coachMark == null) {
            super.dispatchDraw(canvas)
            return
        }

        // flush this
        val alteredText = this.alteredText
        // Read and reset once per draw, so a text change reaches the callout drawer in only the
        // next frame.
        this.alteredText = false

        // fill the canvas with background
        canvas.drawColor(backgroundColor)
        val centerX = showcaseX.toFloat()
        val centerY = showcaseY.toFloat()
        val hotspotRadius = radius.toFloat()
        val hotspot = hotspotDrawer.hotspot
        hotspot.alpha = hotspotAlpha
        // The eraser paint goes first and the hotspot paint at hotspotAlpha over it, both with the
        // same center and radius.
        canvas.drawCircle(centerX, centerY, hotspotRadius, hotspotDrawer.eraser)
        canvas.drawCircle(centerX, centerY, hotspotRadius, hotspot)
        val x = calloutLeft.toFloat()
        val y = calloutTop.toFloat()
        // The callout width is the canvas width less the coach mark's left and right space: 1080
        // with 40 and 40 gives 1000. Slots 0 and 1 of bestTextPosition take the callout's top-left
        // corner and slot 2 takes that width.
        val calloutWidthLimit = canvas.width - coachMark.rightSpace - coachMark.leftSpace
        calloutDrawer.bestTextPosition[0] = x
        calloutDrawer.bestTextPosition[1] = y
        calloutDrawer.bestTextPosition[2] = calloutWidthLimit.toFloat()
        calloutDrawer.draw(canvas, alteredText)
        super.dispatchDraw(canvas)
    }
}
