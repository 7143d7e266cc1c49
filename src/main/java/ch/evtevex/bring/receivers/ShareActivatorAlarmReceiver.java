/*
 * Starts ShareActivatorAlarmService under a wake lock each time the alarm broadcast arrives.
 */
package ch.evtevex.bring.receivers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import ch.evtevex.bring.services.ShareActivatorAlarmService;

public class ShareActivatorAlarmReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent serviceIntent = new Intent(context, ShareActivatorAlarmService.class);
        startWakefulService(context, serviceIntent);
    }
}
