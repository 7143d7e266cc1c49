/*
 * For every user list in the store, starts a load of that list's users through the REST client.
 * Each load is passed a ListUpdateRequest built with a UserListCallback for that list. The loop
 * only issues the requests. It neither waits for results nor reads the intent.
 */
package ch.evtevex.bring.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.activities.helpers.ListUpdateRequest;
import ch.evtevex.bring.model.BringUserList;

public class BringUserSyncService extends IntentService {
	private static final String logTag = BringUserSyncService.class.getName();

	public BringUserSyncService() { super(BringUserSyncService.class.getName()); }

	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d(logTag, "SYNCING BringUsers...");
		BringApplication app = (BringApplication)getApplication();
		for (BringUserList userList : app.getUserListStore().getUserLists()) {
			ListUpdateRequest updateRequest = new ListUpdateRequest(app, userList.getListUuid(), new UserListCallback(this, userList, app));
			app.getRestClient().loadListUsers(userList.getListUuid(), updateRequest);
		}
	}
}
