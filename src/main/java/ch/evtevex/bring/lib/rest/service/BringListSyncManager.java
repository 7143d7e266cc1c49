/*
 * Keeps locally stored shopping lists in step with the server. Each user edit is first written to
 * the pending-request DAO. The whole queue is then sent over Retrofit on one background thread,
 * and after that the current list is fetched, its items are mapped to localized BringItems, merged
 * into BringModel and persisted through BringListDao. A BringSyncFinishedEvent is then posted on
 * the main looper. When offline, edits stay queued and a job is scheduled to send them later;
 * requests that fail are retried until a limit is reached. senderDeviceToken is shared state:
 * sendBringItemUpdateBlocking sets it, and it is read when requests are stored and sent.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.networking.retrofit.BringErrorCode;
import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.bus.BringPlainSyncFinishedEvent;
import ch.evtevex.bring.lib.bus.BringSyncFinishedEvent;
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.networking.BringNetworkUtil;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringGeoLocation;
import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.persistence.dao.BringListDao;
import ch.evtevex.bring.lib.persistence.dao.BringPendingRequestDao;
import ch.evtevex.bring.lib.persistence.dao.BringUserItemDao;
import ch.evtevex.bring.lib.rest.retrofit.requests.SelectBringItemRequestData;
import ch.evtevex.bring.lib.rest.retrofit.response.BringListResponse;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListItemUpdateService;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringListService;
import ch.evtevex.bring.lib.services.tasks.BringJobScheduler;

import com.google.common.base.Optional;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.squareup.otto.Bus;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.joda.time.DateTime;

import retrofit2.Response;

import timber.log.Timber;

/**
 * A single instance is kept (the adapter passes singleton=true), so every caller shares one
 * singleThreadScheduler and one queue sender.
 */
@Singleton
public class BringListSyncManager {

	private final BringModel bringModel;
	private final RetrofitBringListService retrofitBringListService;
	private final RetrofitBringListItemUpdateService retrofitBringListItemUpdateService;
	private final BringLocalUserItemStore localUserItemStore;
	private final BringPendingRequestDao pendingRequestDao;
	private final BringListDao listDao;
	private final BringLocalizationSystem bringLocalizationSystem;
	private final BringUserItemDao userItemDao;
	private final BringUserSettings bringUserSettings;
	private final BringNetworkUtil bringNetworkUtil;
	private final BringJobScheduler bringJobScheduler;
	private final Bus bus;
	/**
	 * Backed by an executor with one thread, so everything subscribed on it runs one task at a
	 * time; the executor lives as long as this object.
	 */
	private final Scheduler singleThreadScheduler;
	private final BringCrashReporting crashReporting;

	private final BringGoogleAnalyticsTracker googleAnalyticsTracker;

	/**
	 * Stays null until sendBringItemUpdateBlocking runs, so requests stored or sent before that
	 * carry a null token.
	 */
	private String senderDeviceToken;

	@Inject
	BringListSyncManager(BringModel bringModel,
			RetrofitBringListService retrofitBringListService,
			RetrofitBringListItemUpdateService retrofitBringListItemUpdateService,
			BringLocalUserItemStore localUserItemStore,
			BringPendingRequestDao pendingRequestDao,
			BringListDao listDao,
			BringLocalizationSystem bringLocalizationSystem,
			BringUserItemDao userItemDao,
			BringUserSettings bringUserSettings,
			BringNetworkUtil bringNetworkUtil,
			BringJobScheduler bringJobScheduler,
			Bus bus,
			BringCrashReporting crashReporting,
			BringGoogleAnalyticsTracker googleAnalyticsTracker) {
		this.retrofitBringListService = retrofitBringListService;
		this.pendingRequestDao = pendingRequestDao;
		this.bringModel = bringModel;
		this.localUserItemStore = localUserItemStore;
		this.bringLocalizationSystem = bringLocalizationSystem;
		this.userItemDao = userItemDao;
		this.bringNetworkUtil = bringNetworkUtil;
		this.bringJobScheduler = bringJobScheduler;
		this.retrofitBringListItemUpdateService = retrofitBringListItemUpdateService;
		this.listDao = listDao;
		this.bringUserSettings = bringUserSettings;
		this.bus = bus;
		this.crashReporting = crashReporting;
		this.googleAnalyticsTracker = googleAnalyticsTracker;
		// A fresh executor is made per manager, so two managers would not serialize against each
		// other.
		singleThreadScheduler = Schedulers.from(Executors.newSingleThreadExecutor());
	}

