package ch.evtevex.bring.misc.intro.activities

/**
 * Nothing here requires exactly one of resId or url to be set.
 */
data class ResourceOrString(
    val resId: Int?,
    val url: String?
)
