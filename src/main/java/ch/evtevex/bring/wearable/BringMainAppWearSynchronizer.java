/*
 * Pushes shopping-list data and commands from the phone to connected Wear OS devices through the
 * Google Play services Wearable data and message APIs. Each public entry point runs on an RxJava
 * io thread. It builds and blocking-connects a fresh GoogleApiClient, stores it in the shared
 * googleApiClient field, runs one handler, then disconnects. The private helpers that talk to the
 * device all read that field, so they only work while a connection opened by an entry point is
 * live. For the selected list, item lists come from the in-memory model once its initial sync is
 * done, and otherwise from the DAO. They are written as data items at /purchaseItems/<uuid> and
 * /state, while one-off commands go out as messages to connected nodes.
 */
package ch.evtevex.bring.wearable;

import android.content.Context;

import ch.evtevex.bring.helpers.BringItemDecorationsProvider;
import ch.evtevex.bring.helpers.BringThemeManager;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.icons.BringIconLoader;
import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.model.BringListStatus;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.model.BringTheme;
import ch.evtevex.bring.lib.model.BringUserList;
import ch.evtevex.bring.lib.persistence.dao.BringListDao;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringWearSynchronizer;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.google.common.base.Joiner;
import com.google.common.collect.Collections2;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@Singleton
public class BringMainAppWearSynchronizer implements BringWearSynchronizer {
	private final Context context;
	private final BringListDao bringListDao;
	private final BringIconLoader bringIconLoader;
	private final BringLocalListStore bringLocalListStore;
	private final BringUserSettings bringUserSettings;
	private final BringModel bringModel;
	private final BringThemeManager bringThemeManager;
	private final BringItemDecorationsProvider bringItemDecorationsProvider;

	/**
	 * Assigned inside every entry point's callable on an io thread, and null until the first entry
	 * point runs.
	 */
	private GoogleApiClient googleApiClient;

	@Inject
	public BringMainAppWearSynchronizer(Context context, BringListDao bringListDao,
	                                    BringIconLoader bringIconLoader, BringLocalListStore bringLocalListStore, BringUserSettings bringUserSettings,
	                                    BringModel bringModel, BringThemeManager bringThemeManager, BringItemDecorationsProvider bringItemDecorationsProvider) {
		this.context = context;
		this.bringListDao = bringListDao;
		this.bringIconLoader = bringIconLoader;
		this.bringLocalListStore = bringLocalListStore;
		this.bringUserSettings = bringUserSettings;
		this.bringModel = bringModel;
		this.bringThemeManager = bringThemeManager;
		this.bringItemDecorationsProvider = bringItemDecorationsProvider;
	}

	@Override
	public void clearStatus() {
		// The callable blocks up to 30 seconds on connect, so it is subscribed on Schedulers.io to
		// keep the caller's thread free. A failed connection returns false rather than throwing,
		// so the success logger runs in that case too. Only exceptions reach the error logger.
		Single.fromCallable(() -> {
			googleApiClient = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
			ConnectionResult connectionResult = googleApiClient.blockingConnect(30, TimeUnit.SECONDS);
			if (!connectionResult.isSuccess()) {
				Timber.e("Failed to connect to GoogleApiClient.");
				return false;
			}
			// If handleClearStatus throws, disconnect is skipped and the exception goes to the
			// error logger.
			handleClearStatus();
			googleApiClient.disconnect();
			return true;
		}).subscribeOn(Schedulers.io()).subscribe(
				integer -> Timber.i("clearStatus message sent successfully"),
				throwable -> Timber.e(throwable, "failed to send clearStatus to wearable")
		);
	}

