package ch.evtevex.common.security.store

import java.util.Optional

interface LocalApiTokenStore {

    /**
     * Returns the currently stored accessToken.
     */
    fun getAccessToken(): Optional<String>

    /**
     * Returns the currently stored refreshToken.
     */
    fun getRefreshToken(): Optional<String>

    /**
     * Replaces the access token stored for the current user's account.
     */
    fun storeNewAccessToken(newAccessToken: String)

    /**
     * Replaces the refresh token stored for the current user's account.
     */
    fun storeNewRefreshToken(newRefreshToken: String)

    /**
     * Makes accountName the current user, then stores both tokens. The account is created if it
     * does not exist yet.
     */
    fun initiallyStoreTokensForNewUser(accountName: String, accessToken: String, refreshToken: String)

    /**
     * Invalidates the accessToken/refreshToken.
     */
    fun invalidateAccessAndRefreshTokens()

    /**
     * Deletes the android account of the current user.
     */
    fun deleteAccount()

    /**
     * Returns whether the user is unlocked.
     */
    fun isUserUnlocked(): Boolean

    /**
     * Migrates the current account to a new account name.
     */
    fun migrateAccount(newAccountName: String, accessToken: String, refreshToken: String)

    /**
     * Checks whether the user is registered but the android account no longer exists.
     */
    fun hasAndroidAccountBeenDeleted(): Boolean
}