	/**
	 * Drops every queued edit, including ones never sent; those changes will not reach the server.
	 */
	public void resetRequestQueue() {
		pendingRequestDao.removeAll();
	}

	@SuppressLint("CheckResult")
	public void startSync() {
		// Fire-and-forget: success is ignored, I/O failures are dropped silently, and any other
		// error goes to crash reporting.
		sendPendingRequestsAndSyncCurrentListObs()
				.subscribe(
						success -> {
						},
						error -> {
							if (!(error instanceof IOException)) {
								crashReporting.logAndReport(error, "failed to sync bring list");
							}
						}
				);
	}

	@SuppressLint("CheckResult")
	public void startPlainSync(String bringListUuid,
			BringListService.OnPlainSyncCallback listener,
			String language) {

		// Fetches the given list and persists it through syncList without touching BringModel; the
		// listener is called on the main thread.
		retrofitBringListService.nordaDexList(bringListUuid)
				.subscribeOn(singleThreadScheduler)
				.doOnSuccess(listResponse -> syncList(bringListUuid, language, listResponse))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(
						event -> {
							if (listener != null) {
								listener.onSuccess();
								// The plain-sync event is posted only when a listener was given.
								bus.post(new BringPlainSyncFinishedEvent());
							}
						},
						error -> {
							if (listener != null) {
								// Every failure is reported with the same default code, whatever
								// its cause.
								listener.onFailure(BringErrorCode.DEFAULT_ERROR_CODE);
							}
						}
				);
	}

	public void sendPendingRequestsAndSyncCurrentListBlocking() {
		try {
			// Blocks the calling thread until the queue is sent and the current list is synced;
			// any exception is reported instead of thrown.
			Boolean sentRequests = sendPendingRequestsAndSyncCurrentListObs().blockingGet();
			Timber.i("synchronous bring list sync finished");
		}
		catch (Exception e) {
			crashReporting.logAndReport(e, "failed to sync bring list");
		}
	}

	public Single<Boolean> sendPendingRequestsAndSyncCurrentListObs() {
		// Pending requests go out first, so the server has the queued edits before the list is
		// fetched. syncCurrentList runs in doOnSuccess on the single-thread scheduler, and any
		// runtime error it throws turns the Single into an error. When it succeeds, the value is
		// always true.
		return sendPendingRequests()
				.doOnSubscribe(ig -> Timber.d("SYNCING BringList..."))
				.doOnSuccess(ignore -> syncCurrentList())
				.doOnSuccess(ignore -> Timber.i("...BringList SYNCING DONE"));
	}

	public Single<Boolean> updateBringList(String bringListUuid,
			String purchase,
			String recently,
			String remove,
			String specification,
			Optional<BringGeoLocation> shareLocationData) {
		// The request is stored when this method is called, not on subscription, so it stays
		// queued even if the returned Single is never subscribed or sending fails.
		storeBringListUpdateRequest(bringListUuid, purchase, recently, remove, specification, shareLocationData);

		if (bringNetworkUtil.isConnected()) {
			// Sends the whole queue, not only the request just stored.
			return sendPendingRequests()
					.doOnSuccess(ignore -> Timber.i("successfully updated/synced bringList: %s", bringListUuid))
					.doOnError(e -> Timber.e(e, "failed to update bringList: %s", bringListUuid));
		}
		else {
			// When offline, nothing is sent; on subscription a job is scheduled to send the queue
			// later, and the Single reports true.
			return Single.fromCallable(() -> {
				Timber.i("currently offline --> pending requests will be sent later");
				bringJobScheduler.scheduleSyncPendingRequests();
				return true;
			});
		}
	}

	public void sendBringItemUpdate(String listUuid,
			BringItem toBePurchasedItem,
			BringItem recentlyItem,
			Optional<BringGeoLocation> shareLocationData) {
		// Runs the blocking variant on an io thread and returns at once.
		Single.fromCallable(() -> {
			sendBringItemUpdateBlocking(listUuid, toBePurchasedItem, recentlyItem, shareLocationData);
			return true;
		})
				.subscribeOn(Schedulers.io())
				.subscribe();
	}

