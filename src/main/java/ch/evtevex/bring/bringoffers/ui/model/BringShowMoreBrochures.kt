package ch.evtevex.bring.bringoffers.ui.model

import ch.evtevex.bring.base.StringPreferredText

/**
 * Used in [ch.evtevex.bring.bringoffers.ui.offersfront.BringBrochureListTitleCell].
 * Tells the Card to show a "show more" action that is linked to an [title] and [dataPath]
 */
data class BringShowMoreBrochures(
    val title: StringPreferredText,
    val dataPath: String?,
)
