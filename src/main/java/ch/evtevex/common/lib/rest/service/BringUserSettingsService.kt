/*
 * Wraps the Retrofit settings writes so that each save yields a NetworkResult holding the saved
 * setting and logs the outcome. Each method calls the endpoint, converts the reply with
 * mapNetworkResponse, and then logs in doOnSuccess, which runs before the subscriber gets the
 * result.
 */
package ch.evtevex.common.lib.rest.service

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.common.lib.rest.retrofit.service.RetrofitBringUserSettingsService
import ch.evtevex.common.persistence.preferences.processor.model.BringUserListSetting
import ch.evtevex.common.persistence.preferences.processor.model.UserSetting

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import timber.log.Timber

class BringUserSettingsService @Inject constructor(
        val retrofitBringUserSettingsService: RetrofitBringUserSettingsService) {

    /**
     * The success value is rebuilt from the arguments, and the response string is not used.
     */
    fun putUserSetting(userUuid: String, key: String, value: String): Single<NetworkResult<UserSetting>> {
        // For example, key "theme" and value "dark" give a Success holding UserSetting(userUuid,
        // "theme", "dark"), whatever text the server sends back.
        return retrofitBringUserSettingsService.putUserSetting(userUuid, key, value)
                .mapNetworkResponse { UserSetting(userUuid, key, value) }
                .doOnSuccess { networkResult ->
                    when (networkResult) {
                        is NetworkResult.Success<*> -> Timber.i("saved setting %s=%s for user %s", key, value, userUuid)
                        is NetworkResult.Failure -> Timber.e("failed to save setting  %s=%s for user %s, reason: %s", key, value, userUuid, networkResult.message)
                    }
                }
    }

    /**
     * Like putUserSetting, but for one list of the user. The success value is rebuilt from the
     * arguments; the outcome is logged.
     */
    fun putUserListSetting(userUuid: String, listUuid: String, key: String, value: String): Single<NetworkResult<BringUserListSetting>> {
        // Uses named classes in place of lambdas. UserListSettingSaveConsumer takes key, value,
        // userUuid, listUuid, which is not the order of this method's arguments.
        return retrofitBringUserSettingsService.putUserListSetting(userUuid, listUuid, key, value)
                .mapNetworkResponse(UserListSettingMapper(userUuid, listUuid, key, value))
                .doOnSuccess(UserListSettingSaveConsumer(key, value, userUuid, listUuid))
    }

}
