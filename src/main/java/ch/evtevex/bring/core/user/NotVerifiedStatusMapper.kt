/*
 * Maps an email verification status to true only for NOT_VERIFIED; every other status gives false.
 */
package ch.evtevex.bring.core.user

import ch.evtevex.bring.core.user.model.BringUserEmailVerificationStatus
import io.reactivex.rxjava3.functions.Function

internal object NotVerifiedStatusMapper : Function<BringUserEmailVerificationStatus, Boolean> {

    override fun apply(status: BringUserEmailVerificationStatus): Boolean {
        return status == BringUserEmailVerificationStatus.NOT_VERIFIED
    }
}
