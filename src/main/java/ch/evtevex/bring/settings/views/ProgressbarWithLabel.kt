package ch.evtevex.bring.settings.views

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes

import ch.evtevex.bring.R
import ch.evtevex.bring.settings.R.styleable

class ProgressbarWithLabel(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val progressBar: ImageView
    private val label: TextView
    private var progressValue = 0
    private var defaultPercentProgress = 0.8f
    private var defaultBarLength = 0f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Weights are recomputed only for an exact width; other modes keep the previous weights.
        when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.EXACTLY -> {
                val widthSize = MeasureSpec.getSize(widthMeasureSpec)
                // Weights must be set before super measures, because LinearLayout shares out space
                // by weight while measuring.
                calcWeights(widthSize)
            }
        }
        // Always call the super method last.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Example: width 500, defaultBarLength 50, progressValue 0: percentMin 0.1, bar weight 10,
     * label weight 90, summing to MAX_WEIGHT.
     */
    fun calcWeights(width: Int) {
        val percentDefault = defaultPercentProgress
        val percentMin = defaultBarLength / width
        val percentCurrent = percentDefault - percentMin
        val weightExtra = progressValue * percentCurrent
        val weightBar = MAX_WEIGHT * percentMin + weightExtra
        val lpBar = progressBar.layoutParams as LayoutParams
        lpBar.weight = weightBar
        val lpLabel = label.layoutParams as LayoutParams
        lpLabel.weight = MAX_WEIGHT - weightBar
        requestLayout()
    }

    /**
     * Sets the bar length in percent (0–100) and the text shown after the bar. The weights are
     * recomputed at once when the view already has a width, otherwise on the next measure.
     */
    fun setProgressWithLabel(progress: Int, labelText: CharSequence) {
        progressValue = progress
        label.text = labelText
        if (width > 0) {
            calcWeights(width)
        } else {
            requestLayout()
        }
    }

    fun setProgressBarColor(@ColorRes color: Int) {
        // SRC mode draws the colour in place of the drawable's own pixels.
        progressBar.drawable.colorFilter = PorterDuffColorFilter(context.getColor(color), PorterDuff.Mode.SRC)
    }

    companion object {
        private const val MAX_WEIGHT = 100f
    }

    init {
        defaultPercentProgress = 0.8f
        if (attrs != null && context != null) {
            val attributes = context.theme.obtainStyledAttributes(
                    attrs, styleable.ProgressbarWithLabel, 0, 0)
            try {
                defaultPercentProgress = attributes.getFloat(1, defaultPercentProgress)
            } catch (e: Exception) {
                // Default value can not be retrieved.
                // It is okay to use code configured default.
            }
            try {
                defaultBarLength = attributes.getDimension(0, defaultBarLength)
                // getDimension already gives pixels, so the length is not scaled again.
            } finally {
                // Recycled in finally so the typed array is released even if reading the dimension
                // throws.
                attributes.recycle()
            }
        }
        orientation = HORIZONTAL
        // Bar and label weights always add up to MAX_WEIGHT, so together they fill the width.
        weightSum = MAX_WEIGHT
        inflate(context, R.layout.widget_progressbar_with_label, this)
        progressBar = findViewById(R.id.progressBar)
        label = findViewById(R.id.label)
    }
}
