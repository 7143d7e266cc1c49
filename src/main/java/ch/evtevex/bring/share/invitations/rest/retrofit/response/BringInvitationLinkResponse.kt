/*
 * Holds an invitation link read via Gson; reading link before assignment throws.
 */
package ch.evtevex.bring.share.invitations.rest.retrofit.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class BringInvitationLinkResponse {
    @SerializedName("link")
    lateinit var link: String
}
