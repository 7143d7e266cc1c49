/*
 * Holds the text, text color and dp margins that a bundle descriptor row renders.
 */
package ch.evtevex.bring.bundles.activator

/**
 * Margins are in dp; render converts them to pixels.
 */
data class BundleDescriptor(val title: String,
                            val description: String?,
                            val textColor: Int,
                            val marginTitleTop: Int,
                            val marginDescriptionTop: Int,
                            val marginTitleStartEnd: Int,
                            val marginDescriptionStartEnd: Int,
                            val marginDescriptionBottom: Int)
