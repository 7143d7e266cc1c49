/*
 * TextView helpers that set text and toggle visibility depending on whether there is anything to
 * show, make web URLs clickable, and add strikethrough.
 */
package ch.evtevex.bring.ui

import android.graphics.Paint
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.widget.TextView

import androidx.annotation.StringRes

import ch.evtevex.bring.utils.VisibilityUtil

fun TextView.setTextOrGone(textToSet: String?) {
    VisibilityUtil.toggleVisibilityGone(this, !textToSet.isNullOrBlank())
    text = textToSet ?: ""
}

fun TextView.setTextOrGone(@StringRes textRes: Int?) {
    // Resource id 0 is treated like null, and the current text is left unchanged.
    if (textRes == null || textRes == 0) {
        VisibilityUtil.toggleVisibilityGone(this, false)
    } else {
        text = context.getText(textRes)
        VisibilityUtil.toggleVisibilityGone(this, true)
    }
}

fun TextView.linkify() {
    Linkify.addLinks(this, Linkify.WEB_URLS)
    movementMethod = LinkMovementMethod.getInstance()
}

fun TextView.strikethrough() {
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}
