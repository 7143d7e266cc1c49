/*
 * Clears the assignee of an optional item detail, first in the local DAO. Then, if the detail has
 * a non-blank uuid, the backend is called through deleteAssignedTo with the user's
 * gcmRegistrationId. On success the emitted value is always the optional that was passed in;
 * ResetAssignedToResultMapper discards the backend's Boolean.
 */
package ch.evtevex.bring.core.itemdetails

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class ResetAssignedToMapper(
    private val localListItemDetailStore: BringLocalListItemDetailStore
) : Function<Optional<BringListItemDetail>, Single<Optional<BringListItemDetail>>> {

    override fun apply(itemDetailOpt: Optional<BringListItemDetail>): Single<Optional<BringListItemDetail>> {
        return if (itemDetailOpt.isPresent) {
            val itemDetail = itemDetailOpt.get()

            // This update runs as soon as apply is called, before the returned Single is
            // subscribed, so the local assignee is cleared even if the backend request later
            // fails.
            localListItemDetailStore.updateItemDetailInDao(
                itemDetail,
                assignedTo = null
            )

            val itemDetailUUid = itemDetail.uuid
            if (itemDetailUUid.isNotNullOrBlank()) {
                val deleteAssignedToObservable = if (itemDetailUUid.isNotNullOrBlank()) {
                    localListItemDetailStore.listItemDetailService
                        .deleteAssignedTo(itemDetailUUid, localListItemDetailStore.userSettings.gcmRegistrationId)
                } else {
                    Single.just(false)
                }

                return deleteAssignedToObservable.map(ResetAssignedToResultMapper(itemDetailOpt))
            } else {
                Single.just(itemDetailOpt)
            }
        } else {
            Single.just(itemDetailOpt)
        }
    }
}
