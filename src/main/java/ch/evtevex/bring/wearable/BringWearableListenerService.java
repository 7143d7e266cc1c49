/*
 * Receives messages from a paired wearable and turns each message path into an action on the
 * phone's shopping lists. The action is one of: opening the main screen, asking for setup, sending
 * a list to the watch, choosing an item, or sending a shopping notification. Collaborators are
 * field-injected in onCreate through the application, so they are null before it runs. Items of
 * the active list go through the in-memory model and the model manager. Items of another list are
 * written through the sync manager and then synced. onStartCommand also lets an intent push a list
 * to the watch.
 */
package ch.evtevex.bring.wearable;

import android.content.Intent;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.activities.BringMainActivity;
import ch.evtevex.bring.core.BringModelManager;
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringLocationManager;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.model.BringNotificationType;
import ch.evtevex.bring.lib.persistence.dao.BringListDao;
import ch.evtevex.bring.networking.retrofit.BringErrorCode;
import ch.evtevex.bring.lib.rest.service.BringListService;
import ch.evtevex.bring.lib.rest.service.BringListSyncManager;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.lib.rest.service.BringNotificationService;
import ch.evtevex.bring.lib.rest.service.BringServerAdapter;
import ch.evtevex.bring.lib.rest.service.BringWearSynchronizer;

import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

/**
 * Extends the Play services wearable listener, so the platform delivers watch messages to
 * onMessageReceived.
 */
public class BringWearableListenerService extends WearableListenerService {

    @Inject
    BringListSyncManager bringListSyncManager;
    @Inject
    BringListDao bringListDao;
    @Inject
    BringServerAdapter bringServerAdapter;
    @Inject
    BringModelManager bringModelManager;
    @Inject
    BringUserSettings bringUserSettings;
    @Inject
    BringModel bringModel;
    @Inject
    BringLocalUserSettingsStore bringLocalUserSettingsStore;
    @Inject
    BringLocationManager locationManager;
    @Inject
    BringWearSynchronizer wearSynchronizer;

