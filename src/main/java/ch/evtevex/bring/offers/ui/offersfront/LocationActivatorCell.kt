/*
 * Marker type that lets reducers find and drop location prompt cells with a type check.
 */
package ch.evtevex.bring.offers.ui.offersfront

import ch.evtevex.bring.base.recyclerview.BringRecyclerViewCell

interface LocationActivatorCell : BringRecyclerViewCell
