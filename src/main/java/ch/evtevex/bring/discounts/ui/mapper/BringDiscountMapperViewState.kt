/*
 * Immutable screen state for the discount mapper. The defaults describe a screen still loading,
 * with no cells, label or city.
 */
package ch.evtevex.bring.discounts.ui.mapper

import ch.evtevex.bring.base.SafeText

data class BringDiscountMapperViewState(val cells: List<DiscountOverViewCell> = emptyList(),
                                        val listChooserLabel: SafeText? = null,
                                        val loading: Boolean = true,
                                        val startIndex: Int = -1,
                                        val cityName: String? = null)