	@Override
	public void selectItem(String listUuid, BringItem bringItem) {
		// A blank listUuid (null, empty or whitespace) falls back to the selected list from user
		// settings. The fallback is read on the caller's thread, before the io work starts.
		String finalListUuid = StringUtils.isBlank(listUuid) ? bringUserSettings.nordaDexListUUID() : listUuid;
		Single.fromCallable(() -> {
			googleApiClient = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
			ConnectionResult connectionResult = googleApiClient.blockingConnect(30, TimeUnit.SECONDS);
			if (!connectionResult.isSuccess()) {
				Timber.e("Failed to connect to GoogleApiClient.");
				return false;
			}
			handleSelectItem(finalListUuid, bringItem);
			googleApiClient.disconnect();
			return true;
		}).subscribeOn(Schedulers.io()).subscribe(
				integer -> Timber.i("selectItem message sent successfully: %s, %s", listUuid, bringItem.toString()),
				throwable -> Timber.e(throwable, "failed to send selectItem to wearable: %s, %s", listUuid, bringItem.toString())
		);
	}

	@Override
	public void sendSetupNeeded() {
		Single.fromCallable(() -> {
			googleApiClient = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
			ConnectionResult connectionResult = googleApiClient.blockingConnect(30, TimeUnit.SECONDS);
			if (!connectionResult.isSuccess()) {
				Timber.e("Failed to connect to GoogleApiClient.");
				return false;
			}
			// The payload is empty, so the path alone is the signal.
			broadcastMessage("/setupNeeded", new byte[0]);
			googleApiClient.disconnect();
			return true;
		}).subscribeOn(Schedulers.io()).subscribe(
				integer -> Timber.i("setupNeeded message sent successfully"),
				throwable -> Timber.e(throwable, "failed to send setupNeeded to wearable")
		);
	}

	@Override
	public void syncListToNode(final String nodeId, String listUuid) {
		String finalListUuid = StringUtils.isBlank(listUuid) ? bringUserSettings.nordaDexListUUID() : listUuid;
		Single.fromCallable(() -> {
			googleApiClient = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
			ConnectionResult connectionResult = googleApiClient.blockingConnect(30, TimeUnit.SECONDS);
			if (!connectionResult.isSuccess()) {
				Timber.e("Failed to connect to GoogleApiClient.");
				return false;
			}
			// The data items are written for the list first. Only the final /happyShopping message
			// is addressed to nodeId.
			handleFreshSync(nodeId, finalListUuid);
			googleApiClient.disconnect();
			return true;
		}).subscribeOn(Schedulers.io()).subscribe(
				integer -> Timber.i("happyShopping (sync) message sent successfully for list %s", listUuid),
				throwable -> Timber.e(throwable, "failed to send happyShopping (sync) to wearable for list %s", listUuid)
		);
	}

	@Override
	public void updateStatus() {
		Single.fromCallable(() -> {
			// Unlike the other entry points, this one reads the selected list inside the callable,
			// on the io thread.
			String selectedListUuid = bringUserSettings.nordaDexListUUID();
			googleApiClient = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
			ConnectionResult connectionResult = googleApiClient.blockingConnect(30, TimeUnit.SECONDS);
			if (!connectionResult.isSuccess()) {
				Timber.e("Failed to connect to GoogleApiClient.");
				return false;
			}
			// Calls the private String overload, which loads the selected list's items and then
			// writes /state.
			updateStatus(selectedListUuid);
			googleApiClient.disconnect();
			return true;
		}).subscribeOn(Schedulers.io()).subscribe(
				integer -> Timber.i("updateStatus message sent successfully"),
				throwable -> Timber.e(throwable, "failed to send updateStatus to wearable")
		);
	}

	@Override
	public void startShopping(String listUuid) {
		String finalListUuid = StringUtils.isBlank(listUuid) ? bringUserSettings.nordaDexListUUID() : listUuid;
		Single.fromCallable(() -> {
			googleApiClient = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
			ConnectionResult connectionResult = googleApiClient.blockingConnect(30, TimeUnit.SECONDS);
			if (!connectionResult.isSuccess()) {
				Timber.e("Failed to connect to GoogleApiClient.");
				return false;
			}
			// The list UUID travels as the message payload, encoded with the platform default
			// charset by getBytes.
			broadcastMessage("/startShoppingFromNotification", finalListUuid.getBytes());
			googleApiClient.disconnect();
			return true;
		}).subscribeOn(Schedulers.io()).subscribe(
				integer -> Timber.i("startShopping message sent successfully"),
				throwable -> Timber.e(throwable, "failed to send startShopping to wearable")
		);
	}

