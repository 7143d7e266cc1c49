/*
 * Single static cell that uses the SHOW_MORE_BUTTON view type.
 */
package ch.evtevex.bring.inspirations.ui.common

import ch.evtevex.bring.base.recyclerview.cells.BringStaticCell

object NavigateBackToTopCell : BringStaticCell(InspirationViewType.SHOW_MORE_BUTTON)
