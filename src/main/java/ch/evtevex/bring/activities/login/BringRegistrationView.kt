/*
 * Ties the registration screen's MVP view type to BringRegistrationViewState as the state it
 * renders.
 */
package ch.evtevex.bring.activities.login

import ch.evtevex.bring.base.activities.base.BringMvpView

interface BringRegistrationView : BringMvpView<BringRegistrationViewState>
