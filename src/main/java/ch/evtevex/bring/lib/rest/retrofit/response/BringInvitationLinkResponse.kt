/*
 * Wraps the single invitation link read from the JSON "link" key.
 */
package ch.evtevex.bring.lib.rest.retrofit.response

import com.google.gson.annotations.SerializedName

/**
 * Reading link before it is assigned throws UninitializedPropertyAccessException.
 */
class BringInvitationLinkResponse {

	// {"link": "..."}
	@SerializedName("link")
	lateinit var link: String
}
