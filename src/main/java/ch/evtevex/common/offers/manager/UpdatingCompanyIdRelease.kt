/*
 * Removes one company identifier from updatingCompanyIds while holding updatingCompanyIdsLock, so
 * it never edits the set concurrently with other holders of that lock.
 */
package ch.evtevex.common.offers.manager

import io.reactivex.rxjava3.functions.Action

class UpdatingCompanyIdRelease(
    private val manager: OffersManager,
    private val companyIdentifier: String
) : Action {

    override fun run() {
        synchronized(manager.updatingCompanyIdsLock) {
            manager.updatingCompanyIds.remove(companyIdentifier)
        }
    }
}
