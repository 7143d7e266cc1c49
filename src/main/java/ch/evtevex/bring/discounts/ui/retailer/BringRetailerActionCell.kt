/*
 * Carries only a list view type, 1 by default; cells with equal view types compare equal.
 */
package ch.evtevex.bring.discounts.ui.retailer

import ch.evtevex.bring.base.recyclerview.BringListCell

data class BringRetailerActionCell(override val viewType: Int = 1) : BringListCell
