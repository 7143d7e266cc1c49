/*
 * Declares one shared BringStaticCell instance, BackToTopCell, built with the argument 15.
 */
package ch.evtevex.bring.discounts.ui.providerlanding

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

val BackToTopCell: BringStaticCell = BringStaticCell(15)
