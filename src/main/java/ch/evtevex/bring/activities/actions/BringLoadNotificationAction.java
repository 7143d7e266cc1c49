/*
 * Handles a notification loaded from the server, either routing it inside the running app or
 * raising it as an Android system notification. The constructor stores the push channel and
 * purchase count, then has the application fill the @Inject fields, so those fields are ready only
 * once construction returns. onSuccess names the sender from the users of the notification's list
 * and chooses between an in-app sync, a bus event or sendSystemNotification.
 * sendSystemNotification builds the notification, with the sender's picture when one is stored.
 * extendToWearableAndDispatchNotification then adds a wearable action and hands the notification
 * to SystemNotificationManager.
 */
package ch.evtevex.bring.activities.actions;

import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.activities.BringMainActivity;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.helpers.BringSystemNotificationHelper;
import ch.evtevex.bring.lib.bus.BringNotificationReceivedEvent;
import ch.evtevex.bring.lib.helpers.BringNotificationHelper;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringNotification;
import ch.evtevex.bring.lib.model.BringNotificationType;
import ch.evtevex.bring.lib.model.BringUser;
import ch.evtevex.bring.lib.model.ProfilePictureStorage;
import ch.evtevex.bring.lib.persistence.dao.BringUserDao;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalNotificationStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.rest.service.BringNotificationService;
import ch.evtevex.bring.lib.services.SystemNotificationManager;
import ch.evtevex.bring.lib.services.push.BringPushChannel;
import ch.evtevex.bring.ui.R;
import ch.evtevex.bring.wearable.BringWearableListenerService;

