/*
 * Carries the outcome of a sign-in: account identifiers, optional profile fields and a private
 * token pair exposed through BringAccessRefreshToken. Two companion factories build it and differ
 * only in setting createdNewUser to false or true. hasBringList derives whether a list exists from
 * the list UUID.
 */
package ch.evtevex.bring.lib.model

/**
 * As a data class, its equals, hashCode, toString and copy cover all ten fields, including the
 * private tokens and isSocialSignInSignUp, which has no accessor here.
 */
data class BringSignInResult(
        val createdNewUser: Boolean,
        val email: String,
        val bringListUUID: String,
        val userPublicUuid: String,
        val userUuid: String,
        val name: String?,
        val photoPath: String?,
        private val accessToken: String,
        private val refreshToken: String,
        private val isSocialSignInSignUp: Boolean,
) : BringAccessRefreshToken {
    override fun accessToken(): String {
        return accessToken
    }

    override fun refreshToken(): String {
        return refreshToken
    }

    fun createdNewUser(): Boolean {
        return createdNewUser
    }

    fun email(): String {
        return email
    }

    /**
     * A blank UUID counts as no list, so an empty string or whitespace only, such as "  ", returns
     * false.
     */
    fun hasBringList(): Boolean {
        return bringListUUID.isNotBlank()
    }

    companion object {
        /**
         * Maps publicUuid and uuid onto userPublicUuid and userUuid and fixes createdNewUser to
         * false, otherwise matching forCreatedUser.
         */
        fun forExistingUser(
                email: String,
                bringListUUID: String,
                publicUuid: String,
                uuid: String,
                name: String?,
                photoPath: String?,
                accessToken: String,
                refreshToken: String,
                isSocialSignInSignUp: Boolean,
        ): BringSignInResult {
            return BringSignInResult(
                createdNewUser = false,
                email = email,
                bringListUUID = bringListUUID,
                userPublicUuid = publicUuid,
                userUuid = uuid,
                name = name,
                photoPath = photoPath,
                accessToken = accessToken,
                refreshToken = refreshToken,
                isSocialSignInSignUp = isSocialSignInSignUp,
            )
        }

        /**
         * Same field mapping as forExistingUser, but sets createdNewUser to true.
         */
        fun forCreatedUser(
                email: String,
                bringListUUID: String,
                publicUuid: String,
                uuid: String,
                name: String?,
                photoPath: String?,
                accessToken: String,
                refreshToken: String,
                isSocialSignInSignUp: Boolean,
        ): BringSignInResult {
            return BringSignInResult(
                createdNewUser = true,
                email = email,
                bringListUUID = bringListUUID,
                userPublicUuid = publicUuid,
                userUuid = uuid,
                name = name,
                photoPath = photoPath,
                accessToken = accessToken,
                refreshToken = refreshToken,
                isSocialSignInSignUp = isSocialSignInSignUp,
            )
        }
    }
}
