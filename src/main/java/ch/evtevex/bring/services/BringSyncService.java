/*
 * Runs a list sync synchronously on the service's worker thread through the ListSyncer obtained
 * for the application, logging before and after. The intent's contents are never read.
 */
package ch.evtevex.bring.services;

import android.app.IntentService;
import android.content.Intent;
import android.util.Log;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.rest.sync.ListSyncer;

public class BringSyncService extends IntentService
{
	private static final String logTag = BringSyncService.class.getName();

	public BringSyncService() {
		super(BringSyncService.class.getName());
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		Log.d(logTag, "SYNCING BringList...");
		ListSyncer.getInstance((BringApplication)getApplication()).sync();
		Log.d(logTag, "...DONE");
	}
}
