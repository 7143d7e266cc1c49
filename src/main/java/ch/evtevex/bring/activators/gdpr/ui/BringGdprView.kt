/*
 * MVI view contract whose rendered state is BringGdprViewState.
 */
package ch.evtevex.bring.activators.gdpr.ui

import ch.evtevex.bring.base.mvi.BringMviView

interface BringGdprView : BringMviView<BringGdprViewState>
