/*
 * Refers to an asset by resource id or URL; both fields are nullable.
 */
package ch.evtevex.bring.misc.activities.intro

data class ResourceOrString(
        val resId: Int?,
        val url: String?
)
