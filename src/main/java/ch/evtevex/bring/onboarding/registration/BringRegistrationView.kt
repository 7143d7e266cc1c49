package ch.evtevex.bring.onboarding.registration

import ch.evtevex.bring.base.mvi.BringMviView

/**
 * Rendered states may be null, so every implementation has to cope with a null state.
 */
interface BringRegistrationView : BringMviView<BringRegistrationViewState?>
