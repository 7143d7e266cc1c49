/*
 * Wraps the Retrofit user and auth endpoints in RxJava 2 Singles and enqueue-style callbacks for
 * account work: existence checks, sign-in by magic code, password or social provider, sign-up,
 * registration completion, password change and reset, profile updates, profile pictures and
 * location. Auth calls are bridged from RxJava 3 with RxJavaBridge.toV2Single and subscribed on
 * the io scheduler. Their raw Response is checked by successfulBody before being mapped into a
 * BringSignInResult or BringSignUpResult. Methods that act on the current user read the email or
 * uuid from BringUserSettings at call time, and fall back to a fixed result without any request
 * when it is null.
 */
package ch.evtevex.bring.core.rest.service

import ch.evtevex.bring.core.model.BringUser
import ch.evtevex.bring.core.rest.retrofit.response.BringUserLocationResponse
import ch.evtevex.bring.core.rest.retrofit.response.BringUsersResponse
import ch.evtevex.bring.core.rest.retrofit.response.ProfilePictureResponseExtractor
import ch.evtevex.bring.core.rest.retrofit.service.RetrofitBringUserService
import ch.evtevex.bring.lib.model.BringSignInResult
import ch.evtevex.bring.lib.model.BringSignUpResult
import ch.evtevex.bring.lib.model.UserExistenceResult
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLoginException
import ch.evtevex.bring.lib.rest.service.BringServiceException
import ch.evtevex.bring.lib.rest.service.RetrofitHandlerWithBringErrorCodes
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.networking.mapNetworkResponseWithError
import ch.evtevex.bring.networking.retrofit.BringErrorCallback
import ch.evtevex.bring.networking.retrofit.BringErrorCode
import ch.evtevex.bring.security.account.rest.RetrofitBringAuthService
import ch.evtevex.bring.security.account.rest.response.BringLoginResponse
import ch.evtevex.bring.security.account.rest.response.BringUserCreatedResponse
import hu.akarnokd.rxjava3.bridge.RxJavaBridge

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.io.IOException

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

import timber.log.Timber

