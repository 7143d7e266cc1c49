/*
 * Pairs an audience id with whether the user belongs to it.
 */
package ch.evtevex.bring.features.rest.retrofit.response

import ch.evtevex.bring.networking.BringR8Keeper

data class BringIsUserInAudienceResponse(
  val audienceId: String,
  val isInAudicence: Boolean
) : BringR8Keeper
