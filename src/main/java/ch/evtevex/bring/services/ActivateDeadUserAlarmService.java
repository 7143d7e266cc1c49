/*
 * Runs on a background worker thread when an intent arrives, posts a reminder about the current
 * list unless the app is in the foreground, and then calls the receiver's completeWakefulIntent
 * for that intent. The reminder text depends on how many items are still to be purchased on the
 * current list. Each posted reminder is also reported to analytics with that count.
 */
package ch.evtevex.bring.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v4.app.bg;
import android.support.v4.app.cv;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.BringMainActivity;
import ch.evtevex.bring.utils.AnalyticsTracker;
import ch.evtevex.bring.receivers.ActivateDeadUserAlarmReceiver;

public class ActivateDeadUserAlarmService extends IntentService {
	public ActivateDeadUserAlarmService() {
		super("ActivateDeadUserAlarmService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		showDeadUserNotification();
		// This runs even when the notification step returned early, so the receiver is told the
		// intent is handled on every path that does not throw.
		ActivateDeadUserAlarmReceiver.completeWakefulIntent(intent);
	}

	private void showDeadUserNotification() {
		BringApplication bringApplication = (BringApplication)getApplication();

		// While the app is visible, nothing is posted and no analytics event is sent.
		if (bringApplication.isInForeground()) {
			return;
		}
		
		bg mBuilder = new bg(bringApplication);
		Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		String uuid = bringApplication.getSettings().getCurrentListUuid();
		String text = getString(R.string.BRING_LIST_WAITING_TEXT_GENERIC);
		// The count of items still to purchase chooses the text: 0 keeps the generic text, 1 picks
		// the single text, and more picks the multiple text, e.g. 4 yields the multiple string
		// formatted with 4.
		int lists = bringApplication.getListStore().getItemsToPurchase(uuid).size();
		if (lists == 1) {
			text = getString(R.string.BRING_LIST_WAITING_TEXT_SINGLE, lists);
		} else if (lists > 1) {
			text = getString(R.string.BRING_LIST_WAITING_TEXT_MULTIPLE, lists);
		}
		
		mBuilder.a(R.drawable.bring_logo_small)
				.a(getString(R.string.BRING_LIST_WAITING_TITEL))
				.b(text).c(1)
				.a(true)
				.a(Color.GREEN, 1000, 1000)
				.d(getString(R.string.BRING_LIST_WAITING_TITEL))
				.b(3)
				.a(largeIcon);

		Intent nResultIntent = new Intent(bringApplication, BringMainActivity.class);
		nResultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		cv.a(bringApplication).a(nResultIntent);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(bringApplication, 0, nResultIntent, 0);
		mBuilder.a(resultPendingIntent);
		NotificationManager mNotifyMgr = (NotificationManager)bringApplication.getSystemService(Context.NOTIFICATION_SERVICE);
		// This uses notification id 2, the same id ShareActivatorAlarmService posts with, so
		// either reminder replaces the other if it is still shown.
		mNotifyMgr.notify(2, mBuilder.b());
		
		// The item count is sent as the event label, e.g. "0" when nothing is left to buy.
		AnalyticsTracker.trackEvent("DeadUserActivatorAlert", "" + lists, bringApplication);
	}

}
