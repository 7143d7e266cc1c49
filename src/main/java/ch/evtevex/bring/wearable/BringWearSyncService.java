/*
 * Pushes shopping-list data to connected wearable nodes through the Wearable Data and Message
 * APIs, handling one queued intent at a time. onHandleIntent connects the client built in
 * onCreate, picks a branch from the intent action, and disconnects afterwards. The data and node
 * calls block on await, so they rely on running on the IntentService worker thread with the client
 * connected. Item pushes go through putListItems, which writes the items data item and then the
 * lists status. Messages go either to one node or to every connected node.
 */
package ch.evtevex.bring.wearable;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.model.BringItem;
import ch.evtevex.bring.model.BringListStatus;
import ch.evtevex.bring.model.BringUserList;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class BringWearSyncService extends IntentService {

	private static final String logTag = BringWearSyncService.class.getName();

	/**
	 * Built in onCreate and connected and disconnected around each intent; every helper below uses
	 * it and needs it connected.
	 */
	private GoogleApiClient apiClient;

	public BringWearSyncService() {
		// The name is passed to IntentService, which uses it for its worker thread.
		super(BringWearSyncService.class.getName());
	}

	/**
	 * Builds a data item at "/purchaseItems/<listUuid>" whose "values" array holds one DataMap per
	 * item, in list order.
	 */
	private PutDataRequest createItemsRequest(BringApplication app, final String listUuid, final List<BringItem> itemsDetails) {

		PutDataMapRequest dataMapRequest = PutDataMapRequest.create("/purchaseItems/" + listUuid);

		ArrayList<DataMap> itemMaps = new ArrayList<DataMap>();

		for (int i = 0; i < itemsDetails.size(); i++) {
			BringItem item = itemsDetails.get(i);
			BringItem localListItem = app.getLocalList().getItemByKey(item.getKey());
			// The new-item flag comes from the local list's item with the same key, and is false
			// when the local list has no such item.
			itemMaps.add(WearDataMapper.itemToDataMap(app, item, true, (localListItem != null ? localListItem.isNewItem() : false)));
			Log.i(logTag, "putDataItem for " + item.getName());
		}
		dataMapRequest.getDataMap().putDataMapArrayList("values", itemMaps);

		PutDataRequest putDataRequest = dataMapRequest.asPutDataRequest();
		return putDataRequest;
	}

	/**
	 * Returns the items of the given list: the local items still to be
	 * purchased if it is the current list and the initial sync is done,
	 * otherwise the stored items of that list.
	 */
	private List<BringItem> getItemsForList(final String listUuid, final BringApplication app) {
		// The local to-be-purchased items are used only after the initial sync and only for the
		// current list. Any other blank uuid gives a new empty list instead of a store lookup.
		return (app.getLocalList().isInitialSyncDone() && StringUtils.defaultString(listUuid).equals(app.getUserSettings().getCurrentListUuid()) ? app.getLocalList()
			.getToBePurchasedItems() : (StringUtils.isNotBlank(listUuid)) ? app.getListContentStore().getItems(listUuid) : new ArrayList<BringItem>());
	}

	private void putClearStatus() {
		PutDataRequest putDataRequest = WearDataMapper.createClearStatusRequest();
		// Awaited, so the clear is written before the connection is closed in onHandleIntent.
		Wearable.DataApi.putDataItem(this.apiClient, putDataRequest).await();
	}

	private void putListsStatus(BringApplication app, final List<BringItem> itemsDetails) {
		// Every user list is mapped with its stored items and status; the current list's request
		// uses the items of the current list.
		List<BringUserList> lists = app.getUserListStore().getUserLists();
		// Each user list is mapped with its stored items and status.
		ArrayList<DataMap> listMaps = new ArrayList<DataMap>();
		for (BringUserList bringUserList : lists) {
			listMaps.add(WearDataMapper.userListToDataMap(bringUserList, app.getListContentStore().getItems(bringUserList.getListUuid()), app.getListContentStore().getListStatus(
				bringUserList.getListUuid())));
		}

		final String currentListUuid = app.getUserSettings().getCurrentListUuid();
		// Nothing is put when no current list is set or when the user list store does not know it.
		if (StringUtils.isNotBlank(currentListUuid)) {
			BringListStatus listStatus = app.getListContentStore().getListStatus(currentListUuid);
			BringUserList currentUserList = app.getUserListStore().getUserList(currentListUuid);

			if (currentUserList != null) {
				PutDataRequest request = WearDataMapper.createListStatusRequest(currentListUuid, getItemsForList(currentListUuid, app), listStatus,
					app.getThemeManager().getTheme(currentUserList.getListTheme()), listMaps);
				Wearable.DataApi.putDataItem(this.apiClient, request).await();
			}
		}
	}

	private void handleSelectItem(String listUuid, BringItem item, BringApplication app) {
		final List<BringItem> itemList = getItemsForList(listUuid, app);
		// The items put is awaited before the message is sent. The path is /purchase/ when the
		// selected item is among the returned items and /recently/ otherwise, and the payload is
		// the item key.
		putListItems(app, listUuid, itemList);
		String wearPath = (itemList.contains(item) ? "/purchase/" + listUuid : "/recently/" + listUuid);

		sendMessageToConnectedNodes(wearPath, item.getKey().getBytes());
	}

	/**
	 * Pushes the current list to the watch and tells the given node to show
	 * the happy shopping screen.
	 */
	private void sendHappyShopping(String nodeId, final String currentListUuid, BringApplication app) {
		putListItems(app, currentListUuid, getItemsForList(currentListUuid, app));
		// The message carries an empty payload, so only the path matters.
		sendMessage(nodeId, "/happyShopping", new byte[0]);
	}

	/**
	 * Sends a message with the given path and payload to a single node.
	 */
	private void sendMessage(String nodeId, String path, byte[] data) {
		Log.d(logTag, "sending message to node " + nodeId + " " + path + " " + data);
		// Not awaited, so the send result is never checked.
		Wearable.MessageApi.sendMessage(this.apiClient, nodeId, path, data);
	}

	private void sendMessageToConnectedNodes(String path, byte[] data) {
		// GoogleApiClient needs to be connected.
		NodeApi.GetConnectedNodesResult nodes = Wearable.NodeApi.getConnectedNodes(apiClient).await();
		// Send a message to all connected nodes
		Log.d(logTag, "got result for connected nodes: " + nodes.getNodes().size() + " nodes connected");
		// With no connected nodes, nothing is sent.
		for (Node node : nodes.getNodes()) {
			sendMessage(node.getId(), path, data);
		}
	}

	private void putListItems(BringApplication app, final String currentListUuid, final List<BringItem> itemsDetails) {
		PutDataRequest request = createItemsRequest(app, currentListUuid, itemsDetails);
		// The items write completes before the lists status is written.
		Wearable.DataApi.putDataItem(this.apiClient, request).await();
		putListsStatus(app, itemsDetails);
	}

	private void putListStatus(String listUuid, BringApplication app) {
		putListsStatus(app, getItemsForList(listUuid, app));
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Only builds the client; the connection is made per intent in onHandleIntent.
		apiClient = new GoogleApiClient.Builder(this).addApi(Wearable.API).build();
	}

	@Override
	protected void onHandleIntent(Intent intent) {

		// Blocks for up to 30 seconds, which is acceptable because IntentService runs this on its
		// worker thread.
		ConnectionResult connectionResult = apiClient.blockingConnect(30, TimeUnit.SECONDS);

		// Googleplay Services connected?
		if (!connectionResult.isSuccess()) {
			Log.e(logTag, "Failed to connect to GoogleApiClient.");
			// On failure the intent is dropped and nothing is sent.
			return;
		} else {

			if ("clearStatus".equals(intent.getAction())) {
				putClearStatus();
			} else {
				BringApplication app = (BringApplication) this.getApplication();
				String currentListUuid = intent.getStringExtra("listUuid");
				if (currentListUuid == null) {
					// Without a "listUuid" extra, the user's current list is used.
					currentListUuid = app.getUserSettings().getCurrentListUuid();
				}
				Log.i(logTag, "Using listUuid " + currentListUuid);
				if ("selectItem".equals(intent.getAction())) {
					handleSelectItem(currentListUuid, (BringItem) intent.getSerializableExtra("item"), app);
				} else if ("startShopping".equals(intent.getAction())) {
					// Uses the raw extra rather than the fallback uuid.
					sendMessageToConnectedNodes("/startShoppingFromNotification", intent
						.getStringExtra("listUuid").getBytes());
				}
				else if("setupNeeded".equals(intent.getAction())) {
					sendMessageToConnectedNodes("/setupNeeded", new byte[0]);
				}
				else if ("updateStatus".equals(intent.getAction())) {
					putListStatus(currentListUuid, app);
				} else {
					// Any other action, including none, sends the happy shopping screen to the
					// node in the "nodeId" extra.
					sendHappyShopping(intent.getStringExtra("nodeId"), currentListUuid, app);
				}
			}

			// The client is disconnected after each intent, so the next intent connects again.
			apiClient.disconnect();
		}
	}

}
