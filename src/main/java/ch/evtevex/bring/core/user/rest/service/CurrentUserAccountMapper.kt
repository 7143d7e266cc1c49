/*
 * Copies the backend's account response field by field into the current-user account model;
 * syncCurrentUser applies it to the response through mapNetworkResponse.
 */
package ch.evtevex.bring.core.user.rest.service

import ch.evtevex.bring.core.user.model.BringCurrentUserAccount
import ch.evtevex.bring.core.user.rest.retrofit.response.BringUserAccountResponse
import ch.evtevex.bring.utils.extensions.nullIfBlank

class CurrentUserAccountMapper : (BringUserAccountResponse) -> BringCurrentUserAccount {

    override operator fun invoke(userAccountResponse: BringUserAccountResponse): BringCurrentUserAccount {
        // Language and country come from the optional userLocale. When userLocale is absent, the
        // safe calls hand null to nullIfBlank.
        return BringCurrentUserAccount(
                userAccountResponse.userUuid,
                userAccountResponse.publicUserUuid,
                userAccountResponse.email,
                userAccountResponse.name,
                userAccountResponse.photoPath,
                userAccountResponse.emailVerified,
                userAccountResponse.userLocale?.language.nullIfBlank(),
                userAccountResponse.userLocale?.country.nullIfBlank()
        )
    }
}
