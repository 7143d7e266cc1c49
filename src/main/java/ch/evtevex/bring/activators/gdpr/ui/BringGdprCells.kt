/*
 * A single shared static cell that renders as the bottom spacer row, keyed by that view type's
 * ordinal.
 */
package ch.evtevex.bring.activators.gdpr.ui

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

val BOTTOM_PADDING_CELL: BringStaticCell =
    BringStaticCell(BringGdprViewType.BOTTOM_SPACER.ordinal)
