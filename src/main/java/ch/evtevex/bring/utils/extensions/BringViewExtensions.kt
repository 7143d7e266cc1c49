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
import com.jakewharton.rxbinding4.widget.TextViewEditorActionEventObservable
import com.jakewharton.rxbinding4.widget.TextViewTextChangesObservable
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * Inflates against this parent so its layout params apply, but leaves the view unattached for the
 * caller to add. The cast is unchecked, so a wrong R fails only where the result is used.
 */
@Suppress("UNCHECKED_CAST")
fun <R : View> ViewGroup.inflate(ctxt: Context, @LayoutRes layoutId: Int): R =
    LayoutInflater.from(ctxt).inflate(layoutId, this, false) as R


val enterEvents: List<Int> = listOf(EditorInfo.IME_ACTION_DONE, EditorInfo.IME_ACTION_SEARCH)

/**
 * Emits the field's current text on Done, Search or a hardware Enter key. AlwaysTrue marks every
 * editor action as handled, even ones the filter drops.
 */
fun EditText.searchEnterObserver(): Observable<String> = TextViewEditorActionEventObservable(this, AlwaysTrue)
		.filter { event: TextViewEditorActionEvent? -> enterEvents.contains(event?.actionId) || event?.keyEvent?.keyCode == KeyEvent.KEYCODE_ENTER }
		.map(SearchEnterObserverFunction(this))


/**
 * Emits only after typing pauses for 200 ms. The debounce timer delivers off the main thread, so
 * results are moved back there.
 */
fun EditText.watchEditTextTextChanges(): Observable<String> = TextViewTextChangesObservable(this)
		.debounce(200L, TimeUnit.MILLISECONDS)
		.map { sequence -> sequence.toString() }
		.observeOn(AndroidSchedulers.mainThread())
