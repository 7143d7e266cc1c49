package ch.evtevex.bring.base.views

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

/**
 * An autocomplete textfield that works well with Material [TextInputLayout]s: it takes its hint from the enclosing
 * [TextInputLayout] and forwards focus changes to every registered focus change listener.
 */
class TextInputAutoCompleteEditText(context: Context, attrs: AttributeSet?) :
    AppCompatAutoCompleteTextView(context, attrs, 0) {
    @JvmField
    val focusChangedListeners: ArrayList<View.OnFocusChangeListener> = ArrayList()

    private val hintFromLayout: CharSequence?
        get() {
            val parent = textInputLayout
            return parent?.hint
        }

    override fun getHint(): CharSequence? {
        val parent = textInputLayout

        // Prefer the hint of the enclosing TextInputLayout over the hint of this view.
        if (parent != null && parent.hint != null && !parent.hint!!.isBlank()) {
            return parent.hint
        }
        return super.getHint()
    }

    /**
     * Nearest TextInputLayout among the View ancestors, not only the direct parent; null when
     * detached or when no ancestor is one.
     */
    val textInputLayout: TextInputLayout?
        get() {
            var vp = this.parent
            while (vp is View) {
                if (vp is TextInputLayout) {
                    return vp
                }
                vp = vp.parent
            }
            return null
        }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection? {
        val ic = super.onCreateInputConnection(outAttrs)

        // Leave a hint that is already set untouched, and skip when no connection was created.
        if (ic != null && outAttrs.hintText == null) {
            // If we don't have a hint, take it from the enclosing TextInputLayout
            outAttrs.hintText = hintFromLayout
        }
        return ic
    }

    /**
     * The most recently set listener is notified by the superclass handling; the others follow, in registration order.
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        for (l: View.OnFocusChangeListener in focusChangedListeners) {
            if (l !== onFocusChangeListener) {
                l.onFocusChange(this, focused)
            }
        }
    }

    /**
     * A non-null listener is appended, so repeated calls accumulate rather than replace; passing
     * null clears every registered listener at once.
     */
    override fun setOnFocusChangeListener(l: View.OnFocusChangeListener?) {
        super.setOnFocusChangeListener(l)
        if (l != null) {
            focusChangedListeners.add(l)
            return
        }
        focusChangedListeners.clear()
    }
}
