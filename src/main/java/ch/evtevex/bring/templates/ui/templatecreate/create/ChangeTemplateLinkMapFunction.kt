/*
 * Wraps the link text exactly as emitted, with no URL check or trimming, into a LinkChangeReducer.
 */
package ch.evtevex.bring.templates.ui.templatecreate.create

import io.reactivex.rxjava3.functions.Function

object ChangeTemplateLinkMapFunction : Function<String, LinkChangeReducer> {
	override fun apply(it: String): LinkChangeReducer {
		val newLink = it
		return LinkChangeReducer(newLink)
	}
}
