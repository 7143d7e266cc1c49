/*
 * Declares the login screen's view contract, typed by the presenter's ViewState.
 */
package ch.evtevex.bring.connect.ui.login

import ch.evtevex.bring.base.activities.base.BringMvpView

interface BringConnectLoginView : BringMvpView<BringConnectLoginPresenter.ViewState>
