/*
 * A view that renders the registration presenter's ViewState values.
 */
package ch.evtevex.bring.connect.ui.registration

import ch.evtevex.bring.base.activities.base.BringMvpView

interface BringConnectRegistrationView : BringMvpView<BringConnectRegistrationPresenter.ViewState>
