/*
 * Gson-mapped holder for a link string; reading link before Gson sets it throws.
 */
package ch.evtevex.bring.onboarding.invitations.rest.retrofit.response

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class BringInvitationLinkResponse {
    @SerializedName("link")
    lateinit var link: String
}
