package ch.evtevex.bring.onboarding.registration

import ch.evtevex.bring.base.mvi.BringMviView

/**
 * Rendered states may be null, so every implementation has to cope with a null state.
 */
interface BringRegistrationView : BringMviView<BringRegistrationViewState?> {

    /**
     * false ends a running registration attempt so the e-mail can be corrected and sent again.
     */
    fun setIsLoading(isLoading: Boolean)
}
