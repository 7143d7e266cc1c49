/*
 * Maps the list chooser action to the fixed label "listChooser".
 */
package ch.evtevex.bring.templates.ui.templateapply

import io.reactivex.rxjava3.functions.Function

internal object OpenListChooserLabelFunction : Function<Unit, String> {
    override fun apply(action: Unit) = "listChooser"
}
