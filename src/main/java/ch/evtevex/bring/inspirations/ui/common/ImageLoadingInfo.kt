package ch.evtevex.bring.inspirations.ui.common

/**
 * url may be null. ratio is stored as given, with no range check.
 */
data class ImageLoadingInfo(val url: String?, val ratio: Double)
