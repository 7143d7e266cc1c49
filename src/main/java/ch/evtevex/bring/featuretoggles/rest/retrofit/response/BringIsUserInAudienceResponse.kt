/*
 * Pairs an audience id with a flag for whether the user belongs to it.
 */
package ch.evtevex.bring.featuretoggles.rest.retrofit.response

import androidx.annotation.Keep

@Keep
data class BringIsUserInAudienceResponse(

	val audienceId: String,
	val isInAudicence: Boolean,

)
