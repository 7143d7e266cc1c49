package ch.evtevex.bring.core.itemdetails

import android.database.sqlite.SQLiteDatabase

import androidx.core.content.contentValuesOf

import ch.evtevex.bring.core.itemdetails.persistence.BringListItemDetailDao
import ch.evtevex.bring.core.itemdetails.persistence.BringListItemDetailMapper
import ch.evtevex.bring.core.itemdetails.persistence.ItemDetailImageStorage
import ch.evtevex.bring.core.itemdetails.rest.BringListItemDetailService
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.networking.BringNetworkUtil
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import ch.evtevex.bring.utils.rx.toV3
import ch.evtevex.bring.work.BringWorkManager

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.Optional

import javax.inject.Inject
import javax.inject.Singleton

import timber.log.Timber

/**
 * Single shared store that keeps the ITEM_DETAILS table in step with the backend and with images
 * on disk.
 */
@Singleton
class BringLocalListItemDetailStore @Inject constructor(
	val listItemDetailDao: BringListItemDetailDao,
	val listItemDetailService: BringListItemDetailService,
	val userSettings: BringUserSettings,
	val itemDetailImageStorage: ItemDetailImageStorage,
	val bringWorkManager: BringWorkManager,
	val bringNetworkUtil: BringNetworkUtil
) {

	/**
	 * Pairs a remote item detail with its local row; local is empty when the item has no row yet.
	 */
	data class ItemDetailRemoteToLocal(
		val local: Optional<BringListItemDetail>,
		val remote: BringListItemDetail
	)

	fun assignSectionInternal(
		itemDetail: BringListItemDetail,
		userSectionId: String?,
		isBackground: Boolean
	): Single<BringListItemDetail> {
		/**
		 * A null id means no change was asked for, so nothing is sent.
		 */
		if (userSectionId != null) {
			val currentUserSectionId = itemDetail.userSectionId
			val uuid = itemDetail.uuid
			// Unchanged ids, or a detail with no uuid, skip the server call and return the detail
			// as given.
			if (currentUserSectionId != userSectionId && uuid.isNotNullOrBlank()) {
				val gcmRegistrationId = userSettings.gcmRegistrationId
				// The local row is written only after the server accepts the change, so a failed
				// call leaves the table untouched.
				return listItemDetailService
					.updateUserSectionId(uuid, userSectionId, isBackground, gcmRegistrationId)
					.map(AssignSectionResultMapper(itemDetail, userSectionId, this))
			}
		}
		return Single.just(itemDetail)
	}

	fun assignUserIconInternal(
		itemDetail: BringListItemDetail,
		userIconItemId: String?,
		isBackground: Boolean
	): Single<BringListItemDetail> {
		if (userIconItemId != null) {
			val currentUserIconItemId = itemDetail.userIconItemId
			val uuid = itemDetail.uuid
			if (currentUserIconItemId != userIconItemId && uuid.isNotNullOrBlank()) {
				val gcmRegistrationId = userSettings.gcmRegistrationId
				return listItemDetailService
					.updateUserItemIconId(uuid, userIconItemId, isBackground, gcmRegistrationId)
					.map(AssignUserIconResultMapper(itemDetail, userIconItemId, this))
			}
		}
		return Single.just(itemDetail)
	}

	fun storeImageOnServerAndPersistLocally(
		itemDetail: BringListItemDetail,
		imageData: ByteArray
	): Single<BringListItemDetail> {
		// Needs a detail already created in the backend; a null uuid throws here, before any
		// upload.
		val uuid = itemDetail.uuid!!
		val gcmRegistrationId = userSettings.gcmRegistrationId
		return listItemDetailService
			.storeItemDetailsImage(uuid, imageData, gcmRegistrationId)
			.map { remoteUrl ->
				val updatedItemDetail = itemDetail.copy(remoteUrl = remoteUrl)
				listItemDetailDao.briteDatabase.insert(
					"ITEM_DETAILS",
					BringListItemDetailMapper.mapToContentValues(updatedItemDetail),
					SQLiteDatabase.CONFLICT_REPLACE
				)
				updatedItemDetail
			}
	}

	/**
	 * Puts the item into the section [userSectionId], creating its detail when it is missing.
	 * Errors are logged and reach the subscriber.
	 */
	fun assignSection(listUuid: String, itemId: String, userSectionId: String): Single<BringListItemDetail> {
		return getOrCreateItemDetails(listUuid, itemId, SectionUpdate(userSectionId))
			.flatMap(AssignSectionMapper(this, userSectionId, false))
			.doOnError(AssignSectionErrorLogger)
	}

	/**
	 * Loads the detail with [uuid] from the backend and merges it into the local row. Emits the
	 * backend's detail, or an empty Optional when the backend has none.
	 */
	fun syncItemDetailsForItemDetailUuid(uuid: String): Single<Optional<BringListItemDetail>> {
		return listItemDetailService.retrofitBringListItemDetailsService.loadItemDetails(uuid)
			.mapNetworkResponse { BringListItemDetailService.mapResponse(this) }
			.flatMap(SyncItemDetailsForUuidMapper(this))
	}

	/**
	 * Turns remote details into local rows and returns exactly the rows written.
	 */
	fun synchronizeRemoteToLocal(itemDetails: List<ItemDetailRemoteToLocal>): List<BringListItemDetail> {
		val itemsToUpdateOrInsert = ArrayList<BringListItemDetail>()
		for (itemDetail in itemDetails) {
			val local = itemDetail.local
			val remote = itemDetail.remote
			if (local.isPresent) {
				val remoteUrl = remote.remoteUrl
				Timber.v("updated remote item details for item " + remote.itemId + " --> updating locally")
				val localItemDetail = local.get()
				val localPath = localItemDetail.localPath
				// keep the local image if it still belongs to the same remote image and exists on disk
				if (localItemDetail.remoteUrl == remoteUrl && !localPath.isNullOrBlank()) {
					if (itemDetailImageStorage.itemDetailsImagePaths
							.getStorageFile(localItemDetail.listUuid, localItemDetail.itemId)
							.exists()
					) {
						itemsToUpdateOrInsert.add(remote.copy(localPath = localItemDetail.localPath))
						continue
					}
				}
				// Otherwise download the new remote image.
				if (remoteUrl.isNotNullOrBlank()) {
					itemsToUpdateOrInsert.add(itemDetailImageStorage.storeS3ImageLocally(remoteUrl, remote))
					continue
				}
				// No remote image left, so the local file is deleted and the path cleared.
				itemDetailImageStorage.removeImage(remote.listUuid, remote.itemId, localPath)
				itemsToUpdateOrInsert.add(remote.copy(localPath = null))
				continue
			}
			Timber.v("new remote item details for item ${remote.itemId} --> adding locally")
			if (remote.remoteUrl.isNotNullOrBlank()) {
				itemsToUpdateOrInsert.add(itemDetailImageStorage.storeS3ImageLocally(remote.remoteUrl, remote))
				continue
			}
			itemsToUpdateOrInsert.add(remote)
		}
		val briteDatabase = listItemDetailDao.briteDatabase
		// All rows are written in one transaction; if any insert throws, end() runs without
		// markSuccessful and nothing is committed.
		val transaction = briteDatabase.newTransaction()
		try {
			for (itemDetailToStore in itemsToUpdateOrInsert) {
				briteDatabase.insert(
					"ITEM_DETAILS",
					BringListItemDetailMapper.mapToContentValues(itemDetailToStore),
					SQLiteDatabase.CONFLICT_REPLACE
				)
			}
			transaction.markSuccessful()
		} finally {
			transaction.end()
		}
		return itemsToUpdateOrInsert
	}

	/**
	 * An existing local detail is returned as is; modifyItemDetail only shapes a newly created
	 * one.
	 */
	fun getOrCreateItemDetails(
		listUuid: String,
		itemId: String,
		modifyItemDetail: (BringListItemDetail) -> BringListItemDetail = { it }
	): Single<BringListItemDetail> {
		return getLocalItemDetails(listUuid, itemId)
			.flatMap { localItemDetail ->
				if (localItemDetail.isPresent) {
					Single.just(localItemDetail.get())
				} else {
					createBringListItemDetailInBackend(
						listUuid,
						itemId,
						modifyItemDetail(BringListItemDetail(null, listUuid, itemId, null, null, null, null, null)),
						false,
						false
					)
				}
			}
	}

	/**
	 * Defaults keep the detail's current values; passed values override the mapped columns and end
	 * up in both the row and the returned copy.
	 */
	fun updateItemDetailInDao(
		itemDetail: BringListItemDetail,
		userSectionId: String? = itemDetail.userSectionId,
		userIconItemId: String? = itemDetail.userIconItemId,
		assignedTo: String? = itemDetail.assignedTo
	): BringListItemDetail {
		val contentValues = BringListItemDetailMapper.mapToContentValues(itemDetail)
		contentValues.putAll(
			contentValuesOf(
				"userSectionId" to userSectionId,
				"userIconItemId" to userIconItemId,
				"assignedTo" to assignedTo,
				"itemDetailUuid" to itemDetail.uuid
			)
		)
		listItemDetailDao.briteDatabase.insert("ITEM_DETAILS", contentValues, SQLiteDatabase.CONFLICT_REPLACE)
		return itemDetail.copy(
			userIconItemId = userIconItemId,
			userSectionId = userSectionId,
			assignedTo = assignedTo
		)
	}

	/**
	 * Retrieves the local `BringListItemDetail` for the provided `listUuid` and `itemId`.
	 *
	 * @param listUuid
	 * The `listUuid` for the item's details.
	 *
	 * @param itemId
	 * The `itemId` for the item's details.
	 */
	fun getLocalItemDetails(listUuid: String, itemId: String) =
		Single.fromCallable { listItemDetailDao.getItemDetailForListUuidAndItemId(listUuid, itemId) }
			.subscribeOn(Schedulers.io())

	/**
	 * Removes the image of the item's details: first the stored image references and the image
	 * file, then the image on the backend (when the details have a uuid). True when done or when
	 * there was no image; false when the backend did not remove it.
	 */
	fun removeItemDetailsImage(listUuid: String, itemId: String): Single<Boolean> {
		return getLocalItemDetails(listUuid, itemId)
			.flatMap { optionalDetail ->
				val detail = optionalDetail.orElse(null)
				val imageUrl = detail?.imageUrl
				if (detail == null || !imageUrl.isNotNullOrBlank()) {
					return@flatMap Single.just(true)
				}
				listItemDetailDao.briteDatabase.update(
					"ITEM_DETAILS",
					contentValuesOf("s3ImageUrl" to null, "localRelativeImageUri" to null),
					"listUuid=? AND itemId=?",
					listUuid, itemId
				)
				itemDetailImageStorage.removeImage(listUuid, itemId, imageUrl)
				val uuid = detail.uuid
				if (uuid == null) {
					Single.just(true)
				} else {
					listItemDetailService.removeItemDetailsImage(uuid, userSettings.gcmRegistrationId)
				}
			}
	}

	/**
	 * Removes the item's details: the image and the rows locally, then the details on the backend
	 * (when they have a uuid). True when done or when there were none.
	 */
	fun removeItemDetails(listUuid: String, itemId: String): Single<Boolean> {
		return getLocalItemDetails(listUuid, itemId)
			.doOnSuccess(RemoveItemDetailsConsumer(this))
			.flatMap(RemoveItemDetailsMapper(this))
	}

	/**
	 * Re-queries whenever ITEM_DETAILS changes; no row gives an empty list, and an error emits an
	 * empty list and ends the stream.
	 */
	fun observeAllListItemDetailsForList(listUuid: String): Observable<List<BringListItemDetail>> {
		val emptyItemDetails = emptyList<BringListItemDetail>()
		return listItemDetailDao.briteDatabase
			.createQuery(
				"ITEM_DETAILS",
				"SELECT itemDetailUuid, listUuid, itemId, userIconItemId, userSectionId, s3ImageUrl, localRelativeImageUri, assignedTo FROM ITEM_DETAILS  WHERE listUuid=?",
				listUuid
			)
			.mapToOneOrDefault({ cursor -> BringListItemDetailMapper.mapAll(cursor) }, emptyItemDetails)
			.onErrorReturnItem(emptyItemDetails)
			.toV3()
	}

	/**
	 * Sends the `details` object to the backend using the provided `listUuid` and `itemId`.
	 *
	 * @param listUuid
	 * The `listUuid` for which this item details should be created on the backend.
	 *
	 * @param details
	 * The `BringListItemDetail` object to create on the backend.
	 */
	fun createBringListItemDetailInBackend(
		listUuid: String,
		itemId: String,
		details: BringListItemDetail,
		reinit: Boolean,
		background: Boolean
	): Single<BringListItemDetail> {
		val userIconItemId = details.userIconItemId
		val userSectionId = details.userSectionId
		val assignedTo = details.assignedTo
		val gcmRegistrationId = userSettings.gcmRegistrationId
		return listItemDetailService
			.add(listUuid, itemId, userIconItemId, userSectionId, assignedTo, reinit, background, gcmRegistrationId)
			.map { itemDetailUuid -> updateItemDetailInDao(details.copy(uuid = itemDetailUuid)) }
	}
}