import com.squareup.otto.Bus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class BringLoadNotificationAction implements BringNotificationService.OnLoadNotificationCallback {

	private final BringApplication bringApplication;
	private final BringPushChannel pushChannel;
	/**
	 * The item count is shown on the notification only when it is zero or more; a negative value
	 * leaves the content info unset.
	 */
	private final int purchaseCount;

	@Inject
	BringUserDao userDao;

	@Inject
	BringLocalNotificationStore localNotificationStore;

	@Inject
	BringLocalListStore bringLocalListStore;

	@Inject
	BringUserSettings bringUserSettings;

	@Inject
	Bus bus;

	@Inject
	BringLocalUserStore bringLocalUserStore;

	@Inject
	ProfilePictureStorage profilePictureStorage;

	@Inject
	BringCrashReporting crashReporting;

	@Inject
	SystemNotificationManager systemNotificationManager;

	public BringLoadNotificationAction(BringApplication bringApplication, BringPushChannel pushChannel,
			int purchaseCount) {
		this.bringApplication = bringApplication;
		this.pushChannel = pushChannel;
		this.purchaseCount = purchaseCount;

		// This fills the @Inject fields below, so any use of them before this line would find
		// null.
		bringApplication.inject(this);
	}

	@Override
	public void onSuccess(final BringNotification bringNotification) {
		// This value only feeds the crash log; the callback reads the setting again at the moment
		// it runs.
		final String bringListUUID = bringUserSettings.nordaDexListUUID();

		crashReporting.log("BringLoadNotificationAction.onSuccess() listUuid: %s", bringListUUID);

		// The sender lookup is scoped to the list the notification belongs to.
		bringLocalUserStore.loadUsersForList(bringNotification.getListUuid(), userListAccessor -> {
			// A sender missing from the list's users gets the literal name anonymous rather than a
			// null name.
			BringUser user = userListAccessor.getUserByPublicUuid(bringNotification.getSenderPublicUuid());
			if (user == null) {
				bringNotification.setSenderName("anonymous");
			} else {
				bringNotification.setSenderName(user.getName());
			}

			// There are three outcomes. If the app is visible and showing list A, a notification
			// for A syncs A's notifications. If the app is visible on another list, a
			// BringNotificationReceivedEvent is posted for the UI. If no activity is visible, a
			// system notification is raised.
			if (bringApplication.isActivityVisible()) {
				String currentListUuid = bringUserSettings.nordaDexListUUID();
				if (currentListUuid.equals(bringNotification.getListUuid())) {
					localNotificationStore.syncNotificationsForListUuid(currentListUuid);
				} else {
					bus.post(new BringNotificationReceivedEvent(bringNotification));
				}
			} else {
				sendSystemNotification(bringNotification);
			}
		});
	}

	@Override
	public void onFailure() {
		// A failed load is only logged, and no notification is shown.
		Timber.e("failed to load BringNotification from server");
	}

	private void sendSystemNotification(BringNotification bringNotification) {
		BringNotificationType notificationType = bringNotification.getType();
		// The tap intent is built before the branch, so both the full notification and the
		// badge-only one open the notification's list.
		PendingIntent pendingIntent = buildIntentForNotification(bringNotification);

		// Badge updates skip the title, text, item count and picture and go out with empty strings
		// in the else branch.
		if (notificationType != BringNotificationType.BADGE_UPDATE) {

			final CharSequence notificationTitle = BringNotificationHelper.getReceivedNotificationTitle(
					bringApplication,
					bringNotification,
					userDao);
			final CharSequence notificationText = BringNotificationHelper.getContentTextForAndroidNotification(
					bringApplication,
					bringLocalListStore,
					bringNotification,
					R.string.NOTIFICATION_CONTENT_LIST);

			final NotificationCompat.Builder builder = systemNotificationManager.getPreconfiguredBringNotificationBuilder(
					pushChannel,
					notificationTitle,
					notificationText,
					pendingIntent);
			// For example, a purchaseCount of 3 gives the content info 3 followed by the ITEMS
			// string, with the number formatted in the default locale.
			if (purchaseCount >= 0) {
				builder.setContentInfo(String.format(Locale.getDefault(), "%d %s",
						purchaseCount,
						bringApplication.getString(R.string.ITEMS)));
			}

			// The sender is looked up again here without list scoping, only to find their profile
			// picture.
			BringUser user = bringLocalUserStore.getUserByPublicUuid(bringNotification.getSenderPublicUuid());

			// Without a known user or a locally stored picture, the plain builder is dispatched at
			// once and the RemoteViews path is skipped.
			if (user == null || !profilePictureStorage.haveLocalProfilePicture(user)) {
				extendToWearableAndDispatchNotification(builder, bringNotification.getListUuid());
				return;
			}
			RemoteViews remoteViews = new RemoteViews(bringApplication.getPackageName(),
					R.layout.bring_notification_with_image);

			remoteViews.setTextViewText(ch.evtevex.bring.R.id.tvBringNotificationTitle, notificationTitle);
			remoteViews.setTextViewText(ch.evtevex.bring.R.id.tvBringNotificationText, notificationText);

			final Bitmap bitmap = profilePictureStorage.loadBitMapFromStorage(user.getPublicUuid());

			// Enrichment runs on the computation scheduler and its result is handled on the main
			// thread. Both success and error dispatch the same builder, so a failure with the
			// picture still yields a notification, only without the image.
			BringSystemNotificationHelper.enrichNotificationsWithBitmapCompactOnly(
					bringApplication,
					builder,
					bitmap,
					remoteViews).subscribeOn(Schedulers.computation())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(_builder -> {
						// The emitted builder is ignored; the bitmap goes into the remote view and
						// then the captured builder is built and dispatched.
						BringSystemNotificationHelper.showBitmapInRemoteView(bitmap,
								remoteViews,
					ch.evtevex.bring.R.id.ivBringNotificationImage);
						this.extendToWearableAndDispatchNotification(builder, bringNotification.getListUuid());
					}, throwable -> {
						Timber.e(throwable, "failed to enrich notification with bitmap");
						this.extendToWearableAndDispatchNotification(builder, bringNotification.getListUuid());
					});
		} else {
			final NotificationCompat.Builder builder = systemNotificationManager.getPreconfiguredBringNotificationBuilder(
					pushChannel,
					"",
					"",
					pendingIntent);
			extendToWearableAndDispatchNotification(builder, bringNotification.getListUuid());
		}
	}

	private PendingIntent buildIntentForNotification(BringNotification bringNotification) {
		Intent intent = new Intent(bringApplication, BringMainActivity.class);
		intent.putExtra("listUuid", bringNotification.getListUuid());

		// SINGLE_TOP reuses a BringMainActivity already on top instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(bringApplication);
		stackBuilder.addNextIntent(intent);

		// The fixed request code 1001 with FLAG_UPDATE_CURRENT makes repeated calls reuse one
		// PendingIntent and overwrite its listUuid extra, so a tap opens the list of the latest
		// notification.
		return PendingIntent.getActivity(bringApplication, 1001, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	}

	private void extendToWearableAndDispatchNotification(NotificationCompat.Builder builder, String listUuid) {

		final Intent wearableStartShoppingIntent = new Intent(bringApplication, BringWearableListenerService.class);
		wearableStartShoppingIntent.putExtra("listUuid", listUuid);

		// Request code 106 with FLAG_CANCEL_CURRENT replaces any earlier start-shopping
		// PendingIntent, so the wearable action always carries the newest listUuid.
		final PendingIntent pendingIntent = PendingIntent.getService(bringApplication,
				106,
				wearableStartShoppingIntent.setAction("startShopping"),
				PendingIntent.FLAG_CANCEL_CURRENT);

		final NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
		wearableExtender.addAction(new NotificationCompat.Action(R.drawable.ic_full_open_list,
				bringApplication.getResources().getString(R.string.OPEN_LIST),
													  pendingIntent));
		builder.extend(wearableExtender);

		// Every notification raised here uses the same id, 2.
		int notificationId = 2;
		systemNotificationManager.triggerSystemNotification(builder.build(), notificationId);
	}
}
