/*
 * Stores each status it receives in the store's verificationStatus field, overwriting the previous
 * one.
 */
package ch.evtevex.bring.core.user.store

import ch.evtevex.bring.core.user.model.BringUserEmailVerificationStatus

import io.reactivex.rxjava3.functions.Consumer

class VerificationStatusUpdater(private val store: BringLocalUserStore) : Consumer<BringUserEmailVerificationStatus> {
    override fun accept(status: BringUserEmailVerificationStatus) {
        store.verificationStatus = status
    }
}
