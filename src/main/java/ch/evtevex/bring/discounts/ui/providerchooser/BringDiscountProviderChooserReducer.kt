/*
 * Declares the reducer type for the provider chooser screen, bound to its view state.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import ch.evtevex.bring.base.mvi.BringMviReducer

interface BringDiscountProviderChooserReducer :
    BringMviReducer<BringDiscountProviderChooserViewState>
