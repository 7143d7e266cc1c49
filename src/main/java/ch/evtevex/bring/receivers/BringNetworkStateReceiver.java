/*
 * Starts the list sync service and the wearable sync service once each time connectivity comes
 * back. The static flag lets a sync run at most once per connected period: it is cleared after
 * starting the services and set again only by a broadcast with no connected network.
 */
package ch.evtevex.bring.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import ch.evtevex.bring.services.BringSyncService;
import ch.evtevex.bring.wearable.BringWearSyncService;

public class BringNetworkStateReceiver extends BroadcastReceiver {

    private static final String logTag = BringNetworkStateReceiver.class.getName();

    /**
     * Static, so it lasts as long as the process; it starts true, so the first connected broadcast
     * in a new process always triggers a sync.
     */
    static boolean syncPending = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which takes the else branch and re-arms the sync.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null && activeNetwork.isConnected()) {
            // Extra connected broadcasts, e.g. a switch between networks with no gap, do not start
            // the services again.
            if (syncPending) {
                Log.i(logTag, "connectivity changed: " + activeNetwork.getExtraInfo());

                Intent syncServiceIntent = new Intent(context, BringSyncService.class);
                context.startService(syncServiceIntent);

                Intent wearableSyncServiceIntent = new Intent(context, BringWearSyncService.class);
                context.startService(wearableSyncServiceIntent);

                syncPending = false;
            }
        } else {
        	Log.i(logTag, "no connectivity");
        	syncPending = true;
        }
    }
}
