/*
 * Defines the registration screen states: one initial state carrying flags for hiding the skip
 * button and showing pending-invitation text, plus five stateless singleton states.
 */
package ch.evtevex.bring.activities.login

sealed class BringRegistrationViewState {

    data class InitialState(val hideSkipRegistrationButton: Boolean, val showInvitationPendingText: Boolean) : BringRegistrationViewState()

    object ResetState : BringRegistrationViewState()

    object InvalidEmailState : BringRegistrationViewState()

    object EmptyEmailState : BringRegistrationViewState()

    object RegistrationState : BringRegistrationViewState()

    object RegistationErrorState : BringRegistrationViewState()
}
