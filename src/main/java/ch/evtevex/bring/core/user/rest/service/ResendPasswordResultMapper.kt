package ch.evtevex.bring.core.user.rest.service

import ch.evtevex.bring.core.user.rest.service.BringUserService.ResendPasswordResult
import ch.evtevex.bring.networking.NetworkResult
import io.reactivex.rxjava3.functions.Function

/**
 * Maps the answer of a password resend request: a 404 means the e-mail belongs to no user, a
 * network failure means no internet.
 */
object ResendPasswordResultMapper : Function<NetworkResult<Boolean>, ResendPasswordResult> {
    override fun apply(result: NetworkResult<Boolean>): ResendPasswordResult = when (result) {
        is NetworkResult.Success -> ResendPasswordResult.SUCCESSFUL
        is NetworkResult.Failure.HttpError<*> ->
            if (result.code == 404) ResendPasswordResult.UNKNOWN_USER else ResendPasswordResult.GENERAL_ERROR
        is NetworkResult.Failure.NetworkException -> ResendPasswordResult.NO_INTERNET
        else -> ResendPasswordResult.GENERAL_ERROR
    }
}
