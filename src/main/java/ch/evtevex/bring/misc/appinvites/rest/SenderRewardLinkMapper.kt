/*
 * Maps a sender-accept response to its reward link string, usable directly as an Rx map function.
 */
package ch.evtevex.bring.misc.appinvites.rest

/**
 * Passes senderRewardLink through unchanged.
 */
object SenderRewardLinkMapper: (BringAppInvitationSenderAcceptedResponse) -> String {
    override fun invoke(message: BringAppInvitationSenderAcceptedResponse): String {
        return message.senderRewardLink
    }
}
