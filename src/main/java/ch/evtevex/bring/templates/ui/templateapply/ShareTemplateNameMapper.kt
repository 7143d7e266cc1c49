/*
 * Maps every share Intent to the fixed side-effect label "share".
 */
package ch.evtevex.bring.templates.ui.templateapply

import android.content.Intent

import io.reactivex.rxjava3.functions.Function

object ShareTemplateNameMapper : Function<Intent, String> {
    override fun apply(it: Intent) = "share"
}
