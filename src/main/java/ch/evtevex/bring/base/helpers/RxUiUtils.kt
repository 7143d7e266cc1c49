/*
 * Emits an EditText's text as strings once it stays unchanged for 200 ms, delivering each value on
 * the main thread.
 */
package ch.evtevex.bring.base.helpers

import android.widget.EditText

import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

fun watchEditTextTextChanges(editText: EditText): Observable<String> {
    return editText.textChanges()
        .debounce(200, TimeUnit.MILLISECONDS)
        .map { it.toString() }
        .observeOn(AndroidSchedulers.mainThread())
}
