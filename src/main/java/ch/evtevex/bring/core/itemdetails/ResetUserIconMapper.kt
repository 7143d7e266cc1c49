/*
 * Clears an item detail's user icon. The change is made locally through updateItemDetailInDao and,
 * for a detail with a non-blank uuid, also on the backend through deleteUserItemIconId with the
 * user's gcmRegistrationId.
 */
package ch.evtevex.bring.core.itemdetails

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.util.Optional

class ResetUserIconMapper(
    private val localListItemDetailStore: BringLocalListItemDetailStore
) : Function<Optional<BringListItemDetail>, Single<Boolean>> {

    override fun apply(itemDetailOpt: Optional<BringListItemDetail>): Single<Boolean> {
        return if (itemDetailOpt.isPresent) {
            val itemDetail = itemDetailOpt.get()

            // The local row changes while apply runs, before the returned Single is subscribed.
            localListItemDetailStore.updateItemDetailInDao(itemDetail, userIconItemId = null)

            val itemDetailUUid = itemDetail.uuid
            if (itemDetailUUid.isNotNullOrBlank()) {
                if (itemDetailUUid.isNotNullOrBlank()) {
                    localListItemDetailStore.listItemDetailService
                        .deleteUserItemIconId(itemDetailUUid, localListItemDetailStore.userSettings.gcmRegistrationId)
                } else {
                    Single.just(false)
                }
            } else {
                // A detail without a uuid only needs the local change, so true is reported; an
                // empty optional also gives true.
                Single.just(true)
            }
        } else {
            Single.just(true)
        }
    }
}
