/*
 * Pairs an optional resource id and URL; hasValue treats resId -1 as unset.
 */
package ch.evtevex.bring.misc.intro.activities

data class ResourceOrString(
    val resId: Int?,
    val url: String?
)

fun ResourceOrString?.hasValue(): Boolean = this?.let {
	(it.resId != null && it.resId != -1) || it.url != null
} ?: false