    /**
     * super.onCreate runs first, then the application injects this instance, filling every field
     * marked Inject before any message can arrive.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ((BringApplication) getApplication()).inject(this);
    }

    @Override
    public void onMessageReceived(final MessageEvent messageEvent) {
        Timber.i("received message: %s", messageEvent.getPath());
        // The payload is decoded with the platform default charset, as are the later payload
        // reads.
        Timber.i("received message: %s", new String(messageEvent.getData()));

        final BringApplication application = (BringApplication) getApplication();
        // The active list UUID is read once per message. When it is blank, every path except
        // /openBring answers with sendSetupNeeded and does nothing else.
        String listUuid = bringUserSettings.nordaDexListUUID();
        if ("/openBring".equals(messageEvent.getPath())) {
            // The new-task flag is needed because the activity is started from a service context
            // rather than from an activity.
            application.getContext().startActivity(new Intent(application.getContext(), BringMainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else {
            if (StringUtils.isBlank(listUuid)) {
                // send message to the listener that setup is required
                wearSynchronizer.sendSetupNeeded();
            } else {
                if ("/startShopping".equals(messageEvent.getPath())) {
                    BringGoogleAnalyticsTracker.sTrackEvent("BringWear", "StartShopping");
                    // A second event records the user's public UUID as its action.
                    BringGoogleAnalyticsTracker.sTrackEvent("BringWearUser", bringUserSettings.nordaDexUserPublicUUID());
                    // For /startShopping the payload is the list text. It is sent back with the
                    // sender's node id, so the reply reaches the same watch.
                    String bringList = new String(messageEvent.getData());

                    // send Info
                    wearSynchronizer.syncListToNode(messageEvent.getSourceNodeId(), bringList);
                } else {
                    // Item paths have the form /action/listUuid. For example, "/purchase/abc"
                    // splits into ["", "purchase", "abc"], giving action "purchase" and list
                    // "abc". The payload is the item key.
                    if (messageEvent.getPath().startsWith("/purchase") || messageEvent.getPath().startsWith("/recently")) {
                        BringGoogleAnalyticsTracker.sTrackEvent("BringWear", "ItemSelected");

                        String[] parts = messageEvent.getPath().split("/");
                        String action = parts[1];
                        String itemListUuid = parts[2];
                        String itemKey = new String(messageEvent.getData());

                        // check if it belongs to the current active list
                        if (listUuid.equals(itemListUuid)) {
                            BringItem item = bringModel.getItemByKey(itemKey);
                            if (item != null) {
                                bringModelManager.selectBringItem(item);
                            }
                            wearSynchronizer.updateStatus();
                        } else {
                            // not bring currently active list - do this offline by synchronizing updates in local db
                            boolean isRecentlyAction = "recently".equals(action);
                            // For another list, both item lists are read from the local database
                            // only to find the item's specification. The purchase items are
                            // searched first, and the recently items only if nothing matched. With
                            // duplicate keys, the last match in the list wins.
                            List<BringItem> recentlyItems = bringListDao.getAllRecentlyItemsInReverseOrder(itemListUuid);
                            List<BringItem> purchseItems = bringListDao.getAllPurchaseItems(itemListUuid);
                            String itemSpecification = null;

                            for (BringItem bringItem : purchseItems) {
                                if (bringItem.getKey().equals(itemKey)) {
                                    itemSpecification = bringItem.getSpecification();
                                }
                            }
                            if (itemSpecification == null) {
                                for (BringItem bringItem : recentlyItems) {
                                    if (bringItem.getKey().equals(itemKey)) {
                                        itemSpecification = bringItem.getSpecification();
                                    }
                                }
                            }

                            BringItem removeRecentlyItem = null;
                            // When the recently list holds exactly 12 entries, its first entry in
                            // the reversed order is passed for removal. With 11 or 13 entries
                            // nothing is removed.
                            if (recentlyItems.size() == 12) {
                                removeRecentlyItem = recentlyItems.get(0); // Remove first recently item
                            }
                            // Exactly one of the two keys is set: a recently action sends the key
                            // as recentlyItem, and any other action sends it as purchaseItem.
                            String purchaseItem = isRecentlyAction ? null : itemKey;
                            String recentlyItem = isRecentlyAction ? itemKey : null;

                            String removeRecentlyItemKey = removeRecentlyItem != null ? removeRecentlyItem.getKey() : null;
                            Timber.i("update bring list " + itemListUuid + " '" + purchaseItem + "' '" + recentlyItem + "' '" + removeRecentlyItemKey + "' '" + itemSpecification + "'");
                            // The update carries the current location. Only after it succeeds does
                            // a plain sync start for that list, using the list's article language,
                            // and a successful sync refreshes the watch status. The subscribe call
                            // is what starts the chain, and its two handlers do nothing with the
                            // result.
                            bringListSyncManager.updateBringList(itemListUuid, purchaseItem, recentlyItem, removeRecentlyItemKey, itemSpecification, locationManager.getCurrentLocation())
                                                .doOnSuccess(bringItems -> bringListSyncManager.startPlainSync(itemListUuid,
                                                                                                               new BringListService.OnPlainSyncCallback() {
                                                                                                                   @Override
                                                                                                                   public void onSuccess() {
                                                                                                                       wearSynchronizer.updateStatus();
                                                                                                                   }

                                                                                                                   @Override
                                                                                                                   public void onFailure(BringErrorCode errorCode) {
                                                                                                                       // we don't tell the user about this error
                                                                                                                   }
                                                                                                               },
                                                                                                               bringLocalUserSettingsStore.getListArticleLanguage(itemListUuid)
                                                ))
                                                .subscribe(
                                                        bringItems -> {
                                                        },
                                                        throwable -> {
                                                        });
                        }
                    } else {
                        // For /sendNotification/listUuid, the first payload byte picks the type: 0
                        // means going shopping and any other value means shopping done. For
                        // example, byte 1 gives SHOPPING_DONE.
                        if (messageEvent.getPath().startsWith("/sendNotification")) {
                            BringGoogleAnalyticsTracker.sTrackEvent("BringWear", "SendNotification");
                            String itemListUuid = messageEvent.getPath().split("/")[2];
                            int notificationType = messageEvent.getData()[0];
                            BringNotificationType type = (notificationType == 0) ? BringNotificationType.GOING_SHOPPING
                                    : BringNotificationType.SHOPPING_DONE;
                            // The outcome is only logged, and the watch gets no reply either way.
                            bringServerAdapter.sendNotification(type, new BringNotificationService.OnSendNotificationCallback() {
                                @Override
                                public void onSuccess() {
                                    Timber.i("notification sucessful");
                                }

                                @Override
                                public void onFailure() {
                                    Timber.e("notification error");
                                }
                            });
                        }
                    }
                }
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Timber.i("onStartCommand");
        if (intent != null) {
            if ("startShopping".equals(intent.getAction())) {
                wearSynchronizer.startShopping(intent.getStringExtra("listUuid"));
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }
}
