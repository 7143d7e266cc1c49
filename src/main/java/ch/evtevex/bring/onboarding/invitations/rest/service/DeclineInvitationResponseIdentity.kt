package ch.evtevex.bring.onboarding.invitations.rest.service

/**
 * Returns the string body as it is; nothing is parsed.
 */
internal object DeclineInvitationResponseIdentity : (String) -> String {
    override fun invoke(response: String): String = response
}
