/*
 * Picks the first sent link that recipients accepted but whose reward is still unaccepted,
 * returning its uuid, or an empty string if none qualifies.
 */
package ch.evtevex.bring.misc.appinvites.rest

object BringAppInvitationLinkUuidMapper : (BringAppInvitationLinksResponse) -> String {
    override fun invoke(appInvitationLinkUuid: BringAppInvitationLinksResponse): String {
        val tResponse: BringAppInvitationLinksResponse.BringAppInvitationLinkResponse? = appInvitationLinkUuid.sent.find { !it.rewardAccepted && it.recipientAcceptCount > 0 }
        return tResponse?.appInvitationLinkUuid ?: ""
    }
}
