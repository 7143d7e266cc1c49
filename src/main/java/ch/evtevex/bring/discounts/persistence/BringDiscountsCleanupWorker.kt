/*
 * Clears item-to-discount assignments across all of the user's lists once the discount has stopped
 * being valid, running as a background RxJava work job. On the io scheduler it gathers every list
 * item detail with a non-blank assignedTo. It then asks the discounts local store which of those
 * assigned values are invalid and resets each matching item through the item detail manager. A
 * failed reset for one item is logged and turned into false, so the remaining items are still
 * processed.
 */
package ch.evtevex.bring.discounts.persistence

import android.content.Context
import ch.evtevex.bring.work.BringWorkerFactory
import dagger.assisted.AssistedInject
import dagger.assisted.AssistedFactory
import dagger.assisted.Assisted
import androidx.work.WorkerParameters
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.discounts.rest.BringDiscountsLocalStore
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.work.BringBaseRxWorker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import timber.log.Timber

class BringDiscountsCleanupWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    val discountsLocalStore: BringDiscountsLocalStore,
    val listItemDetailManager: BringListItemDetailManager,
    val listsManager: BringListsManager,
) : BringBaseRxWorker(appContext, params) {
    /**
     * The work reports success even when some resets produced false, because the collected
     * booleans are never inspected. Only an error while gathering items or during the validity
     * check becomes Result.failure().
     */
    override fun doCreateWork(): Single<Result> {
        return Single.fromCallable {
            return@fromCallable listsManager.localListStore.allUserLists.map {
                listItemDetailManager.getAllListItemDetailsForListAsList(it.listUuid)
            }.flatten().filter { listItemDetail -> listItemDetail.assignedTo.isNotNullOrBlank() }
        }.subscribeOn(Schedulers.io()).flatMap { assignedItems ->
            if (assignedItems.isNotEmpty()) {
                // Reset the assignment of every item whose discount is no longer valid
                discountsLocalStore.checkValidityOfDiscounts(assignedItems.mapNotNull { it.assignedTo })
                    .flatMapObservable { invalidDiscounts -> Observable.fromIterable(assignedItems.filter { invalidDiscounts.contains(it.assignedTo) }) }
                    .doOnError { Timber.e("Could not check invalid discounts") }
                    .flatMapSingle { assignedItem ->
                        listItemDetailManager
                            .resetAssignedTo(assignedItem.listUuid, assignedItem.itemId)
                            .map { true }
                            .doOnError { Timber.e(it, "Something went wrong during clean up of ${assignedItem.itemId} on ${assignedItem.listUuid}") }
                            .onErrorReturnItem(false)
                    }
                    .toList()
            } else {
                // With no assigned items the validity check is skipped entirely and the chain
                // still ends in success.
                Single.just(emptyList())
            }
        }.doOnSuccess { Timber.d("Cleanup was successful") }
            .map<Result> { Result.success() }
            .onErrorReturnItem(Result.failure())
    }

    @AssistedFactory
    interface Factory : BringWorkerFactory {
        override fun create(context: Context, workerParams: WorkerParameters): BringDiscountsCleanupWorker
    }
}