	public void sendBringItemUpdateBlocking(String listUuid, BringItem toBePurchasedItem, BringItem recentlyItem, Optional<BringGeoLocation> shareLocationData) {
		// Local lists are updated and the token is read before the update is queued, so the stored
		// request carries the current token.
		persistBringItemSelection(listUuid, toBePurchasedItem, recentlyItem);
		senderDeviceToken = bringUserSettings.getGCMRegistrationId();
		sendBringItemUpdateInternal(listUuid, toBePurchasedItem, recentlyItem, true, shareLocationData);
	}

	/**
	 * On subscription, removes the item from the user items and from both lists, then queues a
	 * remove request with the item's key and specification. It emits the removed item once that
	 * update succeeds.
	 */
	public Single<BringItem> removeUserBringItem(String listUuid, BringItem userItem, Optional<BringGeoLocation> shareLocationData) {
		return Single.fromCallable(() -> {
			userItemDao.removeUserItem(userItem.getKey());
			listDao.removePurchaseItem(listUuid, userItem);
			listDao.removeRecentlyItem(listUuid, userItem);
			return userItem;
		})
				.flatMap(item -> updateBringList(listUuid, null, null, item.getKey(), item.getSpecification(), shareLocationData).map(ignored -> userItem));
	}

	/**
	 * Replaces both stored lists for the given list. A purchase item whose key has an entry in
	 * newItemFlags keeps that flag; any other item is stored as new. Example: flags {Milk=false}
	 * and server items [Milk, Bread] store Milk with false and Bread with true. newItemFlags must
	 * not be null.
	 */
	private void persistBringList(String bringListUuid,
			List<BringItem> serverPurchaseItems,
			List<BringItem> serverRecentlyItems,
			Map<String, Boolean> newItemFlags) {
		listDao.removeAllPurchaseItems(bringListUuid);
		for (BringItem purchaseItem : serverPurchaseItems) {
			if (newItemFlags.containsKey(purchaseItem.getKey())) {
				listDao.addPurchaseItem(bringListUuid, purchaseItem, newItemFlags.get(purchaseItem.getKey()));
			}
			else {
				listDao.addPurchaseItem(bringListUuid, purchaseItem, true);
			}
		}

		listDao.removeAllRecentlyItems(bringListUuid);
		for (BringItem recentlyItem : serverRecentlyItems) {
			listDao.addRecentlyItem(bringListUuid, recentlyItem);
		}

		Timber.d("persisted items for list %s", bringListUuid);
	}

	/**
	 * Relies on bringModel already reflecting the selection. An item now in to-be-purchased is
	 * removed from both lists and re-added to purchase with the new flag false; an item in
	 * recently is moved to recently. Removing it first keeps it in exactly one list. An item in
	 * neither list is left untouched.
	 */
	private void persistBringItemSelection(String bringListUUID, BringItem toBePurchasedItem, BringItem recentlyItem) {
		if (bringModel.isInToBePurchased(toBePurchasedItem)) {
			listDao.removeRecentlyItem(bringListUUID, toBePurchasedItem);
			listDao.removePurchaseItem(bringListUUID, toBePurchasedItem);
			listDao.addPurchaseItem(bringListUUID, toBePurchasedItem, false);
		}
		else if (bringModel.isInRecentlyPurchased(toBePurchasedItem)) {
			listDao.removePurchaseItem(bringListUUID, toBePurchasedItem);
			listDao.removeRecentlyItem(bringListUUID, toBePurchasedItem);
			listDao.addRecentlyItem(bringListUUID, toBePurchasedItem);
		}

		if (recentlyItem != null) {
			listDao.removeRecentlyItem(bringListUUID, recentlyItem);
		}
	}

