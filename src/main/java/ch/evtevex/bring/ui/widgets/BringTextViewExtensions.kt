package ch.evtevex.bring.ui.widgets

import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.widget.TextView

/**
 * Underlines the whole text of this TextView.
 */
fun TextView.underlineify() {
    val content = SpannableString(text)
    // The span covers 0 to length, so empty text gets a zero-length span.
    content.setSpan(UnderlineSpan(), 0, content.length, 0)
    text = content
}
