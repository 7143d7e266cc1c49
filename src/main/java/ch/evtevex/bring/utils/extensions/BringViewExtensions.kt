/*
 * Adds view helpers that wrap Android and RxBinding calls. An EditText can emit its text as an
 * Observable when a submit-like editor action arrives or after typing pauses for 200 ms.
 */
package ch.evtevex.bring.utils.extensions

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.annotation.LayoutRes
import com.jakewharton.rxbinding4.internal.AlwaysTrue
import com.jakewharton.rxbinding4.widget.TextViewEditorActionEvent
import com.jakewharton.rxbinding4.widget.editorActionEvents
import com.jakewharton.rxbinding4.widget.textChanges
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import android.animation.ObjectAnimator
import android.widget.ProgressBar

/**
 * attachToRoot false lets the parent supply layout params without adding the view; the cast is
 * erased, so a wrong R fails at the call site.
 */
@Suppress("UNCHECKED_CAST")
fun <R : View> ViewGroup.inflate(ctxt: Context, @LayoutRes layoutId: Int): R =
    LayoutInflater.from(ctxt).inflate(layoutId, this, false) as R


val enterEvents: List<Int> = listOf(EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEARCH)

/**
 * AlwaysTrue marks every editor action as handled; the filter keeps Done, Search or a hardware
 * Enter key, and a null keyEvent fails only the second test.
 */
fun EditText.searchEnterObserver(): Observable<String> = editorActionEvents(AlwaysTrue)
		.filter { event: TextViewEditorActionEvent? -> enterEvents.contains(event?.actionId) || event?.keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER }
		.map(SearchEnterObserverFunction(this))


/**
 * debounce runs on the computation scheduler, so observeOn brings the text back to the main
 * thread.
 */
fun EditText.watchEditTextTextChanges(): Observable<String> = textChanges()
		.debounce(200L, TimeUnit.MILLISECONDS)
		.map { sequence -> sequence.toString() }
		.observeOn(AndroidSchedulers.mainThread())

/**
 * Gone while [predicate] holds, visible otherwise.
 */
inline fun View.hide(predicate: () -> Boolean) {
    visibility = if (predicate()) View.GONE else View.VISIBLE
}

/**
 * Reports the height of the screen less the bottom system bar once the next layout pass is done.
 */
fun View.calcAvailableScreenHeightWithoutBottomInsets(onHeightCalculated: (height: Int) -> Unit) {
    rootView.viewTreeObserver.addOnGlobalLayoutListener(AvailableScreenHeightListener(this, onHeightCalculated))
}

/**
 * Moves the progress from where it is to [progress] of [max] over [durationMillis].
 */
fun ProgressBar.updateProgressAnimated(progress: Int, max: Int, durationMillis: Long) {
    this.max = max
    // Starts from the current progress, so a call made mid-animation continues from where the bar
    // is.
    ObjectAnimator.ofInt(this, "progress", this.progress, progress)
        .setDuration(durationMillis)
        .start()
}
