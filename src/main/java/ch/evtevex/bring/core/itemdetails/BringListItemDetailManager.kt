package ch.evtevex.bring.core.itemdetails

import android.database.Cursor

import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.core.icons.BringIconLoader
import ch.evtevex.bring.core.itemdetails.persistence.BringListItemDetailMapper
import ch.evtevex.bring.core.itemdetails.persistence.CursorToOptionalItemDetail
import ch.evtevex.bring.core.itemdetails.persistence.StoreBitmapOnSubscribe
import ch.evtevex.bring.core.listcontent.model.BringItem
import ch.evtevex.bring.core.listcontent.store.reducer.UpdateListItemDetailsReducer
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.rx.toV3

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single

import java.io.IOException
import java.util.Optional

import javax.inject.Inject

/**
 * This manager provides an interface for all detail items.
 * It helps with adding, listing and syncing detailed items.
 */
class BringListItemDetailManager @Inject constructor(val userSettings: BringUserSettings,
                                                     val listItemDetailStore: BringLocalListItemDetailStore,
                                                     val iconLoader: BringIconLoader,
                                                     val localizationSystem: BringLocalizationSystem,
                                                     val itemDetailsSyncedHandler: ItemDetailAssignedToHandler) {

    /**
     * Emits the detail of this list and item, or an empty Optional when no row matches or the
     * query fails. A failure ends up as an empty value, never as an error.
     */
    fun observeItemDetailForList(listUuid: String, itemId: String): Observable<Optional<BringListItemDetail>> {
        val listItemDetailDao = listItemDetailStore.listItemDetailDao
        // The query is tied to the ITEM_DETAILS table, so every write to that table makes it emit
        // again.
        return listItemDetailDao.briteDatabase.createQuery("ITEM_DETAILS",
                "SELECT itemDetailUuid, listUuid, itemId, userIconItemId, userSectionId, s3ImageUrl, localRelativeImageUri, assignedTo FROM ITEM_DETAILS WHERE listUuid=? AND itemId=?",
                listUuid, itemId)
                .mapToOneOrDefault(CursorToOptionalItemDetail(), Optional.empty<BringListItemDetail>())
                .onErrorReturnItem(Optional.empty())
                .toV3()
    }

    /**
     * Returns an observable of [UpdateListItemDetailsReducer] holding the item details of the given list
     * and the catalog translations. The alternative icon ids of the icon loader are updated on each emission.
     */
    internal fun getAllListItemDetailsReducer(listUuid: String?): Observable<UpdateListItemDetailsReducer> {
        // A null or blank list id skips the store and emits a single reducer with no details.
        // Subscribers still receive the translations.
        return if (listUuid.isNotNullOrBlank()) {
            // distinctUntilChanged keeps identical re-emissions from rebuilding the icon map and
            // clearing the cache.
            listItemDetailStore.observeAllListItemDetailsForList(listUuid)
                    .distinctUntilChanged()
                    .doOnNext { listItemDetails ->
                        iconLoader.itemDetailsAltIconIds = listItemDetails
                                .filter { it.userIconItemId.isNotNullOrBlank() }
                                .associate { it.itemId to it.userIconItemId!! }
                        // The alternative icon map was just replaced, so cached entries that were
                        // resolved under the old map are dropped here.
                        iconLoader.lruCache.clear()
                    }
                    .map {
                        // Translations are read again on every emission, so a change of article
                        // language shows up with the next change to the details.
                        UpdateListItemDetailsReducer(
                                it,
                                localizationSystem.getTranslationsMap(userSettings.currentListArticleLanguage, true)
                        )
                    }
        } else {
            Observable.just(UpdateListItemDetailsReducer(
                    emptyList(),
                    localizationSystem.getTranslationsMap(userSettings.currentListArticleLanguage, true)
            ))
        }
    }

    /**
     * Always resolves to true. Errors from either direction become an empty list, so callers
     * cannot tell a failed sync from a successful one.
     */
    fun syncAllItemDetails(listUuid: String): Single<Boolean> {
        val listItemDetailService = listItemDetailStore.listItemDetailService
        // backend item details are handled first, then the local ones; any error ends in an empty list
        val backendToLocal = listItemDetailService.getAllItemDetailsOfAList(listUuid)
                .doOnSuccess(BackendToLocalDeleteConsumer(listItemDetailStore, listUuid))
                .flatMapObservable(BackendToLocalMapper(listItemDetailStore, listUuid))
        // The local rows are read in a callable at subscription time. Because concat subscribes
        // here only after the backend pass completes, this read already sees the rows written from
        // the backend. Details not yet known to the backend are created there.
        val localToBackend = Single.fromCallable(ItemDetailsForListCallable(listItemDetailStore, listUuid))
                .flatMapObservable(LocalItemDetailsObservableMapper)
                .filter(MissingUuidPredicate)
                .flatMapSingle { itemDetail ->
                    listItemDetailStore.createBringListItemDetailInBackend(listUuid, itemDetail.itemId, itemDetail, false, false)
                }
        // concat keeps the order: the backend-to-local pass completes before the local-to-backend
        // pass starts. An error in the first pass skips the second.
        val syncedItemDetails = Observable.concat(backendToLocal, localToBackend)
                .doOnError(SyncAllItemDetailsErrorLogger)
                .doOnSubscribe(SyncStartLogger)
                .doOnComplete(SyncDoneAction())
                .toList()
                .onErrorReturnItem(emptyList())
                .doOnSuccess { itemDetails -> itemDetailsSyncedHandler.processItemDetailsWithAssignments(itemDetails) }
        // The synced details themselves are discarded; only the true value reaches callers.
        return syncedItemDetails.map(SyncAllItemDetailsTrueFunction)
    }

    /**
     * IOException is declared for callers that go through the DAO lookup.
     */
    @Throws(IOException::class)
    fun getItemDetailForCurrentList(itemId: String): BringListItemDetail? {
        val listUuid = userSettings.bringListUuid
        // Without a current list the DAO is never queried and null is returned.
        return listUuid?.let {
            listItemDetailStore.listItemDetailDao.getItemDetailForListUuidAndItemId(listUuid, itemId).orElse(null)
        }
    }

    /**
     * This is a one-time synchronous query on the calling thread and does not follow later table
     * changes.
     */
    fun getAllListItemDetailsForListAsList(listUuid: String): List<BringListItemDetail> {
        val cursor: Cursor = listItemDetailStore.listItemDetailDao.briteDatabase.query(
                "SELECT itemDetailUuid, listUuid, itemId, userIconItemId, userSectionId, s3ImageUrl, localRelativeImageUri, assignedTo FROM ITEM_DETAILS  WHERE listUuid=?",
                listUuid)
        return BringListItemDetailMapper.mapAll(cursor)
    }

    /**
     * Re-queries whenever ITEM_DETAILS changes; see [BringLocalListItemDetailStore.observeAllListItemDetailsForList].
     */
    fun observeAllListItemDetailsForList(listUuid: String): Observable<List<BringListItemDetail>> =
            listItemDetailStore.observeAllListItemDetailsForList(listUuid)

    /**
     * A detail row for the item is fetched or created before the image is stored, so an item
     * without details still gets one. The image is kept in a local file first, then uploaded or,
     * offline, handed to a background upload.
     */
    fun addOrChangeItemDetailImage(item: BringItem, listUuid: String, imageData: ByteArray): Single<BringListItemDetail> =
            listItemDetailStore.getOrCreateItemDetails(listUuid, item.itemId)
                    .flatMap { itemDetail -> Single.create(StoreBitmapOnSubscribe(imageData, listItemDetailStore.itemDetailImageStorage, itemDetail)) }
                    .flatMap(AddOrChangeItemDetailImageMapper(listItemDetailStore, imageData))

    /**
     * Creates the detail row when it is missing, then uploads the image against it.
     */
    fun uploadItemDetailImage(listUuid: String, itemId: String, imageData: ByteArray): Single<BringListItemDetail> =
            listItemDetailStore.getOrCreateItemDetails(listUuid, itemId)
                    .flatMap(StoreItemDetailImage(listItemDetailStore, imageData))

    /**
     * Copies the item's details from [fromListUuid] to [toListUuid] (as new details there) and then
     * uploads [imageData] to the copy when given. False when the item had no details to move.
     */
    fun moveItemDetailsToList(fromListUuid: String, toListUuid: String, itemId: String, imageData: ByteArray?): Single<Boolean> =
            listItemDetailStore.getLocalItemDetails(fromListUuid, itemId)
                    .flatMap(MoveItemDetailsToListMapper(listItemDetailStore, toListUuid, itemId))
                    .flatMap(MoveItemDetailsToListFunction(imageData, this, toListUuid, itemId))
                    .map(MoveItemDetailsToListResultFunction)

    /**
     * Reads only the local detail and creates no row.
     */
    fun resetAssignedTo(listUuid: String, itemId: String): Single<Optional<BringListItemDetail>> =
            listItemDetailStore.getLocalItemDetails(listUuid, itemId)
                    .flatMap(ResetAssignedToMapper(listItemDetailStore))

    /**
     * Gives the item the user icon [userIconItemId], creating the detail (with that icon) when it
     * is missing. True once done; errors are logged and reach the subscriber.
     */
    fun assignUserIcon(listUuid: String, item: BringItem, userIconItemId: String): Single<Boolean> =
            listItemDetailStore.getOrCreateItemDetails(listUuid, item.itemId, IconUpdate(userIconItemId))
                    .flatMap(AssignUserIconMapper(listItemDetailStore, userIconItemId))
                    .map(AssignUserIconTrueFunction)
                    .doOnError(AssignUserIconErrorLogger)

    /**
     * Clears the item's user icon locally and on the backend; true when there was nothing to clear.
     */
    fun resetUserIcon(listUuid: String, item: BringItem): Single<Boolean> =
            listItemDetailStore.getLocalItemDetails(listUuid, item.itemId)
                    .flatMap(ResetUserIconMapper(listItemDetailStore))

    /**
     * Assigns the item to [assignedTo], creating the detail when it is missing. True once done;
     * errors are logged and reach the subscriber.
     */
    fun assignAssignedTo(listUuid: String, itemId: String, assignedTo: String): Single<Boolean> =
            listItemDetailStore.getOrCreateItemDetails(listUuid, itemId, ItemDetailValueCopier(assignedTo))
                    .flatMap(AssignAssignedToMapper(listItemDetailStore, assignedTo))
                    .map(AssignAssignedToTrueFunction)
                    .doOnError(AssignAssignedToErrorLogger)

    /**
     * Steps run in order: local detail (created if missing), then icon, then section. doOnError
     * only reports the error, and it still reaches the subscriber.
     */
    fun assignIconAndSection(listUuid: String, item: BringItem, altIconId: String?, sectionId: String?, removeIcon: Boolean, removeSection: Boolean): Single<BringListItemDetail> =
            listItemDetailStore.getLocalItemDetails(listUuid, item.itemId)
                    .flatMap(
                            GetOrCreateItemDetailsMapper(
                                    listItemDetailStore,
                                    listUuid,
                                    item.itemId,
                                    // A newly created detail starts with the icon and section asked for.
                                    when {
                                        altIconId != null && sectionId != null -> IconAndSectionUpdate(altIconId, sectionId)
                                        altIconId != null -> IconUpdate(altIconId)
                                        sectionId != null -> SectionUpdate(sectionId)
                                        else -> { details -> details }
                                    },
                                    removeIcon,
                                    removeSection
                            ))
                    .flatMap(AssignIconMapper(listItemDetailStore, altIconId, removeIcon))
                    .flatMap(AssignSectionMapper(listItemDetailStore, sectionId, removeSection))
                    .doOnError(AssignIconAndSectionErrorLogger)
}
