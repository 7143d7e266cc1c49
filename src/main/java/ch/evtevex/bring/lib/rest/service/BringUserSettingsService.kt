/*
 * Stores user settings and list settings through the Retrofit settings endpoints and wraps each
 * outcome in a NetworkResult. On success, the model is built from the arguments that were sent,
 * not from the response body. User settings are also logged for success and failure, while list
 * settings are passed through without logging.
 */
package ch.evtevex.bring.lib.rest.service

import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringUserSettingsService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.persistence.preferences.processor.model.BringUserListSetting
import ch.evtevex.bring.persistence.preferences.processor.model.BringUserSetting

import io.reactivex.rxjava3.core.Single

import timber.log.Timber

import javax.inject.Inject

class BringUserSettingsService @Inject constructor(
    private val retrofitBringUserSettingsService: RetrofitBringUserSettingsService
) {

    /**
     * Returns a model built from the same userUuid, key and value that were sent, because the
     * response body is not used to construct it.
     */
    fun putUserSetting(userUuid: String, key: String, value: String): Single<NetworkResult<BringUserSetting>> {
        return retrofitBringUserSettingsService
                .putUserSetting(userUuid, key, value)
                .mapNetworkResponse { BringUserSetting(userUuid, key, value) }
                .doOnSuccess {
                    // Logging only: doOnSuccess passes the NetworkResult downstream unchanged,
                    // including a Failure, which still arrives through onSuccess.
                    when (it) {
                        is NetworkResult.Success -> Timber.i("saved setting $key=$value for user $userUuid")
                        is NetworkResult.Failure -> Timber.e("failed to save setting  $key=$value for user $userUuid, reason: ${it.message}")
                    }
                }
    }

    /**
     * Works the same way as putUserSetting, but adds listUuid to the path and the model, and does
     * no logging.
     */
    fun putUserListSetting(userUuid: String, listUuid: String, key: String, value: String): Single<NetworkResult<BringUserListSetting>> {
        return retrofitBringUserSettingsService
                .putUserListSetting(userUuid, listUuid, key, value)
                .mapNetworkResponse { BringUserListSetting(userUuid, listUuid, key, value) }
    }
}
