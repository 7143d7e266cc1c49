/*
 * Posts a reminder inviting the user to share the current list when an intent arrives, then
 * signals completion to the receiver that started it. The reminder appears only when three things
 * hold: a current list id is set, the app is not in the foreground, and the list's stored status
 * is UNREGISTERED. Each posted reminder is reported to analytics.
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
import ch.evtevex.bring.model.BringListStatus;
import ch.evtevex.bring.receivers.ShareActivatorAlarmReceiver;

import org.apache.commons.lang3.StringUtils;

public class ShareActivatorAlarmService extends IntentService {
	public ShareActivatorAlarmService() {
		super("ShareActivatorAlarmService");
	}
	
	@Override
	protected void onHandleIntent(Intent intent) {
		showShareActivatorNotification();
		ShareActivatorAlarmReceiver.completeWakefulIntent(intent);
	}

	private void showShareActivatorNotification() {
		BringApplication bringApplication = (BringApplication)getApplication();
		String uuid = bringApplication.getSettings().getCurrentListUuid();
		// A blank current list id ends the method before the list store is queried.
		if (StringUtils.isBlank(uuid)) return;
		BringListStatus status = bringApplication.getListStore().getListStatus(uuid);

		if (bringApplication.isInForeground()) return;
		// Any status other than UNREGISTERED, including null, suppresses the reminder.
		if (BringListStatus.UNREGISTERED != status) return;
		
		bg mBuilder = new bg(bringApplication);
		Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
		
		mBuilder.a(R.drawable.bring_logo_small)
				.a(getString(R.string.SHARE_ACTIVATOR_PUSH_TITLE))
				.b(getString(R.string.SHARE_ACTIVATOR_PUSH_TEXT))
				.c(1)
				.a(true)
				.a(Color.GREEN, 1000, 1000)
				.d(getString(R.string.SHARE_ACTIVATOR_PUSH_TITLE))
				.b(3)
				.a(largeIcon);

		Intent nResultIntent = new Intent(bringApplication, BringMainActivity.class);
		nResultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		cv.a(bringApplication).a(nResultIntent);
		PendingIntent resultPendingIntent = PendingIntent.getActivity(bringApplication, 0, nResultIntent, 0);
		mBuilder.a(resultPendingIntent);
		NotificationManager mNotifyMgr = (NotificationManager)bringApplication.getSystemService(Context.NOTIFICATION_SERVICE);
		// This shares notification id 2 with ActivateDeadUserAlarmService, so one reminder
		// replaces the other.
		mNotifyMgr.notify(2, mBuilder.b());
		
		// The label is empty, unlike the dead-user alert, which sends an item count.
		AnalyticsTracker.trackEvent("ShareActivatorAlert", "", bringApplication);
	}

}
