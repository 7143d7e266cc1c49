/*
 * Gives the users of a list response, or an empty list when users is null.
 */
package ch.evtevex.bring.core.user.rest.service

import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.user.rest.retrofit.response.BringUsersResponse

class UsersForListMapper : (BringUsersResponse) -> List<BringUser> {

    override operator fun invoke(response: BringUsersResponse) = response.users ?: emptyList()

}
