/*
 * Handles Google Cloud Messaging intents on a background worker thread and skips anonymous users.
 * For regular messages, the bundle's type decides between refreshing the badge and loading the
 * full notification through the REST client. A message naming a list the user does not hold is
 * dropped. Each non-throwing path with a non-null intent signals completion to the receiver.
 */
package ch.evtevex.bring.services;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.activities.helpers.NotificationActionListener;
import ch.evtevex.bring.model.BringNotificationType;
import ch.evtevex.bring.receivers.BringGCMReceiver;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.common.collect.Iterables;

import org.apache.commons.lang3.StringUtils;

public class BringGCMService extends IntentService {

	private static final String logTag = BringGCMService.class.getSimpleName();

	public BringGCMService() { super("BringGCMService"); }

	@Override
	protected void onHandleIntent(Intent intent) {
		if (intent != null) {
			BringApplication bringApp = (BringApplication)getApplication();

			// dont try to notify an anonymous user
			if (bringApp.getSettings().isAnonymous()) {
				Log.w(logTag, "notification received for an anonymous user");
				// Completion is signalled here as well, because this early return skips the call
				// at the end.
				BringGCMReceiver.completeWakefulIntent(intent);
				return;
			}

			Bundle extras = intent.getExtras();
			GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
			String messageType = gcm.getMessageType(intent);

			// An empty extras bundle skips all handling but still reaches the completion call
			// below.
			if (!extras.isEmpty()) {
				// Send-error and deleted types are only logged. The message type goes to the handler.
				// Any other type is ignored.
				if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
					Log.w(logTag, "Send error: " + extras.toString());
				} else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
					Log.w(logTag, "Deleted messages on server: " + extras.toString());
				} else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
					Log.i(logTag, "Completed work @ " + SystemClock.elapsedRealtime());
					handleNotificationBundle(bringApp, extras);
					Log.i(logTag, "Received: " + extras.toString());
				}
			}

			BringGCMReceiver.completeWakefulIntent(intent);
		}
	}

	private void handleNotificationBundle(BringApplication bringApp, Bundle bundle) {
		// valueOf throws if the type is missing or names no enum constant.
		BringNotificationType type = BringNotificationType.valueOf(bundle.getString("type"));

		String listUuid = bundle.getString("listUuid");
		// A blank or absent list id skips the check. Otherwise the message is dropped unless
		// filtering the stored user lists with ListUuidFilter leaves at least one entry.
		if (StringUtils.isNotBlank(listUuid)) {
			if (Iterables.filter(bringApp.getUserListStore().getUserLists(), new ListUuidFilter(this, listUuid)).iterator().hasNext() == false) {
				return;
			}
		}
		
		if (type != BringNotificationType.BADGE_UPDATE) {
			NotificationActionListener listener = new NotificationActionListener(bringApp);
			bringApp.getRestClient().loadNotification(bundle.getString("notificationUuid"), listener);
		} else {
			bringApp.getRestClient().updateBadge();
		}
	}
}