	private Single<Boolean> sendPendingRequests() {
		return Single.fromCallable(() -> {
			Timber.i("sendPendingRequestsAndSyncAsObs");

			// Requests that fail are collected and handled after the loop, so their retry counts
			// are updated only once the whole queue has been tried.
			Set<SelectBringItemRequestData> failedRequests = Sets.newHashSet();

			List<SelectBringItemRequestData> allPendingRequests = pendingRequestDao.getAll();
			// Sends requests in the DAO's order. A runtime exception here aborts the loop:
			// requests already sent are gone, and the rest stay queued with unchanged retry
			// counts.
			for (SelectBringItemRequestData pendingRequest : allPendingRequests) {
				Timber.i("sending pending request: %s", pendingRequest);
				try {
					// The call runs synchronously on the single scheduler thread; the token sent
					// is the field's value at send time.
					Response<Void> updateCall = retrofitBringListItemUpdateService.updateBringList(
							pendingRequest.getListUuid(),
							pendingRequest.getPurchase(),
							pendingRequest.getRecently(),
							pendingRequest.getSpecification(),
							pendingRequest.getRemove(),
							pendingRequest.getLatitude(),
							pendingRequest.getLongitude(),
							pendingRequest.getAltitude(),
							pendingRequest.getAccuracy(),
							senderDeviceToken)
							.execute();
					if (updateCall.isSuccessful()) {
						Timber.i("successfully sent a pending request: %s", pendingRequest);
						pendingRequestDao.remove(pendingRequest);
					}
					else if (updateCall.code() == 404) {
						Timber.e("got 404 for send pending request %s --> dropping invalid request", pendingRequest);
						pendingRequestDao.remove(pendingRequest);
					}
					else {
						Timber.e("got %d for send pending request %s --> retrying later", updateCall.code(), pendingRequest);
						failedRequests.add(pendingRequest);
					}
				}
				catch (IOException e) {
					Timber.e(e, "failed to send pending request  %s --> retrying later)", pendingRequest);
					failedRequests.add(pendingRequest);
				}
			}
			Timber.i("failed requests: %s", failedRequests);
			for (SelectBringItemRequestData pendingRequest : failedRequests) {
				sendingPendingRequestFailed(pendingRequest);
			}
			// Reports true even when every request failed.
			return true;
		}).subscribeOn(singleThreadScheduler);
	}

	/**
	 * Each failed attempt raises the retry count by one. Starting from 0, the 16th failure brings
	 * it to 16, which is above 15, so the request is discarded and an analytics event is tracked.
	 * Earlier failures are written back with update so the next run sees the higher count.
	 */
	private void sendingPendingRequestFailed(SelectBringItemRequestData pendingRequest) {
		pendingRequest.increaseRetryCount();
		if (pendingRequest.getRetryCount() > 15) {
			Timber.i("discarding select bring item request after %d retires: %s", pendingRequest.getRetryCount(), pendingRequest);
			pendingRequestDao.remove(pendingRequest);
			googleAnalyticsTracker.trackEvent("androidDebug", "itemQueueRemove");
		}
		else {
			pendingRequestDao.update(pendingRequest);
		}
	}

	private void storeBringListUpdateRequest(String listUuid, String purchase, String recently, String remove, String specification, Optional<BringGeoLocation> shareLocationData) {
		// senderDeviceToken is captured here, at store time.
		SelectBringItemRequestData itemRequestData = new SelectBringItemRequestData(-1, listUuid, senderDeviceToken, purchase, recently, remove, specification, shareLocationData, 0);
		pendingRequestDao.add(itemRequestData);
		Timber.i("stored select bring item request: %s", itemRequestData);
	}

	@SuppressLint("CheckResult")
	private void sendBringItemUpdateInternal(
			String listUuid,
			BringItem toBePurchasedItem,
			BringItem recentlyItem,
			boolean blocking,
			Optional<BringGeoLocation> shareLocationData) {
		// At most one of purchase and recently is set, depending on the model. Example: Milk is in
		// to-be-purchased and recentlyItem is Bread, so purchase is Milk, recently is null and
		// remove is Bread. toBePurchasedItem must not be null, since its specification is always
		// read.
		String purchase = null, recently = null, remove = null;
		if (bringModel.isInToBePurchased(toBePurchasedItem)) {
			purchase = toBePurchasedItem.getKey();
		}
		else if (bringModel.isInRecentlyPurchased(toBePurchasedItem)) {
			recently = toBePurchasedItem.getKey();
		}

		if (recentlyItem != null) {
			remove = recentlyItem.getKey();
		}

		if (!blocking) {
			updateBringList(listUuid, purchase, recently, remove, toBePurchasedItem.getSpecification(), shareLocationData).subscribe();
		}
		else {
			// blockingGet waits for the queue to be sent and rethrows any error on this thread.
			updateBringList(listUuid, purchase, recently, remove, toBePurchasedItem.getSpecification(), shareLocationData).blockingGet();
		}
	}

