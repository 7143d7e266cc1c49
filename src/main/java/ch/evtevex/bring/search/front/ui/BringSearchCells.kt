/*
 * Declares one shared static cell instance, built with the value 10.
 */
package ch.evtevex.bring.search.front.ui

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

val BOTTOM_PADDING_CELL = BringStaticCell(10)
