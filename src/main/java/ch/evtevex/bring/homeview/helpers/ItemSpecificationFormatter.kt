/*
 * Turns one BringItem into an HTML list entry, "<li>name, specification</li>". Both parts are
 * HTML-escaped, and a blank specification is left out together with its comma.
 */
package ch.evtevex.bring.homeview.helpers

import android.text.TextUtils
import ch.evtevex.bring.core.listcontent.model.BringItem

class ItemSpecificationFormatter : Function1<BringItem, CharSequence> {
	override operator fun invoke(item: BringItem): CharSequence {
		var rowText = "<li>"
		rowText += TextUtils.htmlEncode(item.name)

		if (!item.specification.isNullOrBlank()) {
			rowText += ", " + TextUtils.htmlEncode(item.specification.orEmpty())
		}
		rowText += "</li>"
		return rowText
	}
}
