/*
 * Draws a coach mark's callout onto a canvas: an accent-filled box holding the title, a second box
 * below it holding the details, and a small triangular pointer toward the target.
 * bestTextPosition, title, details, coachMark and anchorPoint must be set before draw is called;
 * the dialog in this package sets the last four. Text layouts are cached in the two DynamicLayout
 * fields between draws.
 */
package ch.evtevex.bring.base.coach

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Point
import android.os.Build
import android.text.DynamicLayout
import android.text.Layout
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils

import ch.evtevex.bring.R
import ch.evtevex.bring.base.views.BringTextTypefaceSpan
import ch.evtevex.bring.utils.extensions.dip2px

class BringCoachMarkCalloutDrawer(val context: Context) {
    val paintTitle: TextPaint = TextPaint().apply {
        isAntiAlias = true
    }

    val paintDetail: TextPaint = TextPaint().apply {
        isAntiAlias = true
    }

    /**
     * The dialog sets these. draw reads coachMark and anchorPoint only for the pointer, and its !!
     * expects anchorPoint to be set whenever coachMark is.
     */
    var coachMark: BringCoachMark? = null
    var anchorPoint: Point? = null
    var title: SpannableString? = null
    var details: SpannableString? = null
    var titleSpan: BringTextTypefaceSpan? = null
    var detailSpan: BringTextTypefaceSpan? = null
    var dynamicTitleLayout: DynamicLayout? = null
    var dynamicDetailLayout: DynamicLayout? = null

    val background: Paint

    /**
     * draw reads this as the callout's left x, top y and width in canvas pixels. Each box spans
     * from left to left plus width.
     */
    val bestTextPosition = FloatArray(3)

    /**
     * One fill paint is shared by both boxes and the pointer, so they merge into one shape in the
     * accent color at full opacity.
     */
    init {
        background = Paint().apply {
            color = context.getColor(R.color.color_accent)
            alpha = 255
            strokeWidth = 20f
            isAntiAlias = true
        }
    }

    fun draw(canvas: Canvas, changedSize: Boolean) {
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(details)) {
            // Text wraps at the box width minus one margin on each side. With a width of 600 and a
            // 16 px margin, both layouts get 568 px.
            val widthDetail: Int = bestTextPosition[2].toInt() - context.resources.getDimensionPixelSize(R.dimen.bring_margin).times(2)

            var left = 0f
            var top = 0f
            var width = 0f

            // If changedSize is false and no layout has been built yet, the cached null makes also
            // skip this block, so nothing is drawn until a draw with a size change.
            if (!TextUtils.isEmpty(title)) {
                canvas.save()
                // Layouts are only rebuilt when the size changed; otherwise the cached one is reused
                dynamicTitleLayout = (if (changedSize) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        DynamicLayout.Builder.obtain(title!!, paintTitle, widthDetail)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .setLineSpacing(1f, 1f)
                            .setIncludePad(true)
                            .build()
                    } else {
                        @Suppress("DEPRECATION")
                        DynamicLayout(title!!, paintTitle, widthDetail, Layout.Alignment.ALIGN_NORMAL, 1f, 1f, true)
                    }
                } else {
                    dynamicTitleLayout
                })?.also { titleLayout: DynamicLayout? ->

                    top = bestTextPosition[1] + titleLayout!!.height + context.resources.getDimensionPixelSize(R.dimen.bring_margin).times(2)
                    left = bestTextPosition[0]
                    width = left + bestTextPosition[2]

                    canvas.drawRect(left, bestTextPosition[1], width, top, background)
                    // The text is inset by one margin from the box's left and top edges.
                    canvas.translate(left + context.resources.getDimensionPixelSize(R.dimen.bring_margin), bestTextPosition[1] + context.resources.getDimensionPixelSize(R.dimen.bring_margin))
                    titleLayout.draw(canvas)
                    canvas.restore()
                }
            }

            if (!TextUtils.isEmpty(details)) {
                canvas.save()
                dynamicDetailLayout = (if (changedSize) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        DynamicLayout.Builder.obtain(details!!, paintDetail, widthDetail)
                            .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                            .setLineSpacing(1f, 1.2f)
                            .setIncludePad(true)
                            .build()
                    } else {
                         @Suppress("DEPRECATION")
                        DynamicLayout(details!!, paintDetail, widthDetail, Layout.Alignment.ALIGN_NORMAL, 1.2f, 1f, true)
                    }
                } else {
                    dynamicDetailLayout
                })?.also { detailLayout: DynamicLayout? ->

                    if (dynamicTitleLayout != null) {
                        top = dynamicTitleLayout!!.height + bestTextPosition[1] + detailLayout!!.height + context.resources.getDimensionPixelSize(R.dimen.bring_margin).times(4)
                        left = bestTextPosition[0]
                        width = left + bestTextPosition[2]

                        canvas.drawRect(
                            left,
                            dynamicTitleLayout!!.height + bestTextPosition[1] + context.resources.getDimensionPixelSize(R.dimen.bring_margin).times(2),
                            width,
                            top,
                            background
                        )
                        canvas.translate(
                            left + context.resources.getDimensionPixelSize(R.dimen.bring_margin).toFloat(),
                            dynamicTitleLayout!!.height + bestTextPosition[1] + context.resources.getDimensionPixelSize(R.dimen.bring_margin).times(2)
                        )
                        detailLayout.draw(canvas)
                        canvas.restore()
                    }
                }
            }

            // The pointer is a triangle 14 dp wide and 7 dp deep whose tip lies at the target's x,
            // the same x the dialog gives the showcase. It uses the top value left by the boxes
            // above, which stays 0 if neither box was drawn.
            if (coachMark != null) {
                val shownAbove: Boolean
                val chatCoachX: Int = coachMark!!.target.point.x + anchorPoint!!.x
                canvas.save()
                val topSpace = Path()
                // The anchor y appears on both sides and cancels, so this tests topSpace against
                // the target's y. When true, the tip points down from the last box's bottom edge;
                // otherwise it points up from the callout top.
                shownAbove = anchorPoint!!.y + coachMark!!.topSpace < anchorPoint!!.y + coachMark!!.target.point.y
                if (shownAbove) {
                    topSpace.moveTo(
                        chatCoachX - 7.dip2px().toFloat(),
                        top
                    )
                    topSpace.lineTo(
                        chatCoachX.toFloat(),
                        top + 7.dip2px()
                    )
                    topSpace.lineTo(
                        chatCoachX + 7.dip2px().toFloat(),
                        top
                    )
                } else {
                    topSpace.moveTo(
                        chatCoachX - 7.dip2px().toFloat(),
                        bestTextPosition[1]
                    )
                    topSpace.lineTo(
                        chatCoachX.toFloat(),
                        bestTextPosition[1] - 7.dip2px()
                    )
                    topSpace.lineTo(
                        chatCoachX + 7.dip2px().toFloat(),
                        bestTextPosition[1]
                    )
                }
                topSpace.close()
                canvas.drawPath(topSpace, background)
                canvas.restore()
            }
        }
    }
}