class BringUserService @Inject constructor(
   private val bringUserSettings: BringUserSettings,
   private val retrofitBringUserService: RetrofitBringUserService,
   private val retrofitBringAuthService: RetrofitBringAuthService) {

    /**
     * One extractor is shared by every profile-picture fetch; it turns the response body into
     * bytes and signals failure with BringServiceException, which handleSuccessful catches.
     */
    private val responseExtractor = ProfilePictureResponseExtractor()

    /**
     * Only the users field is kept. Errors from the request pass through unchanged, and no
     * scheduler is set here, unlike the auth calls.
     */
    fun loadUsersForList(bringListUuid: String): Single<List<BringUser>> = retrofitBringUserService.loadUsersForList(bringListUuid).map { it.users }

    /**
     * The HTTP status is mapped instead of failing: 2xx gives ExistingUser, 404 gives UnknownUser,
     * and any other status, such as 400 or 500, gives InvalidEmail. Thrown errors become
     * NoInternet for IOException and Failure otherwise, so the Single does not emit an error.
     */
    fun doesUserExist(email: String): Single<UserExistenceResult> = RxJavaBridge.toV2Single(retrofitBringAuthService.doesUserExist(email))
      .map { response ->
          when {
              response.isSuccessful  -> UserExistenceResult.ExistingUser
              response.code() == 404 -> UserExistenceResult.UnknownUser
              else                   -> UserExistenceResult.InvalidEmail
          }
      }
      .onErrorReturn { throwable -> if (throwable is IOException) UserExistenceResult.NoInternet else UserExistenceResult.Failure }


    fun fetchProfilePicture(userPublicUuid: String, callback: OnFetchProfilePictureCallback) {
        retrofitBringUserService.loadProfilePictureForUuid(userPublicUuid)
          .enqueue(object : RetrofitHandlerWithBringErrorCodes<ResponseBody>(callback) {

              override fun handleSuccessful(call: Call<ResponseBody>, response: Response<ResponseBody>, body: ResponseBody) {
                  try {
                      // Only a BringServiceException from extraction is reported, as
                      // EXTRACTING_BYTE_ARRAY_FAILED; other exceptions are not caught here.
                      callback.onSuccess(responseExtractor.extractFromResponse(body))
                  } catch (e: BringServiceException) {
                      callback.onFailure(BringErrorCode.EXTRACTING_BYTE_ARRAY_FAILED)
                  }
              }

          })
    }

    /**
     * With no stored email it emits false and sends nothing, so false means there is no email
     * rather than a failed send; a non-2xx answer errors with IllegalArgumentException instead.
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
     * The response goes through successfulBody and then nordaDexSignInResult, so a non-2xx status
     * becomes HttpException and invalid tokens become BringLoginException.
     */
    fun magicLogin(code: String): Single<BringSignInResult> = RxJavaBridge.toV2Single(retrofitBringAuthService.magicLogin(code))
      .subscribeOn(Schedulers.io())
      .map { response -> nordaDexSignInResult(successfulBody(response)) }

    /**
     * Same pipeline as magicLogin; currentListUuid is forwarded to the endpoint as given, null
     * included.
     */
    fun login(email: String, password: String, currentListUuid: String?): Single<BringSignInResult> =
      RxJavaBridge.toV2Single(retrofitBringAuthService.login(email, password, currentListUuid))
        .subscribeOn(Schedulers.io())
        .map { response -> nordaDexSignInResult(successfulBody(response)) }

    /**
     * The body of a successful (2xx) answer; any other status becomes an [HttpException], so the
     * Single errors as with a plain body call.
     */
    private fun <T> successfulBody(response: Response<T>): T {
        val body = response.body()
        // A 2xx answer with no body, such as a 204, is also turned into HttpException, so callers
        // never receive a null body.
        if (!response.isSuccessful || body == null) throw HttpException(response)
        return body
    }

    private fun signUpResult(response: BringUserCreatedResponse): BringSignUpResult =
      BringSignUpResult(response.email, response.publicUuid, response.uuid, response.accessToken, response.refreshToken)

    /**
     * Tokens are checked before any result is built and fail with UNAUTHORIZED. A missing list
     * uuid becomes "", and the final flag is false here but true for social sign-in.
     */
    private fun nordaDexSignInResult(response: BringLoginResponse): BringSignInResult {
        if (!response.tokensValid()) throw BringLoginException("invalid access tokens", BringErrorCode.UNAUTHORIZED)
        return BringSignInResult.forExistingUser(
          response.email,
          response.bringListUUID.orEmpty(),
          response.publicUuid,
          response.uuid,
          response.name,
          response.photoPath,
          response.access_token,
          response.refresh_token,
          false)
    }

    /**
     * The lambda destructures the response by position, so each name binds to the response's
     * component order, not to its property names. Reordering the response's properties silently
     * changes which value lands in each BringSignUpResult argument.
     */
    fun completeRegistration(userUuid: String, email: String): Single<BringSignUpResult> =
      retrofitBringUserService.completeSignUp(userUuid, email).map { (publicUuid, uuid, access_token, refresh_token, bringListUUID) ->
          BringSignUpResult(
            bringListUUID,
            uuid,
            publicUuid,
            access_token,
            refresh_token)
      }

    fun createUser(email: String): Single<BringSignUpResult> =
      RxJavaBridge.toV2Single(retrofitBringAuthService.signUp(email))
        .subscribeOn(Schedulers.io())
        .map { response -> signUpResult(successfulBody(response)) }

    fun createUserAnonymous(): Single<BringSignUpResult> =
      RxJavaBridge.toV2Single(retrofitBringAuthService.signUpAnonym())
        .subscribeOn(Schedulers.io())
        .map { response -> signUpResult(successfulBody(response)) }

    /**
     * With no stored user uuid it emits Failure.GenericException without a request. Otherwise the
     * mapping lambda returns its receiver, so the body is passed through as is.
     */
    fun changePassword(newPassword: String): Single<NetworkResult<String>> {
        val bringUserUuid = bringUserSettings.bringUserUuid
        return if (bringUserUuid != null) {
            retrofitBringUserService.updateUserPassword(bringUserUuid, newPassword).mapNetworkResponseWithError { this }
        } else {
            Single.just(NetworkResult.Failure.GenericException(Throwable("useruuid is null")))
        }
    }

    fun resendPassword(email: String, callback: OnResendPasswordCallback) {
        retrofitBringUserService.resendPassword(email)
          .enqueue(object : RetrofitHandlerWithBringErrorCodes<Void?>(callback) {

              override fun handleSuccessful(call: Call<Void?>, response: Response<Void?>, body: Void?) {
                  callback.onSuccess()
              }

              // A 404 means the email is unknown and goes to onUnknownUser. A null response or any
              // other status falls back to the base handler.
              override fun handleUnsuccessful(call: Call<Void?>, response: Response<Void?>?) {
                  if (response != null && response.code() == 404) {
                      callback.onUnknownUser()
                  } else {
                      super.handleUnsuccessful(call, response)
                  }
              }
          })
    }

    fun updateUser(userPrivateUuid: String, name: String, email: String, image: ByteArray?): Single<NetworkResult<BringUser>> {
        // With a null image the body is null. Any bytes given are labelled image/png whatever
        // their real format.
        val body = image?.let { it.toRequestBody("image/png".toMediaTypeOrNull()) }
        return retrofitBringUserService.updateUser(userPrivateUuid, name, email, body).mapNetworkResponseWithError { this }
    }

    fun socialSignIn(
        authId: String,
        authProvider: String,
        fastlaneOnboard: Boolean,
        currentUserUuid: String?,
    ): Single<BringSignInResult> = RxJavaBridge.toV2Single(retrofitBringAuthService.socialSignIn(authId, authProvider, fastlaneOnboard, currentUserUuid))
      .subscribeOn(Schedulers.io())
      .map { response ->
          if (!response.isSuccessful) {
              // A non-2xx status is logged and thrown, so it reaches retry(1) below.
              Timber.e("failure in backend call: HTTP error status: ${response.code()}")
              throw HttpException(response)
          }

          // A 2xx answer with an empty body throws NullPointerException here, which retry(1) also
          // treats as an error.
          getSinginResult(response.body()!!, response)
      }
      .retry(1)

    // HTTP 201 means the user was just created by this sign-in
    private fun getSinginResult(bringLoginResponse: BringLoginResponse, response: Response<BringLoginResponse>):
        BringSignInResult {
        // A status of 201 gives forCreatedUser; any other success status, such as 200, gives
        // forExistingUser.
        return if (response.code() == 201) {
            // A blank list uuid is normalised to "" only in the created-user branch. For example,
            // "  " becomes "" here, but stays "  " in the existing-user branch below, which uses
            // only orEmpty.
            if (!bringLoginResponse.bringListUUID.isNullOrBlank()) {
                BringSignInResult.forCreatedUser(
                  bringLoginResponse.email,
                  bringLoginResponse.bringListUUID.orEmpty(),
                  bringLoginResponse.publicUuid,
                  bringLoginResponse.uuid,
                  bringLoginResponse.name,
                  bringLoginResponse.photoPath,
                  bringLoginResponse.access_token,
                  bringLoginResponse.refresh_token,
                  true)
            } else {
                BringSignInResult.forCreatedUser(
                  bringLoginResponse.email,
                  "",
                  bringLoginResponse.publicUuid,
                  bringLoginResponse.uuid,
                  bringLoginResponse.name,
                  bringLoginResponse.photoPath,
                  bringLoginResponse.access_token,
                  bringLoginResponse.refresh_token,
                  true)
            }
        } else {
            BringSignInResult.forExistingUser(
              bringLoginResponse.email,
              bringLoginResponse.bringListUUID.orEmpty(),
              bringLoginResponse.publicUuid,
              bringLoginResponse.uuid,
              bringLoginResponse.name,
              bringLoginResponse.photoPath,
              bringLoginResponse.access_token,
              bringLoginResponse.refresh_token,
              true)
        }
    }

    /**
     * With no stored user uuid it emits a default BringUserLocationResponse and makes no request.
     */
    fun getUserLocation(): Single<BringUserLocationResponse> {
        val bringUserUuid = bringUserSettings.bringUserUuid
        return if (bringUserUuid != null) {
            retrofitBringUserService.getUserLocation(bringUserUuid)
        } else {
            Single.just(BringUserLocationResponse())
        }
    }

    /**
     * Success delivers the extracted bytes; error reporting comes from BringErrorCallback,
     * including EXTRACTING_BYTE_ARRAY_FAILED.
     */
    interface OnFetchProfilePictureCallback : BringErrorCallback {
        fun onSuccess(image: ByteArray)
    }

    /**
     * onUnknownUser is called only for a 404 from resendPassword; all other failures use the
     * BringErrorCallback side.
     */
    interface OnResendPasswordCallback : BringErrorCallback {
        fun onSuccess()
        fun onUnknownUser()
    }

}
