/*
 * Writes a fixed Timber debug line for each init intent; the intent data is neither logged nor
 * changed.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem

import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

internal object InitIntentLogger : Consumer<TemplateIngredientsIntentData> {
    override fun accept(intentData: TemplateIngredientsIntentData) {
        Timber.d("SelectItem: init intent")
    }
}
