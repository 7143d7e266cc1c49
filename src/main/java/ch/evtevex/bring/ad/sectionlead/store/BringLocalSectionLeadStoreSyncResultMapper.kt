/*
 * Maps any section-leads response to true, so a sync reports only that it completed, not what it
 * contained.
 */
package ch.evtevex.bring.ad.sectionlead.store

import ch.evtevex.bring.ad.sectionlead.rest.BringSectionLeadsResponse

import io.reactivex.rxjava3.functions.Function

internal object BringLocalSectionLeadStoreSyncResultMapper: Function<BringSectionLeadsResponse, Boolean> {
    override fun apply(sectionLeadsResponse: BringSectionLeadsResponse): Boolean {
        return true
    }
}
