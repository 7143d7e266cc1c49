/*
 * Runs two boot steps in order on a background worker thread. It first performs the boot tasks,
 * then schedules the follow-up ones, each through its own new BootTasks instance. Finally it tells
 * the boot receiver that the intent is done.
 */
package ch.evtevex.bring.services;

import android.app.IntentService;
import android.content.Intent;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.utils.BootTasks;
import ch.evtevex.bring.receivers.BringBootReceiver;

public class BringBootService extends IntentService {
	public BringBootService() { super("BringBootService"); }

	@Override
	protected void onHandleIntent(Intent intent) {
		startBootTaskOne();
		startBootTaskTwo();
		BringBootReceiver.completeWakefulIntent(intent);
	}

	private void startBootTaskOne() {
		BringApplication bringApp = (BringApplication)getApplication();
		BootTasks bootTasks = new BootTasks(bringApp);
		bootTasks.performBootTasks();
	}

	private void startBootTaskTwo() {
		BringApplication bringApp = (BringApplication)getApplication();
		BootTasks bootTasks = new BootTasks(bringApp);
		bootTasks.scheduleBootTasks();
	}
}
