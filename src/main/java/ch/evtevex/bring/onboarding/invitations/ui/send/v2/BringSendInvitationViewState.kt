/*
 * Declares an empty view-state class with no fields or members.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send.v2

class BringSendInvitationViewState
