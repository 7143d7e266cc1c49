/*
 * Turns "/state" data changes into a notification that shows the purchase count and a theme
 * background, and routes that notification's actions back to this same service through
 * onStartCommand. An action either opens the shopping activity or sends a one-byte message to
 * every connected node and then shows a success or failure confirmation. An incoming
 * "/startShoppingFromNotification" message opens the activity directly. One GoogleApiClient,
 * connected in onCreate and disconnected in onDestroy, is shared by all sends.
 */
package ch.evtevex.bring.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.wearable.activity.ConfirmationActivity;
import android.util.Log;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.BringWearActivity;
import ch.evtevex.bring.helper.BringWearThemeManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.data.FreezableUtils;
import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.MessageApi;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.List;

public class BringWearableListenerService extends WearableListenerService {
  private static final String TAG = BringWearableListenerService.class.getName();
  private GoogleApiClient googleApiClient;
  private BringWearThemeManager themeManager = new BringWearThemeManager();
  /**
   * With a fixed id, each posted state replaces the previous notification instead of adding
   * another.
   */
  public static final int NOTIFICATION_ID = 100;
  /**
   * Extra key that carries the list uuid in both the activity intent and the notification's
   * service intents.
   */
  public static final String LIST_UUID = "listUuid";

  @Override
  public void onCreate() {
    super.onCreate();
    googleApiClient = new GoogleApiClient.Builder(getApplicationContext()).addApi(Wearable.API).build();
    // connect() only starts an asynchronous connection; the client is used later, when sendMessage
    // runs.
    googleApiClient.connect();
  }

  @Override
  public void onDestroy() {
    googleApiClient.disconnect();
    super.onDestroy();
  }

  @Override
  public void onDataChanged(DataEventBuffer dataEvents) {
    // Freezing copies the events, so they stay usable after the buffer is released once this
    // callback returns.
    final List<DataEvent> events = FreezableUtils.freezeIterable(dataEvents);
    for (DataEvent event : events) {
      Uri uri = event.getDataItem().getUri();
      Log.i(TAG, "onDataChanged " + uri.getPath() + " " + event.getType());
      // Only changed items on the "/state" path are handled; deletions and other paths are only
      // logged.
      if ("/state".equals(uri.getPath()) && event.getType() == DataEvent.TYPE_CHANGED) {
        handleStateChanged(event);
      }
    }
  }

  private void handleStateChanged(DataEvent event) {
    DataMap map = DataMapItem.fromDataItem(event.getDataItem()).getDataMap();
    String currentListUuid = map.getString("currentListUuid");
    // A missing or empty uuid skips posting entirely, which leaves any earlier notification in
    // place.
    if (currentListUuid != null && currentListUuid.length() > 0) {
      // Defaults to 0, which selects the no-items title.
      int purchaseCount = map.getInt("currentPurchaseCount", 0);
      String listStatus = map.getString("currentListStatus");
      String theme = map.getString("currentTheme");
      postNotification(currentListUuid, purchaseCount, listStatus, theme);
    }

  }

