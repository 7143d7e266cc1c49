/*
 * Keeps per-list, per-item details (user icon, user section, assignee and image URLs) consistent
 * across the local DAO, the remote BringListItemDetailService, local image storage and the
 * in-memory BringModel. Most public methods look up the local row by list UUID and item key, call
 * the service when the row is synced or has to be created remotely, write the result back through
 * the DAO, and then push it into BringModel. syncAllItemDetails first applies remote state to
 * local rows, then creates unsynced local rows on the server, re-enriches the whole model and
 * posts ItemDetailsSyncedEvent. Most work is returned as RxJava Singles or Observables and only
 * runs when subscribed, while several helpers block on their DAO or image calls.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.helpers.BringCatalogProvider;
import ch.evtevex.bring.networking.BringNetworkUtil;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.helpers.ItemDetailImageStorage;
import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.model.BringListItemDetail;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.model.BringSection;
import ch.evtevex.bring.lib.persistence.dao.BringListItemDetailDao;
import ch.evtevex.bring.lib.services.tasks.BringJobScheduler;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.squareup.otto.Bus;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;
import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

@Singleton
public class BringLocalListItemDetailStore {

	private final BringModel bringModel;
	private final BringListItemDetailDao bringListItemDetailDao;
	private final BringListItemDetailService bringListItemDetailService;
	private final ItemDetailImageStorage itemDetailImageStorage;
	private final BringUserSettings bringUserSettings;
	private final BringJobScheduler bringJobScheduler;
	private final BringNetworkUtil bringNetworkUtil;
	private final BringCatalogProvider bringCatalogProvider;
	private final BringLocalUserSettingsStore bringLocalUserSettingsStore;
	private final Bus bus;
	private final ItemDetailImageStorage.ItemDetailsImagePaths itemDetailsImagePaths;

	@Inject
	public BringLocalListItemDetailStore(final BringModel bringModel, final BringListItemDetailDao bringListItemDetailDao,
	                                     final BringListItemDetailService bringListItemDetailService, final BringUserSettings bringUserSettings, final ItemDetailImageStorage itemDetailImageStorage,
	                                     final BringJobScheduler bringJobScheduler, final BringNetworkUtil bringNetworkUtil, final BringCatalogProvider bringCatalogProvider,
	                                     final Bus bus, final ItemDetailImageStorage.ItemDetailsImagePaths itemDetailsImagePaths, final BringLocalUserSettingsStore bringLocalUserSettingsStore) {
		this.bringModel = bringModel;
		this.bringListItemDetailDao = bringListItemDetailDao;
		this.bringListItemDetailService = bringListItemDetailService;
		this.itemDetailImageStorage = itemDetailImageStorage;
		this.bringUserSettings = bringUserSettings;
		this.bringJobScheduler = bringJobScheduler;
		this.bringNetworkUtil = bringNetworkUtil;
		this.bringCatalogProvider = bringCatalogProvider;
		this.bus = bus;
		this.itemDetailsImagePaths = itemDetailsImagePaths;
		this.bringLocalUserSettingsStore = bringLocalUserSettingsStore;
	}

	/**
	 * True when there is no local row, or when both details exist and their icon IDs differ
	 * ignoring case. A null remote with a non-null local counts as unchanged, and two null IDs
	 * count as equal.
	 */
	private static boolean hasUserIconItemIdChangedOnRemote(final BringListItemDetail local, final BringListItemDetail remote) {
		return local == null || (remote != null && !StringUtils.equalsIgnoreCase(local.getUserIconItemId(), remote.getUserIconItemId()));
	}

	/**
	 * Unlike the icon and section checks, a missing local or remote detail means unchanged here.
	 * For example, a null local gives false, so the caller's local-file check alone decides
	 * whether to download.
	 */
	private static boolean hasS3UrlChangedOnRemote(final BringListItemDetail local, final BringListItemDetail remote) {
		return local != null && remote != null && !StringUtils.equalsIgnoreCase(local.getS3ImageUrl(), remote.getS3ImageUrl());
	}

	/**
	 * Follows the same rule as the icon check, applied to the user section ID: a missing local row
	 * counts as changed, and a missing remote counts as unchanged.
	 */
	private static boolean hasSectionKeyChangedOnRemote(final BringListItemDetail local, final BringListItemDetail remote) {
		return local == null || (remote != null && !StringUtils.equalsIgnoreCase(local.getUserSectionId(), remote.getUserSectionId()));
	}

	/**
	 * Blocks on the DAO lookup. Returns false when no row exists; otherwise returns whatever the
	 * stored detail reports about having a local image.
	 */
	public Boolean hasItemDetailImage(final String listUuid, final BringItem item) {
		return checkIfItemDetailsPresent(listUuid, item, new Function<BringListItemDetail, Boolean>() {

			@Override
			public Boolean apply(final BringListItemDetail bringListItemDetail) {
				return bringListItemDetail.hasLocalImage();
			}
		});
	}

	/**
	 * A row counts when either its icon ID or its section ID contains non-whitespace text. A row
	 * with both blank, like the placeholders built elsewhere here, gives false.
	 */
	public Boolean hasIconOrSectionItemDetails(final String listUuid, final BringItem item) {
		return checkIfItemDetailsPresent(listUuid, item, new Function<BringListItemDetail, Boolean>() {

			@Override
			public Boolean apply(final BringListItemDetail bringListItemDetail) {
				return StringUtils.isNotBlank(bringListItemDetail.getUserIconItemId())
						|| StringUtils.isNotBlank(bringListItemDetail.getUserSectionId());
			}
		});
	}

	/**
	 * Never empty. When no row exists it returns an in-memory placeholder that is not written to
	 * the DAO, and the absolute image URI is only added when the detail has a local image.
	 */
	public Single<BringListItemDetail> getItemDetailsForListAndBringItem(final String listUuid, final BringItem item) {
		return bringListItemDetailDao.nordaDexListItemDetailForListUuidAndItemKey(listUuid, item.getKey())
				.map(itemDetails -> {
					if (itemDetails.isPresent()) {
						return itemDetails.get().withBringItem(item);
					}

					// Only the list UUID and the item key are filled in; the other six string
					// arguments are empty.
					return BringListItemDetail.create("", listUuid, item.getKey(), "", "", "", "", "")
							.withBringItem(item);
				})
				.map(detail -> {
					if (detail.hasLocalImage()) {
						return appendAbsoluteImageUri(detail);
					}
					return detail;
				});
	}

	/**
	 * The bytes go to a temporary file first, then persistItemDetailImage links that file to the
	 * row and either uploads it now or schedules the upload. The model is enriched twice: once
	 * inside persistItemDetailImage with the temporary-image detail, and once here with whatever
	 * the upload path emits.
	 */
	public Single<BringListItemDetail> addOrChangeItemDetailImage(final String listUuid, final BringItem item, final byte[] imageData) {
		return itemDetailImageStorage.storeItemDetailImageTemporarily(imageData, listUuid, item.getKey())
				.flatMap(imageFile -> persistItemDetailImage(listUuid, item, imageFile, imageData))
				.doOnSuccess(this::enrichBringItemWithItemDetails);
	}

	/**
	 * Fails with IllegalStateException when no local row exists. The local file is removed and the
	 * model updated before any server call, so a failing remote removal still leaves the local
	 * image gone. Unsynced rows skip the server entirely.
	 */
	public Single<BringListItemDetail> removeItemDetailImage(final String listUuid,
			final String itemKey) {

		return bringListItemDetailDao.nordaDexListItemDetailForListUuidAndItemKey(listUuid, itemKey)
				.flatMap(itemDetails -> {
					if (!itemDetails.isPresent()) {
						throw new IllegalStateException(
								String.format("item detail for %s %s not found, cannot remove image", listUuid,
										itemKey));
					}

					BringListItemDetail detail = itemDetails.get();
					itemDetailImageStorage.removeImage(detail.getListUuid(),
							detail.getItemId(),
							detail.getLocalRelativeUri());

					final BringListItemDetail noImageDetail = detail.withNoImageUrls();
					enrichBringItemWithItemDetails(noImageDetail);

					if (detail.isSynced()) {
						return bringListItemDetailService.removeImageFromItemDetail(detail.getUuid(), bringUserSettings.getGCMRegistrationId())
								.flatMap(remoteRemoveSuccessful -> Single.just(noImageDetail));
					} else {
						return Single.just(noImageDetail);
					}
				});
	}

	/**
	 * Errors with RuntimeException when no local row exists. Otherwise the private overload first
	 * creates the server row if the local one has not been synced yet.
	 */
	public Single<BringListItemDetail> uploadItemDetailImage(final String listUuid, final String itemKey,
			final byte[] imageData) {
		return bringListItemDetailDao.nordaDexListItemDetailForListUuidAndItemKey(listUuid, itemKey)
				.flatMap(itemDetails -> {
					if (itemDetails.isPresent()) {
						return uploadItemDetailImage(itemDetails.get(), imageData);
					} else {
						return Single
								.error(new RuntimeException(String.format("no item detail for %s %s", listUuid, itemKey)));
					}
				});
	}

	/**
	 * The remote removal runs first, and only for synced rows. If it fails, the map step never
	 * runs and the local image and row stay in place. Emits the Optional it looked up, absent when
	 * nothing existed, and enriches the model with the detail as it was before deletion.
	 */
	public Single<Optional<BringListItemDetail>> removeItemDetails(final String listUuid,
			final String itemKey) {
		return bringListItemDetailDao.nordaDexListItemDetailForListUuidAndItemKey(listUuid, itemKey)
				.flatMap(this::removeRemoteListItemDetail)
				.map(this::removeLocalListItemDetail)
				.doOnSuccess(itemDetails -> {
					if (itemDetails.isPresent()) {
						enrichBringItemWithItemDetails(itemDetails.get());
					}
				});
	}

	/**
	 * synchronized guards only the assembly of this chain; the network and DAO work runs later,
	 * when the returned Observable is subscribed.
	 */
	public synchronized Observable<BringListItemDetail> syncAllItemDetails(final String listUuid) {

		Observable<BringListItemDetail> syncRemoteItemDetails = bringListItemDetailService.getAllListItemDetails(listUuid)
				.map(bringListItemDetails -> {
					// All remote UUIDs for the list are collected and handed to
					// removeAllWithUuidNotInList before any per-item merge runs.
					List<String> allRemoteBringListItemDetailUuids = Lists.newLinkedList();
					for (BringListItemDetail detail : bringListItemDetails) {
						allRemoteBringListItemDetailUuids.add(detail.getUuid());
					}
					bringListItemDetailDao.removeAllWithUuidNotInList(allRemoteBringListItemDetailUuids, listUuid);
					return bringListItemDetails;
				})
				.toObservable()
				.flatMap(Observable::fromIterable)

				.flatMap(remoteListItemDetail -> fetchAndSynchronizeRemoteToLocal(
						bringListItemDetailDao.nordaDexListItemDetailForListUuidAndItemKey(remoteListItemDetail.getListUuid(), remoteListItemDetail.getItemId()),
						Single.just(remoteListItemDetail))
						.toObservable());

		// concat subscribes to this stream only after the remote pass has completed.
		Observable<BringListItemDetail> syncLocalItemDetails = bringListItemDetailDao.getAllItemDetails(listUuid)
				.toObservable()
				.flatMap(Observable::fromIterable)
				.flatMap(localItemDetail -> {
					// An unsynced row is created on the server with its local icon, section and
					// assignee and with both flags false. The UUID the server returns is then
					// written back to the local row, so the next sync treats the row as synced.
					if (!localItemDetail.isSynced()) {

						return bringListItemDetailService
								.createItemDetailsForListUUIDAndBringItem(localItemDetail.getListUuid(),
										localItemDetail.getItemId(),
										localItemDetail
												.getUserIconItemId(),
										localItemDetail
												.getUserSectionId(),
										localItemDetail.getAssignedTo(), false, false,
										bringUserSettings.getGCMRegistrationId())
								.map(listItemDetails -> {
									bringListItemDetailDao
											.updateBringListItemWithServerUuid(listItemDetails.getListUuid(),
													listItemDetails.getItemId(),
													listItemDetails.getUuid());
									return listItemDetails;
								})
								.doOnSuccess(syncedItemDetails -> Timber
										.v("synced %s to backend [list: %s]", syncedItemDetails.getItemId(),
												syncedItemDetails.getListUuid()))
								.toObservable();

					} else {
						// Synced rows pass through unchanged, so the stream emits one element for
						// every local row, synced or not.
						return Observable.just(localItemDetail)
								.doOnNext(
										unsynced -> Timber
												.v("skipped %s already synced [list: %s]", unsynced.getItemId(),
														unsynced.getListUuid()));
					}
				})
				.map(this::appendAbsoluteImageUri);

		// The remote pass runs strictly before the local pass. On completion the whole model is
		// re-enriched with the flag to delete temporary-image marks, and ItemDetailsSyncedEvent is
		// posted afterwards. An error skips both steps and is only logged.
		return Observable.concat(syncRemoteItemDetails, syncLocalItemDetails)
				.doOnComplete(() -> enrichModelWithItemDetails(listUuid, true))
				.doOnComplete(() -> bus.post(new ItemDetailsSyncedEvent()))
				.doOnError(Timber::e)
				.doOnSubscribe(disposable -> Timber.d("SYNCING BringListItemDetails..."))
				.doOnComplete(() -> Timber.d("...SYNCING BringListItemDetails DONE"));
	}

	/**
	 * Blocks the calling thread on the DAO read; the second argument is handed through to
	 * BringModel unchanged.
	 */
	public void enrichModelWithItemDetails(final String listUuid, final boolean deleteTemporaryImagesMarks) {
		List<BringListItemDetail> allItemDetails = bringListItemDetailDao.getAllItemDetails(listUuid).blockingGet();
		bringModel.enrichWithItemDetails(allItemDetails, deleteTemporaryImagesMarks);
	}

	/**
	 * Searches the server first. If a remote detail exists, it is loaded by UUID and merged
	 * locally; should that load come back absent, filter plus toSingle turns the result into a
	 * NoSuchElementException error. With no remote detail, a blank placeholder is returned and
	 * nothing is stored.
	 */
	public Single<BringListItemDetail> syncItemDetails(final String listUuid, final BringItem item) {
		return bringListItemDetailService.searchItemDetails(listUuid, item.getKey())
				.flatMap(listItemDetails -> {
					if (listItemDetails.isPresent()) {
						return syncItemDetailsForItemDetailUuid(listItemDetails.get().getUuid())
								.filter(Optional::isPresent)
								.map(itemDetails -> itemDetails.get().withBringItem(item))
								.toSingle();
					} else {
						return Single
								.just(BringListItemDetail.create("", listUuid, item.getKey(), "", "", "", "", "")
										.withBringItem(item));
					}
				});
	}

	/**
	 * Emits absent without touching local data when the server has nothing for the UUID. Otherwise
	 * the remote detail is merged into the DAO, image storage and model, and then wrapped.
	 */
	public Single<Optional<BringListItemDetail>> syncItemDetailsForItemDetailUuid(final String uuid) {
		return bringListItemDetailService.loadItemDetail(uuid)
				.flatMap(remoteItemDetail -> {
					if (remoteItemDetail.isPresent()) {
						BringListItemDetail detail = remoteItemDetail.get();
						return fetchAndSynchronizeRemoteToLocal(
								bringListItemDetailDao.nordaDexListItemDetailForListUuidAndItemKey(
										detail.getListUuid(),
										detail.getItemId()),
								Single.just(detail))
								.doOnSuccess(this::enrichBringItemWithItemDetails)
								.map(Optional::of);
					}

					return Single.just(Optional.absent());
				});
	}

	/**
	 * Clears every stored row and image but touches neither the server nor the in-memory model.
	 */
	public void deleteAll() {
		bringListItemDetailDao.deleteAllListItemDetails();
		itemDetailImageStorage.deleteAllImages();
	}

	/**
	 * A null userIconItemId or userSectionId means that field is left alone. When both change, two
	 * Singles are merged: the icon one carries only the new icon, while the section one carries
	 * both, because it is built from the icon-updated copy. The first emitted result is kept.
	 * Example: stored icon A and section S, called with icon B and a null section, gives a single
	 * icon update and a result with icon B.
	 */
	public Single<BringListItemDetail> assignIconAndSection(final String listUuid, final BringItem item, final String userIconItemId, final String userSectionId,
			final boolean assignedByMe, final boolean _assignedTo) {
		return getOrCreateItemDetails(listUuid, item, userIconItemId, userSectionId, assignedByMe, _assignedTo)
				.toObservable()
				.flatMap(itemDetail -> {
					List<Single<BringListItemDetail>> singles = Lists.newArrayList();
					// Requires the stored icon ID to be non-null, since equals is called on it.
					if (userIconItemId != null && !itemDetail.getUserIconItemId().equals(userIconItemId)) {
						Single<BringListItemDetail> iconAssigment = assignUserIconInternal(Single.just(itemDetail.withUserIconItemId(userIconItemId)), item, userIconItemId, assignedByMe);
						singles.add(iconAssigment);
					}
					if (userSectionId != null && !itemDetail.getUserSectionId().equals(userSectionId)) {
						Single<BringListItemDetail> sectionAssigment = assignSectionInternal(Single.just((userIconItemId != null ? itemDetail.withUserIconItemId(userIconItemId) : itemDetail).withUserSectionId(userSectionId)), item, userSectionId, _assignedTo);
						singles.add(sectionAssigment);
					}
					// When nothing changed, the fetched or created detail itself becomes the only
					// element, so list.get(0) below always has a value.
					if (singles.isEmpty()) {
						singles.add(Single.just(itemDetail));
					}
					return Single.merge(singles).toObservable();
				})
				.toList()
				.map(list -> list.get(0))
				.doOnError(error -> Timber.e(error, "failed to create or update item detail"))
				.doOnSuccess(this::enrichBringItemWithItemDetails);
	}

	/**
	 * Creation passes an empty icon ID and false flags. The section is only pushed when it differs
	 * from the stored one; otherwise the detail is emitted as it is.
	 */
	public Single<BringListItemDetail> assignSection(final String listUuid, final BringItem item, BringSection section) {
		final String sectionId = section.getKey();
		return getOrCreateItemDetails(listUuid, item, "", sectionId, false, false)
				.flatMap(itemDetail -> {
					List<Single<BringListItemDetail>> singles = Lists.newArrayList();
					if (!itemDetail.getUserSectionId().equals(sectionId)) {
						Single<BringListItemDetail> sectionAssigment = assignSectionInternal(Single.just(itemDetail.withUserSectionId(sectionId)), item, sectionId, false);
						singles.add(sectionAssigment);
						return sectionAssigment;
					}
					return Single.just(itemDetail);
				})
				.doOnError(error -> Timber.e(error, "failed to create or update item detail"))
				.doOnSuccess(this::enrichBringItemWithItemDetails);
	}

	/**
	 * Fails with IllegalStateException when no local row exists. Synced rows first clear the
	 * section on the server, whose reply is ignored in favour of the local copy with an empty
	 * section. That copy is written to the DAO, and then the item is moved to its catalog default
	 * section.
	 */
	public Single<BringListItemDetail> resetUserSectionId(final String listUuid, final BringItem item) {
		return bringListItemDetailDao.nordaDexListItemDetailForListUuidAndItemKey(listUuid, item.getKey())
				.flatMap(itemDetails -> {
					if (itemDetails.isPresent()) {
						BringListItemDetail detail = itemDetails.get();
						Single<BringListItemDetail> beforeLocalSingle;
						if (detail.isSynced()) {
							beforeLocalSingle = bringListItemDetailService
									.deleteUserSectionId(detail, bringUserSettings.getGCMRegistrationId());
						} else {
							beforeLocalSingle = Single.just(detail);
						}
						return beforeLocalSingle
								.map(before -> detail.withUserSectionId(""))
								.doOnSuccess(resetedItemDetail -> bringListItemDetailDao.updateBringListItemDetail(
										resetedItemDetail.getListUuid(),
										resetedItemDetail.getItemId(),
										"", resetedItemDetail.getUserIconItemId(),
										resetedItemDetail.getAssignedTo()))
								.doOnSuccess(resetedItemDetail -> {
									// determineDefaultSection can throw IllegalStateException
									// here, which turns this Single into an error after the DAO
									// write has already happened.
									BringSection section = determineDefaultSection(item);
									bringModel.moveBringItemToSection(item, section);
									Timber.i("moved item: %s to its default section %s", item.getKey(),
											section.getKey());
								});
					} else {
						throw new IllegalStateException("cannot reset section of not available item details");
					}
				});
	}

	/**
	 * Creation passes an empty section ID and false flags. The icon is only pushed when it differs
	 * from the stored one.
	 */
	public Single<BringListItemDetail> assignUserIcon(final String listUuid, final BringItem item, final String userIconItemId) {
		return getOrCreateItemDetails(listUuid, item, userIconItemId, "", false, false)
				.flatMap(itemDetail -> {
					List<Single<BringListItemDetail>> singles = Lists.newArrayList();
					if (!itemDetail.getUserIconItemId().equals(userIconItemId)) {
						Single<BringListItemDetail> sectionAssigment = assignUserIconInternal(Single.just(itemDetail.withUserIconItemId(userIconItemId)), item, userIconItemId, false);
						singles.add(sectionAssigment);
						return sectionAssigment;
					}
					return Single.just(itemDetail);
				})
				.doOnError(error -> Timber.e(error, "failed to create or update item detail"))
				.doOnSuccess(this::enrichBringItemWithItemDetails);
	}

	/**
	 * Follows the same rules as resetUserSectionId, but clears the icon ID. It leaves the item in
	 * its section and finally clears the icon in the model and re-enriches it.
	 */
	public Single<BringListItemDetail> resetUserIcon(final String listUuid, final BringItem item) {
		return bringListItemDetailDao.nordaDexListItemDetailForListUuidAndItemKey(listUuid, item.getKey())
				.flatMap(itemDetails -> {
					if (itemDetails.isPresent()) {
						BringListItemDetail detail = itemDetails.get();
						Single<BringListItemDetail> beforeLocalSingle;
						if (detail.isSynced()) {
							beforeLocalSingle = bringListItemDetailService
									.deleteItemIconId(detail, bringUserSettings.getGCMRegistrationId());
						} else {
							beforeLocalSingle = Single.just(detail);
						}
						return beforeLocalSingle
								.map(before -> detail.withUserIconItemId(""))
								.doOnSuccess(resetedItemDetail -> bringListItemDetailDao.updateBringListItemDetail(
										resetedItemDetail.getListUuid(),
										resetedItemDetail.getItemId(),
										resetedItemDetail.getUserSectionId(), "",
										resetedItemDetail.getAssignedTo()))
								.doOnSuccess(resetedItemDetail -> bringModel.clearUserItemIconId(resetedItemDetail.getItemId()));
					} else {
						throw new IllegalStateException("cannot reset icon of not available item details");
					}
				})
				.doOnSuccess(this::enrichBringItemWithItemDetails);
	}

	/**
	 * Blocks on the DAO lookup, and the exists function is called only when a row is present.
	 */
	private Boolean checkIfItemDetailsPresent(final String listUuid, final BringItem item,
			final Function<BringListItemDetail, Boolean> exists) {
		return bringListItemDetailDao.nordaDexListItemDetailForListUuidAndItemKey(listUuid, item.getKey())
				.map(itemDetails -> {
					if (itemDetails.isPresent()) {
						return exists.apply(itemDetails.get());
					}

					return false;
				}).blockingGet();

	}

	/**
	 * Once the given Single succeeds, the side effects run in order: the service call with the
	 * detail's UUID and icon, then the DAO update with section, icon and assignee, then the log
	 * line. The detail itself passes through unchanged.
	 */
	private Single<BringListItemDetail> assignUserIconInternal(Single<BringListItemDetail> detailSingle, BringItem item, String userIconItemId, boolean assignedByMe) {
		return detailSingle
				.doOnSuccess(bringListItemDetail -> bringListItemDetailService.updateUserItemIconId(bringListItemDetail.getUuid(),
						bringListItemDetail.getUserIconItemId(), assignedByMe, bringUserSettings.getGCMRegistrationId()))
				.doOnSuccess(bringListItemDetail -> bringListItemDetailDao.updateBringListItemDetail(bringListItemDetail.getListUuid(),
						bringListItemDetail.getItemId(), bringListItemDetail.getUserSectionId(),
						bringListItemDetail.getUserIconItemId(), bringListItemDetail.getAssignedTo()))
				.doOnSuccess(bringListItemDetail -> Timber
						.i("assigned item %s the icon %s", item.getKey(), userIconItemId));
	}

	/**
	 * Same sequence as the icon variant, but it sends the section ID and the _assignedTo flag to
	 * updateUserSectionId.
	 */
	private Single<BringListItemDetail> assignSectionInternal(Single<BringListItemDetail> detailSingle, BringItem item, String userSectionId, boolean _assignedTo) {
		return detailSingle
				.doOnSuccess(bringListItemDetail -> bringListItemDetailService.updateUserSectionId(bringListItemDetail.getUuid(),
						bringListItemDetail.getUserSectionId(), _assignedTo, bringUserSettings.getGCMRegistrationId()))
				.doOnSuccess(bringListItemDetail -> bringListItemDetailDao.updateBringListItemDetail(bringListItemDetail.getListUuid(),
						bringListItemDetail.getItemId(), bringListItemDetail.getUserSectionId(),
						bringListItemDetail.getUserIconItemId(), bringListItemDetail.getAssignedTo()))
				.doOnSuccess(bringListItemDetail -> Timber
						.i("assigned item %s the section %s", item.getKey(), userSectionId));
	}

	private void enrichBringItemWithItemDetails(BringListItemDetail listItemDetails) {
		bringModel.enrichWithItemDetails(listItemDetails);
	}

	/**
	 * Scans the raw catalog for the current article language. The first section containing an item
	 * with the same key supplies the key whose model section is returned. Items found in no
	 * section fall back to the fixed key on the last line. Catalog I/O or XML parse failures
	 * become IllegalStateException.
	 */
	private BringSection determineDefaultSection(BringItem item) {
		try {
			List<BringSection> sectionsRaw = bringCatalogProvider.loadBringSectionsRaw(bringLocalUserSettingsStore.getCurrentListArticleLanguage());
			for (BringSection section : sectionsRaw) {
				List<BringItem> items = section.getBringItems();
				for (BringItem item1 : items) {
					if (item1.getKey().equals(item.getKey())) {
						return bringModel.getSectionByKey(section.getKey());
					}
				}
			}

			return bringModel.getSectionByKey("Eigene Artikel");
		} catch (final IOException | XmlPullParserException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * A synced local row is returned as it is. For an unsynced local row the server is searched: a
	 * found remote detail overwrites the local fields and UUID; otherwise the detail is created on
	 * the server with the requested values and the local assignee. With no local row, it is
	 * created on the server with an empty assignee and then inserted locally. Every path attaches
	 * the item to the result.
	 */
	private Single<BringListItemDetail> getOrCreateItemDetails(final String listUuid, final BringItem item, String userIconItemId, String userSectionId,
			boolean assignedByMe, boolean _assignedTo) {
		return bringListItemDetailDao.nordaDexListItemDetailForListUuidAndItemKey(listUuid, item.getKey())
				.flatMap(itemDetails -> {
					if (itemDetails.isPresent()) {
						final BringListItemDetail itemDetail = itemDetails.get();
						if (itemDetail.isSynced()) {
							Timber.d("local synced item detail found");
							return Single.just(itemDetail);
						} else {
							Timber.d("local NOT synced item detail found");
							return bringListItemDetailService.searchItemDetails(listUuid, item.getKey())
									.flatMap(remoteItemDetails -> {
										if (remoteItemDetails.isPresent()) {
											Timber.d("ok server had an item --> updating local item");
											BringListItemDetail remoteItemDetail = remoteItemDetails.get();
											updateLocalBringItem(listUuid, item.getKey(), remoteItemDetail);

											return Single.just(remoteItemDetail);
										} else {
											Timber.d("ok server has no item --> creating item on server and updating locally");
											return bringListItemDetailService
													.createItemDetailsForListUUIDAndBringItem(listUuid,
															item.getKey(), userIconItemId, userSectionId,
															itemDetail.getAssignedTo(), assignedByMe, _assignedTo,
															bringUserSettings.getGCMRegistrationId())
													.map(createdItemDetails -> {
														updateLocalBringItem(listUuid, item.getKey(),
																createdItemDetails);
														return createdItemDetails;
													});
										}

									});
						}

					} else {
						Timber.d("NO local item detail found --> creating item on server and persisting locally");
						return bringListItemDetailService
								.createItemDetailsForListUUIDAndBringItem(listUuid, item.getKey(), userIconItemId, userSectionId, "", assignedByMe, _assignedTo,
										bringUserSettings.getGCMRegistrationId())
								.map(createdItemDetails -> {
									bringListItemDetailDao.addBringListItemDetail(createdItemDetails);
									return createdItemDetails;
								});
					}
				}).map(details -> details.withBringItem(item));
	}

	/**
	 * Writes the remote section, icon and assignee, then the server UUID, into the row keyed by
	 * list UUID and item key; the image URLs in the row are left untouched.
	 */
	private void updateLocalBringItem(String listUuid, String itemKey, BringListItemDetail listItemDetail) {
		bringListItemDetailDao
				.updateBringListItemDetail(listUuid, itemKey, listItemDetail.getUserSectionId(),
						listItemDetail.getUserIconItemId(), listItemDetail.getAssignedTo());
		bringListItemDetailDao.updateBringListItemWithServerUuid(listUuid, itemKey,
				listItemDetail.getUuid());
	}

	/**
	 * Waits for both the local lookup and the remote detail, merges them on the zip, and then adds
	 * the absolute image URI.
	 */
	private Single<BringListItemDetail> fetchAndSynchronizeRemoteToLocal(
			final Single<Optional<BringListItemDetail>> localItemDetails, final Single<BringListItemDetail> onlineItemDetails) {

		return Single.zip(localItemDetails, onlineItemDetails, (optional, remote) ->
				synchronizeRemoteToLocal(optional, remote))
				.map(this::appendAbsoluteImageUri)
				.doOnSuccess(
						synced -> Timber.v("synced %s from backend to local [list: %s]", synced.getItemId(),
								synced.getListUuid()));
	}

	/**
	 * Only details reporting a local image receive an absolute URI, which is derived from their
	 * relative URI through itemDetailsImagePaths.
	 */
	private BringListItemDetail appendAbsoluteImageUri(BringListItemDetail remoteListItemDetail) {
		if (remoteListItemDetail.hasLocalImage()) {
			return remoteListItemDetail
					.withLocalAbsoluteImageUri(itemDetailsImagePaths.getFullPathUri(remoteListItemDetail.getLocalRelativeUri()));
		}

		return remoteListItemDetail;
	}

	/**
	 * Only present, synced rows are removed on the server. The server result is discarded and the
	 * input Optional is passed on unchanged.
	 */
	private Single<Optional<BringListItemDetail>> removeRemoteListItemDetail(Optional<BringListItemDetail> itemDetails) {
		if (itemDetails.isPresent() && itemDetails.get().isSynced()) {
			BringListItemDetail detail = itemDetails.get();
			return bringListItemDetailService.removeItemDetails(detail.getUuid(), bringUserSettings.getGCMRegistrationId())
					.flatMap(remoteRemoveSuccessful -> Single.just(itemDetails));

		}
		return Single.just(itemDetails);
	}

	/**
	 * Requires a non-null local detail. It keeps local when the S3 URL is unchanged and the file
	 * exists. Otherwise a non-blank remote S3 URL is downloaded into local storage, while a blank
	 * one deletes any local file and returns local stripped of its image URLs. Example: local URL
	 * u1 with its file present and remote URL u2 leads to a download of u2.
	 */
	private Single<BringListItemDetail> updateLocalItemDetailImageIfChanged(
			final BringListItemDetail local, final BringListItemDetail remote, final String listItemDetailUuid) {

		Timber.v("listItemDetailUuid %s", listItemDetailUuid);
		if (!hasS3UrlChangedOnRemote(local, remote) && itemDetailImageStorage.isImageAvailableLocally(local)) {
			return Single.just(local);
		} else {
			if (StringUtils.isNotBlank(remote.getS3ImageUrl())) {
				return itemDetailImageStorage
						.storeS3ImageLocally(remote.getS3ImageUrl(), remote);
			} else {
				if (StringUtils.isNotBlank(local.getLocalRelativeUri())) {
					itemDetailImageStorage
							.removeImage(local.getListUuid(), local.getItemId(),
									local.getLocalRelativeUri());
				}
				return Single.just(local.withNoImageUrls());
			}
		}
	}

	/**
	 * Runs inside Single.zip and blocks the zip's thread on image downloads.
	 */
	private BringListItemDetail synchronizeRemoteToLocal(
			final Optional<BringListItemDetail> localItemDetails, final BringListItemDetail remote) {
		if (!localItemDetails.isPresent()) {
			Timber.v("new remote item details for item %s --> adding locally", remote.getItemId());

			// A new remote detail is inserted first. The item is moved only when the detail
			// belongs to the active list, the model knows the item and the remote section is set.
			bringListItemDetailDao.addBringListItemDetail(remote);

			BringItem bringModelItem = bringModel.getItemByKey(remote.getItemId());
			if (belongsToCurrentActiveList(remote) && bringModelItem != null && StringUtils
					.isNotBlank(remote.getUserSectionId())) {

				bringModel.moveBringItemToSection(bringModelItem,
						bringModel.getSectionByKey(remote.getUserSectionIdForLookupInBringModel()));
			}

			// Passing remote as both sides makes the S3 check report no change, so the image is
			// downloaded unless the storage already has it for this detail.
			return updateLocalItemDetailImageIfChanged(remote, remote, remote.getUuid()).blockingGet();
		} else {
			Timber.v("updated remote item details for item %s --> updating locally", remote.getItemId());

			// The image step runs before the field comparison, and it works from the stored local
			// row.
			BringListItemDetail detailsAfterPossibleImageUpdate = updateLocalItemDetailImageIfChanged(
					localItemDetails.get(), remote, remote.getUuid()).blockingGet();

			// Compares against the stored local detail, whose icon and section are the local
			// ones.
			if (hasSectionKeyChangedOnRemote(localItemDetails.get(), remote) ||
					hasUserIconItemIdChangedOnRemote(localItemDetails.get(), remote)) {
				bringListItemDetailDao.updateBringListItemDetail(remote.getListUuid(), remote.getItemId(),
						remote.getUserSectionId(), remote.getUserIconItemId(), remote.getAssignedTo());

				BringItem bringModelItem = bringModel.getItemByKey(remote.getItemId());
				if (bringModelItem != null) {
					BringSection section;
					// A blank remote section means the user section was cleared, so the item goes
					// back to its catalog default section.
					if (StringUtils.isNotBlank(remote.getUserSectionId())) {
						section = bringModel.getSectionByKey(remote.getUserSectionIdForLookupInBringModel());
					} else {
						section = determineDefaultSection(bringModelItem);
					}
					bringModel.moveBringItemToSection(bringModelItem, section);
				}
			}
			// Image fields come from the image step, but icon and section are always set to the
			// remote values, whether or not they changed.
			return detailsAfterPossibleImageUpdate
					.withUserSectionId(remote.getUserSectionId())
					.withUserIconItemId(remote.getUserIconItemId());
		}
	}

	/**
	 * Compares against the list UUID stored in user settings; two nulls count as equal.
	 */
	private boolean belongsToCurrentActiveList(BringListItemDetail remote) {
		return StringUtils.equals(bringUserSettings.nordaDexListUUID(), remote.getListUuid());
	}

	/**
	 * Removes the image first and then the DAO row. An absent Optional is passed through and
	 * nothing happens.
	 */
	private Optional<BringListItemDetail> removeLocalListItemDetail(Optional<BringListItemDetail> itemDetails) {
		if (itemDetails.isPresent()) {
			BringListItemDetail detail = itemDetails.get();
			itemDetailImageStorage.removeImage(detail.getListUuid(), detail.getItemId(), detail.getLocalRelativeUri());
			bringListItemDetailDao.removeItemDetail(detail.getListUuid(), detail.getItemId());
		}
		return itemDetails;
	}

	/**
	 * An unsynced detail first gets a server row with blank icon, section and assignee. Its UUID
	 * is stored locally, and the image is then uploaded against the created server detail rather
	 * than the local one.
	 */
	private Single<BringListItemDetail> uploadItemDetailImage(BringListItemDetail listItemDetail,
			final byte[] imageData) {
		if (listItemDetail.isSynced()) {
			Timber.i("list item detail already present on server");
			return storeImageOnServerAndPersistLocally(listItemDetail, imageData);
		} else {
			Timber.i("no server id yet creating list item detail on server");
			return bringListItemDetailService
					.createItemDetailsForListUUIDAndBringItem(listItemDetail.getListUuid(),
							listItemDetail.getItemId(), "", "", "", false, false,
							bringUserSettings.getGCMRegistrationId()).flatMap(createdItemDetails -> {
						bringListItemDetailDao
								.updateBringListItemWithServerUuid(listItemDetail.getListUuid(),
										listItemDetail.getItemId(),
										createdItemDetails.getUuid());

						return storeImageOnServerAndPersistLocally(createdItemDetails, imageData);
					});
		}
	}

	/**
	 * Makes sure a row exists and records the temporary path as the local relative URI in both the
	 * DAO and the returned copy. It then enriches the model, so the image shows before the upload,
	 * and finally uploads or schedules the upload.
	 */
	private Single<BringListItemDetail> persistItemDetailImage(String listUuid, BringItem item, File imageFile, byte[] imageData) {
		return bringListItemDetailDao.nordaDexListItemDetailForListUuidAndItemKey(listUuid, item.getKey())
				.flatMap(itemDetails -> storeItemDetailsLocallyIfNotPresent(itemDetails, listUuid, item))
				.map(details -> details.withBringItem(item))
				.map(this::saveTemporaryImageUri)
				.map(this::appendAbsoluteImageUri)
				.doOnSuccess(this::enrichBringItemWithItemDetails)
				.flatMap(details -> initiateServerUpload(details, imageFile, imageData));

	}

	/**
	 * Offline, the job receives the temporary file's URI string and the local detail is emitted
	 * right away; no server result follows within this chain.
	 */
	private Single<BringListItemDetail> initiateServerUpload(BringListItemDetail details, File imageFile, byte[] imageData) {
		if (bringNetworkUtil.isConnected()) {
			Timber.i("user is online starting image upload now");
			return uploadItemDetailImage(details, imageData);
		} else {
			Timber.i("scheduled upload item image task %s",
					bringJobScheduler.scheduleItemDetailImageUpload(details.getListUuid(), details.getItemId(),
							imageFile.toURI().toString()));
			return Single.just(details);
		}
	}

	/**
	 * Keeps the existing S3 URL in the DAO row while pointing the local relative URI at the
	 * temporary file.
	 */
	private BringListItemDetail saveTemporaryImageUri(BringListItemDetail details) {
		String temporaryImagePath = itemDetailsImagePaths.getRelativeTemporaryPath(details.getListUuid(),
				details.getItemId());
		bringListItemDetailDao.updateBringListItemWithImageUrls(details.getListUuid(), details.getItemId(),
				details.getS3ImageUrl(), temporaryImagePath);
		return details.withLocalRelativeUri(temporaryImagePath);
	}

	/**
	 * An existing row is returned untouched, and saveTemporaryImageUri sets its URI next. A
	 * missing row is inserted, already carrying the temporary path.
	 */
	private Single<BringListItemDetail> storeItemDetailsLocallyIfNotPresent(Optional<BringListItemDetail> itemDetails, String listUuid, BringItem item) {
		String temporaryImagePath = itemDetailsImagePaths.getRelativeTemporaryPath(listUuid, item.getKey());
		if (itemDetails.isPresent()) {
			return Single.just(itemDetails.get());
		}

		BringListItemDetail listItemDetail = BringListItemDetail
				.createWithLocalImageUri(listUuid, item.getKey(), temporaryImagePath);
		bringListItemDetailDao.addBringListItemDetail(listItemDetail);
		return Single.just(listItemDetail);
	}

	/**
	 * Uploads the bytes under the detail's server UUID, then downloads the returned S3 URL into
	 * local storage; the emitted detail is the one storeS3ImageLocally produces.
	 */
	private Single<BringListItemDetail> storeImageOnServerAndPersistLocally(
			final BringListItemDetail listItemDetail, final byte[] imageData) {

		return bringListItemDetailService
				.storeItemDetailsImage(listItemDetail.getUuid(), imageData,
						bringUserSettings.getGCMRegistrationId())
				.flatMap(s3ImageUrl -> itemDetailImageStorage.storeS3ImageLocally(
						s3ImageUrl, listItemDetail));
	}

	/**
	 * Marker event with no data, posted on the bus once syncAllItemDetails completes without
	 * error.
	 */
	public static class ItemDetailsSyncedEvent {

	}

	/**
	 * Immutable event that carries a list UUID and an item key.
	 */
	public static class ItemDetailChangedEvent {

		private final String listUuid;
		private final String itemKey;

		public ItemDetailChangedEvent(String listUuid, String itemKey) {
			this.listUuid = listUuid;
			this.itemKey = itemKey;
		}

		public String getListUuid() {
			return listUuid;
		}

		public String getItemKey() {
			return itemKey;
		}
	}
}
