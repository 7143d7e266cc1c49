/*
 * Extends the material text input layout so that, once an EditText is added, its padding follows
 * the field's focus and text. Adding a child starts a search for an EditText. When one is found,
 * the layout sets the shared padding and attaches a one-time pre-draw hook, a focus listener and a
 * text watcher. Each of these calls updateHintPosition, which keeps only side padding while the
 * field is focused or filled, and otherwise adds bottom padding equal to the field's offset inside
 * this layout.
 */
package ch.evtevex.bring.ui.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.transition.TransitionManager

import ch.evtevex.bring.utils.extensions.dip2px

import com.google.android.material.R
import com.google.android.material.textfield.TextInputLayout

class BringTextInputLayout(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : TextInputLayout(context, attrs, defStyleAttr) {

    /**
     * Side and extra bottom padding in pixels; stays 0 until addView finds an EditText, then holds
     * dip2px(12).
     */
    private var padding = 0

    constructor(context: Context) : this(context, null, R.attr.textInputStyle)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.textInputStyle)

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)

        val editText = getFirstEditText()
        if (editText != null) {
            padding = dip2px(12)
            addFocusListener(editText)
        }
    }

    private fun addFocusListener(editText: EditText) {
        viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Waits until layout has given this view a height, since the offset sums read
                // child top positions; the listener then removes itself and returns false to
                // cancel this frame so the new padding is drawn on the next pass.
                if (height > 0) {
                    viewTreeObserver.removeOnPreDrawListener(this)
                    updateHintPosition(editText)
                    return false
                }
                return true
            }
        })

        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Only gaining focus requests the soft keyboard; losing focus just animates the
                // padding back.
                ContextCompat.getSystemService(context, InputMethodManager::class.java)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
            }
            updateHintPosition(editText = editText, hasFocus = hasFocus, animate = true)
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) = Unit

            override fun onTextChanged(editable: CharSequence, i: Int, i1: Int, i2: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                updateHintPosition(editText)
            }
        })
    }

    private fun getFirstEditText(): EditText? {
        val childrenViews: MutableList<View> = mutableListOf()
        for (i in 0 until this.childCount) {
            childrenViews.add(this.getChildAt(i))
        }

        for (view in childrenViews) {
            // Checks direct children in order, then one level into groups; the first EditText
            // found wins, and the result is null if there is none.
            when(view) {
                is ViewGroup -> {
                    // only the direct children of a nested group are searched
                    for (i in 0 until view.childCount) {
                        val child = view.getChildAt(i)
                        if (child is EditText) {
                            return child
                        }
                    }
                }
                is EditText -> return view
            }
        }

        return null
    }

    private fun updateHintPosition(
            editText: EditText,
            hasFocus: Boolean = editText.hasFocus(),
            hasText: Boolean = !editText.text.isNullOrEmpty(),
            animate: Boolean = false
    ) {
        if (animate) {
            TransitionManager.beginDelayedTransition(this)
        }

        // Example: an empty, unfocused field whose top sits 40 px below this layout gets bottom
        // padding 40 + padding.
        if (hasFocus || hasText) {
            editText.setPadding(padding, 0, padding, 0)
        } else {
            editText.setPadding(padding, 0, padding, getTextInputLayoutTopSpace(editText) + padding)
        }
    }

    private fun getTextInputLayoutTopSpace(editText: EditText): Int {
        var topSpace = 0
        var currentView: View = editText
        // Adds each view's top to its parent's top until the parent is this layout, so an EditText
        // at top 16 inside a frame at top 24 yields 40.
        do {
            topSpace += currentView.top
            currentView = currentView.parent as View
        } while (currentView.id != this.id)
        return topSpace
    }
}
