package ch.evtevex.bring.bundles.activator

import androidx.annotation.ColorInt

/**
 * Data representing a section in a list: the title, description and text color.
 */
data class SectionDescriptor(val title: String?, val description: String?, @ColorInt val textColor: Int)