  @Override
  public void onMessageReceived(MessageEvent messageEvent) {
    Log.i(TAG, "received message: " + messageEvent.getPath());
    Log.i(TAG, "received message: " + new String(messageEvent.getData()));

    if ("/startShoppingFromNotification".equals(messageEvent.getPath())){
      // The whole payload is taken as the list uuid and decoded with the platform default charset.
      String listUuid = new String(messageEvent.getData());
      startBringWearActivity(listUuid);
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    Log.i(TAG, "onStartCommand");
    // A null intent is only logged and then passed on to the superclass.
    if (intent != null) {
      String listUuid = intent.getStringExtra(LIST_UUID);
      Log.i(TAG, "start command for list: " + listUuid);
      if ("startShopping".equals(intent.getAction())) {
        startBringWearActivity(listUuid);
      } else if ("sendGoingShopping".equals(intent.getAction())) {
        // Both actions use the same path and differ only in the payload byte: 0 for going shopping
        // and 1 for shopping done.
        sendMessage("/sendNotification/" + listUuid, new byte[] { 0 });
      } else if ("sendShoppingDone".equals(intent.getAction())) {
        sendMessage("/sendNotification/" + listUuid, new byte[] { 1 });
      }
    }
    return super.onStartCommand(intent, flags, startId);
  }

  private void startBringWearActivity(String listUuid) {
    Intent startIntent = new Intent(this, BringWearActivity.class);
    startIntent.putExtra(LIST_UUID, listUuid);
    // Needed because the activity is started from a service, which has no task of its own.
    startIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(startIntent);
  }

  private void sendMessage(final String path, final byte[] data) {
    // data is logged as an array reference, not as its bytes.
    Log.d(TAG, "trying to send message: " + path + " " + data);
    Wearable.NodeApi.getConnectedNodes(googleApiClient).setResultCallback(
        new ResultCallback<NodeApi.GetConnectedNodesResult>() {
          @Override
          public void onResult(NodeApi.GetConnectedNodesResult getConnectedNodesResult) {
            List<Node> nodes = getConnectedNodesResult.getNodes();
            // Sends to every connected node, so with several nodes a confirmation appears once per
            // node; with no nodes, nothing is sent and no confirmation appears.
            for (Node node : nodes) {
              Log.d(TAG, "sending message to node " + node.getDisplayName() + " " + path + " " + data);
              Wearable.MessageApi.sendMessage(googleApiClient, node.getId(), path, data).setResultCallback(
                  new ResultCallback<MessageApi.SendMessageResult>() {
                    @Override
                    public void onResult(MessageApi.SendMessageResult sendMessageResult) {
                      Log.d(TAG, "message sent with request id: " + sendMessageResult.getRequestId());
                      if (sendMessageResult.getStatus().isSuccess()) {
                        // Success and failure pass different animation types to the confirmation
                        // screen.
                        startConfirmationActivity(1);
                      } else {
                        startConfirmationActivity(3);
                      }
                    }
                  });
            }
          }
        });
  }

  private void startConfirmationActivity(int animationType) {
    Intent doneIntent =
        new Intent(this, ConfirmationActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
            | Intent.FLAG_ACTIVITY_NO_ANIMATION).putExtra("animation_type", animationType);
    startActivity(doneIntent);
  }

  private void postNotification(String currentListUuid, int purchaseCount, String listStatus, String theme) {
    // A single Intent is reused, and each setAction runs just before its getService call, so the
    // three PendingIntents carry different actions with the same uuid extra.
    Intent bringWearable = new Intent(this, BringWearableListenerService.class);
    bringWearable.putExtra(LIST_UUID, currentListUuid);

    PendingIntent startShoppingPendingIntent =
        PendingIntent.getService(getApplicationContext(), 101, bringWearable.setAction("startShopping"),
            PendingIntent.FLAG_CANCEL_CURRENT);
    PendingIntent sendGoingShoppingPendingIntent =
        PendingIntent.getService(getApplicationContext(), 102, bringWearable.setAction("sendGoingShopping"),
            PendingIntent.FLAG_CANCEL_CURRENT);
    PendingIntent sendShoppingDonePendingIntent =
        PendingIntent.getService(getApplicationContext(), 103, bringWearable.setAction("sendShoppingDone"),
            PendingIntent.FLAG_CANCEL_CURRENT);

    final NotificationManager mgr =
        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

    final Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext());

    String contentTitel = getString(R.string.ITEMS_TO_PURCHASE, purchaseCount);
    // Title choice: a count of 0 or less gives the no-items text, 1 gives the singular text, and
    // for example 5 gives the plural text formatted with 5.
    if (purchaseCount < 1) {
      contentTitel = getString(R.string.NO_ITEMS_TO_PURCHASE);
    } else if (purchaseCount == 1) {
      contentTitel = getString(R.string.ONE_ITEM_TO_PURCHASE, purchaseCount);
    }

    notificationBuilder.setContentTitle("Bring!").setContentText(contentTitel).setStyle(
        new Notification.BigTextStyle().bigText(contentTitel)).setSmallIcon(R.drawable.ic_launcher);

    final Notification.WearableExtender wearableExtender = new Notification.WearableExtender();
    wearableExtender.addAction(new Notification.Action(R.drawable.ic_full_open_list,
        getString(R.string.OPEN_LIST), startShoppingPendingIntent));

    // The going-shopping and shopping-done actions are added only when the status is exactly
    // "SHARED"; every other list gets just the open action.
    if ("SHARED".equals(listStatus)) {
      wearableExtender.addAction(
          new Notification.Action(R.drawable.ic_full_going_shopping, getString(R.string.SAY_GOING_SHOPPING),
              sendGoingShoppingPendingIntent)).addAction(
          new Notification.Action(R.drawable.ic_full_shopping_done, getString(R.string.SAY_SHOPPING_DONE),
              sendShoppingDonePendingIntent));

    }

    // The theme identifier goes through the theme table, so an unmapped or null theme passes
    // resource id 0 to decodeResource.
    wearableExtender.setBackground(BitmapFactory.decodeResource(getResources(), themeManager.getTheme(theme))).setCustomSizePreset(
        Notification.WearableExtender.SIZE_SMALL);

    notificationBuilder.extend(wearableExtender);

    mgr.notify(NOTIFICATION_ID, notificationBuilder.build());
  }
}
