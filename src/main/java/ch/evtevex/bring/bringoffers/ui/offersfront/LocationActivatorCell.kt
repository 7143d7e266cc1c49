/*
 * Marks location activator cells; being sealed, implementers must share this package and module.
 */
package ch.evtevex.bring.bringoffers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

sealed interface LocationActivatorCell : BringRecyclerViewCell
