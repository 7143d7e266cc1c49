/*
 * Writes a fixed Timber debug line for each search text; the text itself is never logged.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object SearchStartLogger : Consumer<String> {
    override fun accept(value: String) {
        Timber.d("SelectItem: search intent")
    }
}