	@Override
	public void sync() {
		Single.fromCallable(() -> {
			googleApiClient = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
			ConnectionResult connectionResult = googleApiClient.blockingConnect(30, TimeUnit.SECONDS);
			if (!connectionResult.isSuccess()) {
				Timber.e("Failed to connect to GoogleApiClient.");
				return false;
			}
			// Always syncs the selected list and passes no target node id.
			handleFreshSync(null, bringUserSettings.nordaDexListUUID());
			googleApiClient.disconnect();
			return true;
		}).subscribeOn(Schedulers.io()).subscribe(
				integer -> Timber.i("happyShopping (sync) message sent successfully"),
				throwable -> Timber.e(throwable, "failed to send happyShopping (sync) to wearable")
		);
	}

	/**
	 * Blocks on await until the connected-node list arrives, then sends the same path and payload
	 * to each node. With no connected nodes nothing is sent. Must run off the main thread while
	 * googleApiClient is connected.
	 */
	private void broadcastMessage(String path, byte[] message) {
		NodeApi.GetConnectedNodesResult result = Wearable.NodeApi.getConnectedNodes(googleApiClient).await();

		// The display names are gathered only for the debug log line below.
		Collection<String> transform = Collections2.transform(result.getNodes(), Node::getDisplayName);
		Timber.d("got result for connected nodes: %d nodes connected: %s", result.getNodes().size(), Joiner.on(", ").join(transform));

		for (Node node : result.getNodes()) {
			sendMessage(node.getDisplayName(), node.getId(), path, message);
		}
	}

	private void sendMessage(String displayName, String nodeId, String path, byte[] message) {
		Timber.d("sending message to node %s(%s) %s %s", displayName, nodeId, path, Arrays.toString(message));
		// The returned PendingResult is not awaited, so this call does not wait for or check
		// delivery.
		Wearable.MessageApi.sendMessage(googleApiClient, nodeId, path, message);
	}

	/**
	 * Chooses where items come from. The model is used only after its initial sync and only when
	 * listUuid equals the selected list. Any other non-blank UUID reads from the DAO, and a blank
	 * UUID that is not the selected one gives an empty list. Example: with selected list "A" and
	 * listUuid "A", the DAO is used before the initial sync and the model after it.
	 */
	private List<BringItem> getPurchaseItemsFromModelOrDao(String listUuid) {
		// defaultString turns a null listUuid into "", so equals is never called on null.
		if (bringModel.isInitialSyncDone() && StringUtils.defaultString(listUuid).equals(bringUserSettings.nordaDexListUUID())) {
			// serve from memory but only for the selected list
			return bringModel.getToBePurchasedItems();
		} else if (StringUtils.isNotBlank(listUuid)) {
			return bringListDao.getAllPurchaseItems(listUuid);
		} else {
			return new ArrayList<>();
		}
	}

	/**
	 * Builds one urgent data item at /purchaseItems/<listUuid>. It holds a "values" array with one
	 * DataMap per item, in list order. setUrgent asks the Data Layer to deliver the item without
	 * batching delay.
	 */
	private PutDataRequest createPurchaseItemsDataMapRequest(String listUuid, List<BringItem> purchaseItems) {
		PutDataMapRequest putDataMapRequest = PutDataMapRequest.create("/purchaseItems/" + listUuid);

		ArrayList<DataMap> values = new ArrayList<>();
		for (int i = 0; i < purchaseItems.size(); i++) {
			BringItem bringItem = purchaseItems.get(i);

			// The new flag comes from the model's copy of the item, looked up by key, because the
			// passed item may come from the DAO. An item missing from the model counts as not new.
			BringItem modelItem = bringModel.getItemByKey(bringItem.getKey());
			boolean isNew = modelItem != null && modelItem.isNewItem();
			// Every item is sent with state true. Decorations are resolved against the selected
			// list from settings rather than the listUuid argument.
			values.add(BringPutDataRequestFactory.createDataMap(bringIconLoader, bringItemDecorationsProvider, bringItem, true, isNew, bringUserSettings.nordaDexListUUID()));
			Timber.i("putDataItem for %s", bringItem.getName());
		}

		putDataMapRequest.getDataMap().putDataMapArrayList("values", values);
		return putDataMapRequest.asPutDataRequest().setUrgent();
	}

