/*
 * Loads the notifications for one list UUID from the server, identified by the device's GCM
 * registration id, and stores them locally. The store is its own callback:
 * syncNotificationsForListUuid passes this to the server adapter, which answers through onSuccess
 * or onFailure. On success each notification is added to the DAO. If any arrived, one event
 * carrying the whole batch is posted on the bus.
 */
package ch.evtevex.bring.lib.rest.service;

import android.support.annotation.NonNull;

import ch.evtevex.bring.lib.bus.BringNotificationReceivedEvent;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.model.BringNotification;
import ch.evtevex.bring.lib.persistence.dao.BringNotificationDao;

import com.squareup.otto.Bus;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class BringLocalNotificationStore implements BringNotificationService.OnNotificationsForDeviceCallback {

	@NonNull private final BringUserSettings bringUserSettings;
	@NonNull private final BringServerAdapter bringServerAdapter;
	@NonNull private final BringNotificationDao bringNotificationDao;
	@NonNull private final Bus bus;

	@Inject
	public BringLocalNotificationStore(@NonNull final BringUserSettings bringUserSettings,
			@NonNull final BringServerAdapter bringServerAdapter,
			@NonNull final BringNotificationDao bringNotificationDao,
			@NonNull final Bus bus) {
		this.bringUserSettings = bringUserSettings;
		this.bringServerAdapter = bringServerAdapter;
		this.bringNotificationDao = bringNotificationDao;
		this.bus = bus;
	}

	public void syncNotificationsForListUuid(@NonNull final String bringListUUID) {
		bringServerAdapter.loadNotificationsForDeviceToken(bringUserSettings.getGCMRegistrationId(), bringListUUID, this);
	}

	@Override
	public void onSuccess(@NonNull final List<BringNotification> notifications) {
		Timber.d("successfully loaded notifications and adding them to database");
		for (BringNotification notification : notifications) {
			bringNotificationDao.add(notification);
			Timber.d("added BringNotification to database: %s", notification);
		}

		// An empty response posts no event, so subscribers only hear about batches that contain
		// notifications.
		if (!notifications.isEmpty()) {
			bus.post(new BringNotificationReceivedEvent(notifications));
		}
	}

	@Override
	public void onFailure() {
		// A failure is only logged. Nothing is stored or posted, and no retry follows here.
		Timber.e("failed to load BringNotifications from server");
	}
}
