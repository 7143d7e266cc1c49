/*
 * The three parameterless states a sign-in view can render.
 */
package ch.evtevex.bring.onboarding.registration

sealed class BringSignInViewState {
    object NoNetworkSignInError : BringSignInViewState()
    object GenericError : BringSignInViewState()
    object PasswordResetSuccessful : BringSignInViewState()
}
