/*
 * Writes a fixed Timber debug line for each search-enter intent and ignores the emitted Int.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object SearchEnterLogger : Consumer<Int> {
    override fun accept(oldColCount: Int) {
        Timber.d("SelectItem: search enter intent")
    }
}
