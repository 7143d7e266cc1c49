/*
 * Holds a share text and two reward links, which BringAppInvitationLinkService fills by parsing a
 * JSON string with Gson. It has value-style equality over all three fields.
 */
package ch.evtevex.bring.misc.rest.service

class AppInvitationLinkData {

    /**
     * The setters are private, so outside this class values arrive through Gson, which leaves keys
     * missing from the JSON as null.
     */
    var shareText: String? = null
        private set
    var senderRewardLink: String? = null
        private set
    var recipientRewardLink: String? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is AppInvitationLinkData) return false

        return shareText == other.shareText
                && senderRewardLink == other.senderRewardLink
                && recipientRewardLink == other.recipientRewardLink
    }

    override fun hashCode(): Int {
        // Each field is folded in with a factor of 31, and null counts as 0, so equal objects hash
        // alike; all null gives 0.
        var result = shareText?.hashCode() ?: 0
        result = 31 * result + (senderRewardLink?.hashCode() ?: 0)
        result = 31 * result + (recipientRewardLink?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppInvitationLinkData(shareText=$shareText, senderRewardLink=$senderRewardLink, recipientRewardLink=$recipientRewardLink)"
    }
}
