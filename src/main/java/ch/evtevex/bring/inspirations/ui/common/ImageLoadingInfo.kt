package ch.evtevex.bring.inspirations.ui.common

/**
 * url may be null. ratio is stored as given, with no range check. A placeholder id of -1 means no
 * placeholder.
 */
data class ImageLoadingInfo(val url: String?, val ratio: Double, val placeholderResourceID: Int = -1)
