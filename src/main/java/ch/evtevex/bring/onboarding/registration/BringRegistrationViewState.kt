/*
 * States a registration view renders; only InitialState carries data, a flag for whether to hide
 * the skip button.
 */
package ch.evtevex.bring.onboarding.registration

sealed class BringRegistrationViewState {
    data object RegistrationState : BringRegistrationViewState()

    class InitialState(val hideSkipButton: Boolean) : BringRegistrationViewState()
    data object SmartLockSignInError : BringRegistrationViewState()
    data object InvalidEmailState : BringRegistrationViewState()
    data object RegistrationErrorState : BringRegistrationViewState()
}
