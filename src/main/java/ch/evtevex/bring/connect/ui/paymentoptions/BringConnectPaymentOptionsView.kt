/*
 * A screen contract whose view renders the payment-options presenter's ViewState values.
 */
package ch.evtevex.bring.connect.ui.paymentoptions

import ch.evtevex.bring.base.activities.base.BringMvpView

interface BringConnectPaymentOptionsView : BringMvpView<BringConnectPaymentOptionsPresenter.ViewState>
