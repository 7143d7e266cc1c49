/*
 * Empty view state of the e-mail invitation screen; it carries no data.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send.v2

class BringEmailInvitationViewState
