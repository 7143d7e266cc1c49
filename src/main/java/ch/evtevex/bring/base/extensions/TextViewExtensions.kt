/*
 * Underlines a TextView's whole current text by wrapping it with one UnderlineSpan.
 */
package ch.evtevex.bring.base.extensions

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView

fun TextView.underlineify() {
    val spannable = SpannableString(text)
    spannable.setSpan(UnderlineSpan(), 0, spannable.length, 0)
    text = spannable
}
