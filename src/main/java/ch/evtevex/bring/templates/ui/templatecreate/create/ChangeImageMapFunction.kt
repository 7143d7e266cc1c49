package ch.evtevex.bring.templates.ui.templatecreate.create

import io.reactivex.rxjava3.functions.Function
import java.io.File
import java.util.Optional

object ChangeImageMapFunction : Function<Optional<File>, ChangeImageReducer> {
	/**
	 * An empty Optional goes to the reducer too; it is not filtered out.
	 */
	override fun apply(it: Optional<File>) = ChangeImageReducer(it)
}