	/**
	 * The item data and status are written and awaited before the message is broadcast, so both
	 * data items are already in the Data Layer when /purchase or /recently goes out.
	 */
	private void handleSelectItem(String listUuid, BringItem selectedBringListItem) {
		List<BringItem> purchaseItems = getPurchaseItemsFromModelOrDao(listUuid);

		PutDataRequest request = createPurchaseItemsDataMapRequest(listUuid, purchaseItems);
		Wearable.DataApi.putDataItem(googleApiClient, request).await();

		updateStatus(purchaseItems);

		// contains relies on BringItem equality. An item still on the purchase list goes to
		// /purchase/<uuid>, and any other item goes to /recently/<uuid>. In both cases the item
		// key is the payload.
		String uri = purchaseItems.contains(selectedBringListItem) ? "/purchase/" : "/recently/";
		broadcastMessage(uri + listUuid, selectedBringListItem.getKey().getBytes());
	}

	private void handleFreshSync(String nodeId, String listUuid) {
		List<BringItem> purchaseItems = getPurchaseItemsFromModelOrDao(listUuid);
		updatePurchaseItemsAndStatus(listUuid, purchaseItems);
		// "noname" appears only in the log line. nodeId is null when the call comes from sync().
		sendMessage("noname", nodeId, "/happyShopping", new byte[0]);
	}

	private void updatePurchaseItemsAndStatus(String listUuid, List<BringItem> purchaseItems) {
		PutDataRequest request = createPurchaseItemsDataMapRequest(listUuid, purchaseItems);
		Wearable.DataApi.putDataItem(googleApiClient, request).await();
		updateStatus(purchaseItems);
	}

	private void updateStatus(String listUuid) {
		List<BringItem> purchaseItems = getPurchaseItemsFromModelOrDao(listUuid);
		updateStatus(purchaseItems);
	}

	private void updateStatus(List<BringItem> purchaseItems) {
		// The per-list counts come from the DAO for every list. The current count uses the
		// selected list's items, which may come from the model.
		List<BringUserList> allUserLists = bringLocalListStore.getAllUserLists();

		// Builds one summary DataMap per user list, with counts and status always read from the
		// DAO. Collections2.transform returns a lazy view, so the DAO queries run while the
		// ArrayList copies it.
		ArrayList<DataMap> lists = new ArrayList<>(Collections2.transform(allUserLists, input -> {
			List<BringItem> listPurchaseItems = bringListDao.getAllPurchaseItems(input.getListUuid());
			BringListStatus bringListStatus = bringListDao.nordaDexListStatus(input.getListUuid());
			return BringPutDataRequestFactory.createDataMap(input, listPurchaseItems, bringListStatus);
		}));

		String selectedListUuid = bringUserSettings.nordaDexListUUID();
		// With no selected list, or with one missing from the local store, no /state item is
		// written and the summaries built above are dropped.
		if (StringUtils.isNotBlank(selectedListUuid)) {
			BringListStatus bringListStatus = bringListDao.nordaDexListStatus(selectedListUuid);
			BringUserList bringUserList = bringLocalListStore.getUserList(selectedListUuid);
			if (bringUserList != null) {
				// The theme is resolved from the list's theme key, and its key is what ends up in
				// /state.
				BringTheme themeByKey = bringThemeManager.getThemeByKey(bringUserList.getListTheme());
				PutDataRequest putDataRequest = BringPutDataRequestFactory.createStateRequest(selectedListUuid, getPurchaseItemsFromModelOrDao(selectedListUuid), bringListStatus, themeByKey, lists);
				Wearable.DataApi.putDataItem(googleApiClient, putDataRequest).await();
			}
		}
	}

	/**
	 * Writes an empty map at /state, replacing the state data item that updateStatus writes.
	 */
	private void handleClearStatus() {
		PutDataRequest request = BringPutDataRequestFactory.createClearStateRequest();
		Wearable.DataApi.putDataItem(googleApiClient, request).await();
	}
}
