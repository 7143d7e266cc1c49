package ch.evtevex.bring.utils.extensions

import android.widget.EditText
import ch.evtevex.bring.homeview.common.viewholders.BringBaseItemViewHolder
import com.jakewharton.rxbinding4.widget.TextViewEditorActionEvent
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * The target's type depends on the interface used: accept needs a BringBaseItemViewHolder, apply
 * an EditText. Any other target throws ClassCastException.
 */
internal class SearchEnterObserverFunction(private val target: Any) : Consumer<Long>, Function<TextViewEditorActionEvent, String> {
	@Throws(Exception::class)
	override fun accept(aLong: Long) {
		(target as BringBaseItemViewHolder<*>).itemView.alpha = 1f
		target.isWaitingForSecondTap = false
	}

	@Throws(Exception::class)
	override fun apply(editorActionEvent: TextViewEditorActionEvent): String {
		return (target as EditText).text.toString()
	}
}
