/*
 * Reduces a current-user result to a verification status. A Success gives VERIFIED only when
 * emailVerified is true, and NOT_VERIFIED for any other value. Any non-Success result gives
 * UNKNOWN, which syncCurrentUser then stores in verificationStatus.
 */
package ch.evtevex.bring.core.user.store

import ch.evtevex.bring.core.user.model.BringCurrentUserAccount
import ch.evtevex.bring.core.user.model.BringUserEmailVerificationStatus
import ch.evtevex.bring.networking.NetworkResult

import io.reactivex.rxjava3.functions.Function

internal object EmailVerificationStatusMapper : Function<NetworkResult<BringCurrentUserAccount>, BringUserEmailVerificationStatus> {
    override fun apply(networkResult: NetworkResult<BringCurrentUserAccount>): BringUserEmailVerificationStatus {
        return when (networkResult) {
            is NetworkResult.Success -> when (networkResult.data.emailVerified) {
                true -> BringUserEmailVerificationStatus.VERIFIED
                else -> BringUserEmailVerificationStatus.NOT_VERIFIED
            }
            else -> BringUserEmailVerificationStatus.UNKNOWN
        }
    }
}
