/*
 * Shared singleton static cells, each built with its own view-type number for the offers front
 * list.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

val BringLoadingCell = BringStaticCell(0)
val BringEmptyCell = BringStaticCell(8)
val BringEmptyNoLocationCell = BringStaticCell(9)
val BringOfflineCell = BringStaticCell(7)
val BringBackToTopCell = BringStaticCell(15)
val BringPaddingCell = BringStaticCell(16)
