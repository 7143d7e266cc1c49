/*
 * Lists the states the login screen renders; WaitingForEmail and NoAccountFound are the only ones
 * carrying data, an email address, so they are classes rather than singletons.
 */
package ch.evtevex.bring.connect.ui.loginbrack

sealed class BringConnectLoginBrackViewState {
    object Start : BringConnectLoginBrackViewState()

    object EnterEmail : BringConnectLoginBrackViewState()

    class WaitingForEmail(val email: String) : BringConnectLoginBrackViewState()

    object MagicLinkSuccessful : BringConnectLoginBrackViewState()

    class NoAccountFound(val email: String) : BringConnectLoginBrackViewState()
}
