/*
 * Declares the user profile screen's MVI view contract, typed to BringUserProfileViewState.
 */
package ch.evtevex.bring.onboarding.misc

import ch.evtevex.bring.base.mvi.BringMviView

interface BringUserProfileView : BringMviView<BringUserProfileViewState>