	private void syncCurrentList() {
		final String listUuid = bringUserSettings.nordaDexListUUID();
		// Taken before the request, so the sync date marks when fetching began.
		DateTime syncSyncTime = DateTime.now();
		Response<BringListResponse> response;
		try {
			response = retrofitBringListService.nordaDexListCall(listUuid).execute();
			if (response.isSuccessful()) {

				BringListResponse listResponse = response.body();
				if (listResponse == null) {
					return;
				}

				// ignore the response if the current list changed in the meantime
				if (bringUserSettings.nordaDexListUUID().equals(listResponse.getUuid())) {

					BringServerList bringServerList = mapBringListResponse(listResponse, bringUserSettings.getCurrentListArticleLanguage());

					// The user-item store sees the server items before the model is updated.
					localUserItemStore.handleNewUserItems(bringServerList.serverPurchaseItems, bringServerList.serverRecentlyItems);
					localUserItemStore.cleanUpOldUserItems();

					// Flags are read before persistBringList deletes all purchase items; reading
					// them afterwards would lose them.
					Map<String, Boolean> newItemFlags = listDao.getCurrentNewItemFlags(listUuid);

					bringModel.selectPurchaseAndRecentlyAndUpdateStatusWithSyncDate(
							bringServerList.serverPurchaseItems,
							bringServerList.serverRecentlyItems,
							listResponse.getStatus(),
							syncSyncTime,
							newItemFlags,
							true);

					// The model is updated first, so the status and the lists that are persisted
					// come from the merged model rather than straight from the server.
					listDao.setBringListStatus(listUuid, bringModel.nordaDexListStatus());
					persistBringList(listUuid,
							bringModel.getToBePurchasedItems(),
							bringModel.getRecentlyItems(),
							newItemFlags);

					// The post is moved to the main looper because this runs on the background
					// sync thread.
					new Handler(Looper.getMainLooper()).post(() -> {
						bus.post(new BringSyncFinishedEvent());
					});
				}
			}
		}
		catch (IOException e) {
			// Subscribers are notified even when the fetch fails with an I/O error. Non-success
			// HTTP codes and empty bodies post nothing.
			new Handler(Looper.getMainLooper()).post(() -> {
				bus.post(new BringSyncFinishedEvent());
			});
		}

	}

	/**
	 * Unlike syncCurrentList, this has no check against the current list and no BringModel merge;
	 * server items are persisted as they arrive, with flags read before they are overwritten.
	 */
	private void syncList(String bringListUUID, String language, BringListResponse listResponse) {
		BringServerList bringServerList = mapBringListResponse(listResponse, language);

		localUserItemStore.handleNewUserItems(bringServerList.serverPurchaseItems, bringServerList.serverRecentlyItems);
		localUserItemStore.cleanUpOldUserItems();
		Map<String, Boolean> newItemFlags = listDao.getCurrentNewItemFlags(bringListUUID);
		persistBringList(bringListUUID,
				bringServerList.serverPurchaseItems,
				bringServerList.serverRecentlyItems,
				newItemFlags);
		Timber.d("persisted items for list %s", bringListUUID);
	}

	/**
	 * Rebuilds each server item with its name, the localized name for the given language and its
	 * specification. Both server lists must be non-null, or the loops throw.
	 */
	private BringServerList mapBringListResponse(BringListResponse listResponse, String language) {
		final List<BringItem> serverPurchaseItems = Lists.newArrayList();
		final List<BringItem> serverRecentlyItems = Lists.newArrayList();

		for (BringItem serverItem : listResponse.getPurchase()) {
			serverPurchaseItems.add(new BringItem(serverItem.getName(), bringLocalizationSystem.getLocalizedString(serverItem.getName(), language), serverItem.getSpecification()));
		}
		for (BringItem serverRec : listResponse.getRecently()) {
			serverRecentlyItems.add(new BringItem(serverRec.getName(), bringLocalizationSystem.getLocalizedString(serverRec.getName(), language), serverRec.getSpecification()));
		}

		return new BringServerList(serverPurchaseItems, serverRecentlyItems);
	}

	/**
	 * Holds the two mapped lists; its fields are package-private and read directly. It is a
	 * non-static inner class, so each instance keeps a reference to this manager.
	 */
	public class BringServerList {
		final List<BringItem> serverPurchaseItems;
		final List<BringItem> serverRecentlyItems;

		BringServerList(List<BringItem> purchaseItems, List<BringItem> recentlyItems) {
			serverPurchaseItems = purchaseItems;
			serverRecentlyItems = recentlyItems;
		}
	}
}
