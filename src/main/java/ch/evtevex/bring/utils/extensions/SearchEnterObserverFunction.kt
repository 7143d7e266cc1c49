package ch.evtevex.bring.utils.extensions

import android.widget.EditText
import com.jakewharton.rxbinding4.widget.TextViewEditorActionEvent
import io.reactivex.rxjava3.functions.Function

/**
 * Maps an editor action of [editText] to the field's text at that moment.
 */
internal class SearchEnterObserverFunction(private val editText: EditText) : Function<TextViewEditorActionEvent, String> {
	override fun apply(editorActionEvent: TextViewEditorActionEvent): String {
		return editText.text.toString()
	}
}
