/*
 * Edit text with an optional start icon chosen by a styled attribute and a clear icon at its end
 * that appears while there is text. Tapping the clear icon empties the field and emits on
 * textClears. A text watcher redraws both icons after each change, and a touch listener checks for
 * a release inside the end padding. Without attributes, the clear behaviour is always installed
 * and there is no start icon.
 */
package ch.evtevex.bring.base.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import ch.evtevex.bring.R
import com.jakewharton.rxrelay3.PublishRelay
import ch.evtevex.bring.base.R as BaseR

@SuppressLint("ClickableViewAccessibility")
class BringEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(
    context,
    attrs,
    R.attr.editTextStyle
) {

    val textClears: PublishRelay<Unit> = PublishRelay.create()

    /**
     * Drawable id reused for the start slot on every icon update; 0 means no start icon.
     */
    private val startIconResource: Int

    init {

        if (attrs != null) {
            val typedArray = context.theme.obtainStyledAttributes(
                attrs,
                BaseR.styleable.BringEditText,
                R.attr.editTextStyle,
                0
            )
            // Index 1 holds the start icon mode, index 0 whether the clear button is shown
            startIconResource = when (StartIconMode.values()[typedArray.getInt(1, 0)]) {
                StartIconMode.NONE -> 0
                StartIconMode.SEARCH -> R.drawable.ic_bring_search
            }
            // The clear button defaults to shown when the attribute is absent.
            val showEndIcon = typedArray.getBoolean(0, true)
            typedArray.recycle()

            if (showEndIcon) {
                addTextChangedListener(object : TextWatcher {

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                        // Nothing to do here
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Nothing to do here
                    }

                    override fun afterTextChanged(s: Editable?) {
                        // Empty text gives 0, which removes the end icon, so the clear icon only
                        // shows while there is something to clear.
                        val crossIcon = if (s != null && !s.isEmpty()) R.drawable.ic_clear_text else 0
                        setStartAndEndIcon(startIconResource, crossIcon)
                    }
                })
                // Tapping the clear icon at the end empties the text
                setOnTouchListener { _, event ->
                    val clearIcon = compoundDrawables[2]
                    // A release counts as a tap on the icon when it lands in the right-side
                    // compound padding, where the end drawable is drawn: for a 300 px wide view
                    // with 48 px total right padding, any x of 252 or more hits.
                    if (clearIcon != null && event.action == MotionEvent.ACTION_UP &&
                        event.x >= width - totalPaddingRight
                    ) {
                        setText("")
                        // Emits after the text is already empty, so subscribers see the cleared
                        // state; returning true consumes the event.
                        textClears.accept(Unit)
                        true
                    } else {
                        false
                    }
                }
            }
        } else {
            startIconResource = 0
            addTextChangedListener(object : TextWatcher {

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    // Nothing to do here
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Nothing to do here
                }

                override fun afterTextChanged(s: Editable?) {
                    val crossIcon = if (s != null && !s.isEmpty()) R.drawable.ic_clear_text else 0
                    setStartAndEndIcon(startIconResource, crossIcon)
                }
            })
            // Tapping the clear icon at the end empties the text
            setOnTouchListener { _, event ->
                val clearIcon = compoundDrawables[2]
                if (clearIcon != null && event.action == MotionEvent.ACTION_UP &&
                    event.x >= width - totalPaddingRight
                ) {
                    setText("")
                    textClears.accept(Unit)
                    true
                } else {
                    false
                }
            }
        }

        // The layout preview shows both icons; at runtime the end icon starts hidden until the
        // watcher sees a change.
        if (isInEditMode) {
            setStartAndEndIcon(R.drawable.ic_bring_search, R.drawable.ic_clear_text)
        } else {
            setStartAndEndIcon(startIconResource, 0)
        }
    }

    fun setStartAndEndIcon(searchIcon: Int, clearIcon: Int) {
        // Exceptions thrown while resolving or setting the drawables are swallowed by runCatching
        // instead of crashing.
        runCatching { setCompoundDrawablesWithIntrinsicBounds(searchIcon, 0, clearIcon, 0) }
    }

    enum class StartIconMode {
        NONE,
        SEARCH
    }
}
