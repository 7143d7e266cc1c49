/*
 * Logs whether a list setting was saved, using the captured key, value and user and list ids, when
 * doOnSuccess hands it a NetworkResult.
 */
package ch.evtevex.common.lib.rest.service

import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Consumer

import timber.log.Timber

class UserListSettingSaveConsumer<T : Any>(private val key: String,
									 private val value: String,
									 private val userUuid: String,
									 private val listUuid: String) : Consumer<T> {

    override fun accept( result: T) {
        // The cast requires T to be a NetworkResult at runtime; any other value throws
        // ClassCastException inside the stream.
        when (val networkResult = result as NetworkResult<*>) {
            is NetworkResult.Success -> Timber.i("saved setting %s=%s for user %s, list %s", key, value, userUuid, listUuid)
            is NetworkResult.Failure -> Timber.e("failed to save setting  %s=%s for user %s, list %s, reason: %s", key, value, userUuid, listUuid, networkResult.message)
        }
    }
}
