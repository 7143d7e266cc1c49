/*
 * Passes the Optional Uri, empty or not, unchanged into a ChangeImageReducer.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import io.reactivex.rxjava3.functions.Function
import android.net.Uri
import java.util.Optional

object ChangeImageMapFunction : Function<Optional<Uri>, ChangeImageReducer> {
	override fun apply(it: Optional<Uri>) = ChangeImageReducer(it)
}
