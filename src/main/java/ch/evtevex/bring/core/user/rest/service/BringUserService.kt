package ch.evtevex.bring.core.user.rest.service

import ch.evtevex.bring.core.user.model.BringCurrentUserAccount
import ch.evtevex.bring.core.user.rest.retrofit.response.BringUserLocaleUpdateResponse
import ch.evtevex.bring.core.user.BringLoginResult
import ch.evtevex.bring.core.user.rest.retrofit.service.ProfilePictureResponseExtractor
import ch.evtevex.bring.core.user.rest.retrofit.service.RetrofitBringUserService
import ch.evtevex.bring.lib.model.UserExistenceResult
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLoginException
import ch.evtevex.bring.networking.retrofit.BringErrorCode
import ch.evtevex.bring.security.account.rest.RetrofitBringAuthService
import ch.evtevex.bring.security.account.rest.response.BringLoginResponse
import ch.evtevex.bring.security.account.rest.response.BringUserCreatedResponse
import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import javax.inject.Inject

class BringUserService @Inject constructor(
        val bringUserSettings: BringUserSettings,
        val retrofitBringUserService: RetrofitBringUserService,
        val retrofitBringAuthService: RetrofitBringAuthService
) {

    val responseExtractor = ProfilePictureResponseExtractor()

    /**
     * Checks if a user exists on Bring servers
     *
     * @param email Email of the possible user
     * @return UserExistenceResult depending on result of API call
     */
    fun doesUserExist(email: String): Single<UserExistenceResult> {
        // This Single never errors: an IOException becomes NoInternet and any other throwable
        // becomes Failure.
        return retrofitBringAuthService
                .doesUserExist(email)
                .map { response ->
                    when {
                        // isSuccessful covers 200..299, and 404 means no account has this email.
                        // Any other code, for example 400 or 500, maps to InvalidEmail.
                        response.isSuccessful   -> UserExistenceResult.ExistingUser
                        response.code() == 404  -> UserExistenceResult.UnknownUser
                        else                    -> UserExistenceResult.InvalidEmail
                    }
                }
                .onErrorReturn { throwable ->
                    when (throwable) {
                        is IOException  -> UserExistenceResult.NoInternet
                        else            -> UserExistenceResult.Failure
                    }
                }

    }

    /**
     * The account of the user with [userUuid] as the backend has it.
     */
    fun syncCurrentUser(userUuid: String): Single<NetworkResult<BringCurrentUserAccount>> {
        return retrofitBringUserService.syncCurrentUser(userUuid).mapNetworkResponse(CurrentUserAccountMapper())
    }

    /**
     * Deletes the account of the user with [userUuid] on the backend. A 403 means the access token
     * may not delete this account; any other failure is UNSUCCESSFUL.
     */
    fun deleteAccount(userUuid: String): Single<DeleteAccountResult> {
        return retrofitBringUserService.deleteUser(userUuid)
                .mapNetworkResponse({ DeleteAccountResult.SUCCESSFUL }, DeleteAccountResult.SUCCESSFUL)
                .map { result ->
                    when {
                        result is NetworkResult.Success -> result.data
                        result is NetworkResult.Failure.HttpError<*> && result.code == 403 -> DeleteAccountResult.FORBIDDEN
                        else -> DeleteAccountResult.UNSUCCESSFUL
                    }
                }
    }

    /**
     * Signs in with email and password; [currentListUuid] is sent along when known.
     */
    fun login(email: String, password: String, currentListUuid: String?): Single<NetworkResult<BringLoginResult>> {
        return retrofitBringAuthService.login(email, password, currentListUuid).mapNetworkResponse(LoginResultMapper(this))
    }

    /**
     * Signs in with the token of a social provider. A 201 means the backend created the user for
     * this sign-in.
     */
    fun socialSignIn(authToken: String, authProvider: String): Single<NetworkResult<BringLoginResult>> {
        return retrofitBringAuthService.socialSignIn(authToken, authProvider, false, null)
                .flatMap { response ->
                    val isNewUser = response.code() == 201
                    Single.just(response).mapNetworkResponse { mapSignInResult(this, isNewUser, isExternalLogin = true) }
                }
    }

    /**
     * Creates an anonymous user; the result carries the new user's tokens.
     */
    fun signUpAnonym(): Single<NetworkResult<BringLoginResult>> {
        return retrofitBringAuthService.signUpAnonym().mapNetworkResponse(CreateUserAnonymousResultMapper(this))
    }

    /**
     * Updates name, email and (when given) the profile picture of the user with [userUuid]; the
     * result carries the user as the backend stored it, or the failure with its parsed error body.
     * The picture bytes are sent as image/png.
     */
    fun updateUser(userUuid: String, name: String, email: String, photoBytes: ByteArray?): Single<NetworkResult<BringUser>> {
        val photo = photoBytes?.toRequestBody("image/png".toMediaTypeOrNull())
        return retrofitBringUserService.updateUser(userUuid, name, email, photo)
                .flatMap(UpdateUserNetworkResponseMapper<Any, Any>())
                .doOnError(UpdateUserErrorLogger())
                .onErrorReturn(UpdateUserFailureMapper())
    }

    /**
     * Sets a new password for the user with [userUuid]; the result carries the response body.
     */
    fun changePassword(userUuid: String, newPassword: String): Single<NetworkResult<String>> {
        return retrofitBringUserService.updateUserPassword(userUuid, newPassword).mapNetworkResponse(ChangePasswordIdentity())
    }

    /**
     * Sends a magic login link to my stored email. False when no email is stored (then nothing is
     * sent); a non-2xx response fails the Single.
     */
    fun sendMagicLink(): Single<Boolean> {
        val email = bringUserSettings.email
        return if (email != null) {
            retrofitBringUserService.sendMagicLink(email).flatMap {
                if (it.isSuccessful) Single.just(true)
                else Single.error(IllegalArgumentException("failed to send magic link"))
            }
        } else Single.just(false)
    }

    /**
     * Signs in with the code of a magic link.
     */
    fun magicLogin(code: String): Single<NetworkResult<BringLoginResult>> {
        return retrofitBringAuthService.magicLogin(code).mapNetworkResponse(MagicLoginResultMapper(this))
    }

    /**
     * Creates a user with only an email; the result carries the new user's tokens.
     */
    fun signUp(email: String): Single<NetworkResult<BringLoginResult>> {
        return retrofitBringAuthService.signUp(email).mapNetworkResponse(CreateUserResultMapper(this))
    }

    /**
     * Gives the (anonymous) user with [userUuid] the email [email].
     */
    fun completeSignUp(userUuid: String, email: String): Single<NetworkResult<BringLoginResult>> {
        return retrofitBringUserService.completeSignUp(userUuid, email).mapNetworkResponse(CompleteRegistrationResultMapper(this))
    }

    /**
     * The members of the list. A failed request fails the Single.
     */
    fun loadUsersForList(listUuid: String): Single<List<BringUser>> {
        return retrofitBringUserService.loadUsersForList(listUuid)
                .mapNetworkResponse(UsersForListMapper())
                .map { result ->
                    when (result) {
                        is NetworkResult.Success -> result.data
                        is NetworkResult.Failure -> throw result.throwable
                    }
                }
    }

    /**
     * Stores [language] and [country] as the locale of the user with [userUuid]; the result carries
     * the locale the backend confirmed.
     */
    fun updateUserLocale(userUuid: String, language: String?, country: String?): Single<NetworkResult<BringUserLocaleUpdateResponse>> {
        return retrofitBringUserService.updateLocale(userUuid, language, country).mapNetworkResponse(UpdateUserLocaleIdentity())
    }

    /**
     * The bytes of the profile picture of the user with [publicUuid].
     */
    fun loadProfilePictureForUuid(publicUuid: String): Single<NetworkResult<ByteArray>> {
        return retrofitBringUserService.loadProfilePictureForUuid(publicUuid).mapNetworkResponse(responseExtractor)
    }

    /**
     * Maps a login response to a [BringLoginResult].
     *
     * Throws a [BringLoginException] if the response carries invalid tokens.
     */
    fun mapSignInResult(response: BringLoginResponse, isNewUser: Boolean, isExternalLogin: Boolean): BringLoginResult {
        // Tokens are checked before the result is built, so invalid tokens never produce a
        // BringLoginResult.
        if (!response.tokensValid()) {
            throw BringLoginException("invalid access tokens", BringErrorCode.UNAUTHORIZED)
        }

        // A null list UUID becomes the empty string. All other fields are passed on as the
        // response returns them.
        return BringLoginResult(
                isNewUser, response.email, response.bringListUUID ?: "", response.publicUuid, response.uuid,
                response.name, response.photoPath, response.access_token, response.refresh_token, isExternalLogin
        )
    }

    /**
     * Maps a sign-up response to a [BringLoginResult].
     *
     * Throws a [BringLoginException] if the response carries invalid tokens.
     */
    internal fun mapSignUpResponse(response: BringUserCreatedResponse): BringLoginResult {
        if (!response.tokensValid()) {
            throw BringLoginException("invalid access tokens", BringErrorCode.UNAUTHORIZED)
        }

        // Sign-up results are always a new, non-external user with an empty list UUID and a null
        // name and photo. A null email becomes the empty string.
        return BringLoginResult(
                true, response.email ?: "", "", response.publicUuid, response.uuid,
                null, null, response.accessToken, response.refreshToken, false
        )
    }

    /**
     * Result of resending a password email:
     *
     * - successful: the email was sent successfully
     * - unknown user: the email is associated with no known user
     * - no internet: something went wrong during the HTTP request
     * - general error: the service returned an error
     */
    enum class ResendPasswordResult {
        SUCCESSFUL, UNKNOWN_USER, NO_INTERNET, GENERAL_ERROR
    }

    /**
     * Result of deleting an account
     *
     * - successful
     * - forbidden: the access token was not permitted to delete the given account
     * - unsuccessful: something else happened
     */
    enum class DeleteAccountResult {
        SUCCESSFUL, FORBIDDEN, UNSUCCESSFUL
    }
}
