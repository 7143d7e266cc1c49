/*
 * Switches the current list to a given UUID and starts syncing its data. Both public entry points
 * delegate to one private method, which does nothing when the stored list UUID already equals the
 * requested one. Otherwise it posts a get-ready event on the bus, stores the new UUID and list
 * name, and resets the model. It then syncs the list blocking or non-blocking, starts an
 * item-detail sync in the background and, if a push registration id exists, syncs notifications.
 */
package ch.evtevex.bring.helpers;

import ch.evtevex.bring.core.BringModelManager;
import ch.evtevex.bring.core.bus.BringGetReadyForListSwitchEvent;
import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringModelResetter;
import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore;
import ch.evtevex.bring.lib.rest.service.BringLocalListStore;
import ch.evtevex.bring.lib.rest.service.BringLocalNotificationStore;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;

import com.squareup.otto.Bus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@Singleton
public class BringListSwitcher implements ch.evtevex.bring.lib.helpers.BringListSwitcher {
	private final BringModelResetter bringModelResetter;
	private final BringModelManager bringModelManager;
	private final BringLocalNotificationStore syncNotificationsAction;
	private final BringLocalUserSettingsStore bringLocalUserSettingsStore;
	private final BringLocalListStore localListStore;
	private final BringUserSettings bringUserSettings;
	private final Bus bus;
	private final BringCrashReporting crashReporting;
	private final BringGoogleAnalyticsTracker googleAnalyticsTracker;
	private final BringLocalListItemDetailStore localListItemDetailStore;

	@Inject
	public BringListSwitcher(final BringModelResetter bringModelResetter, final BringModelManager bringModelManager,
							 final BringLocalNotificationStore syncNotificationsAction,
							 final BringLocalUserSettingsStore bringLocalUserSettingsStore,
							 final BringLocalListStore localListStore, final BringUserSettings bringUserSettings,
							 final Bus bus, final BringCrashReporting crashReporting,
							 final BringGoogleAnalyticsTracker googleAnalyticsTracker,
							 final BringLocalListItemDetailStore localListItemDetailStore) {
		this.bringModelResetter = bringModelResetter;
		this.bringModelManager = bringModelManager;
		this.syncNotificationsAction = syncNotificationsAction;
		this.bringLocalUserSettingsStore = bringLocalUserSettingsStore;
		this.localListItemDetailStore = localListItemDetailStore;
		this.bringUserSettings = bringUserSettings;
		this.bus = bus;
		this.crashReporting = crashReporting;
		this.localListStore = localListStore;
		this.googleAnalyticsTracker = googleAnalyticsTracker;
	}

	/**
	 * Switches to the given list and syncs it blocking.
	 */
	public void switchToListBlocking(final String listUUID) {
		// Only the list sync blocks the caller; the item-detail sync that follows still runs
		// asynchronously.
		switchToList(listUUID, true);
	}

	@Override
	public void switchToList(final String listUUID) {
		switchToList(listUUID, false);
	}

	private void switchToList(final String listUUID, final boolean blocking) {
		// do nothing if we are already logged in to this list
		final String lastKnownListUUID = bringUserSettings.nordaDexListUUID();
		// A null stored UUID always triggers a switch. A null listUUID with a non-null stored
		// value also switches, since equals(null) is false.
		if (lastKnownListUUID == null || !lastKnownListUUID.equals(listUUID)) {
			// notify bus listeners that a switch will occur
			bus.post(new BringGetReadyForListSwitchEvent());

			// Records the target UUID and the blocking flag, e.g.
			// "BringListSwitcher.switchToList(abc, true)".
			crashReporting.log("BringListSwitcher.switchToList(%s, %s)", listUUID, blocking);

			bringUserSettings.setBringListUUID(listUUID);
			// getCurrentBringList() is called after the new UUID is stored. A null result throws
			// NullPointerException here, before any reset or sync takes place.
			bringUserSettings.setCurrentListName(localListStore.getCurrentBringList().getListName());

			final String listArticleLanguage = bringLocalUserSettingsStore.getListArticleLanguage(listUUID);
			// The list's article language is sent as the label of an "ItemCatalog" analytics
			// event.
			googleAnalyticsTracker.trackEvent("ItemCatalog", listArticleLanguage);


			// The reset runs before the sync is started, so the sync is not followed by a reset of
			// the model.
			bringModelResetter.resetBringModel();

			// try to perform a sync early
			if (blocking) {
				bringModelManager.syncBringListBlocking();
			} else {
				bringModelManager.syncBringList();
			}

			// sync itemdetails
			Timber.i("starting itemdetails sync");
			// Start time for the completion log. For example, a start at t with completion at t +
			// 250 logs "itemdetails sync took 250 ms".
			final long itemDetailsSyncStartTime = System.currentTimeMillis();
			// Work runs on the io scheduler and callbacks on the main thread. Emitted items are
			// ignored and errors are only logged. The returned Disposable is not stored, so the
			// sync continues independently of later switches.
			localListItemDetailStore.syncAllItemDetails(listUUID)
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(action -> {
								   // do nothing
							   },
							   error -> Timber.e(error, "item detail sync failed"),
							   () -> Timber.i("itemdetails sync took %d ms", (System.currentTimeMillis() - itemDetailsSyncStartTime)));

			// sync notifications for the new list when registered for push
			if (StringUtils.isNotBlank(bringUserSettings.getGCMRegistrationId())) {
				// Runs only with a non-blank push registration id; a null or blank id skips the
				// notification sync.
				syncNotificationsAction.syncNotificationsForListUuid(listUUID);
			}
		}

	}
}
