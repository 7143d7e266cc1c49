package ch.evtevex.bring.receivers;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import ch.evtevex.bring.services.ActivateDeadUserAlarmService;

/**
 * this BroadcastReceiver is triggered by the alarm and runs the {@link ActivateDeadUserAlarmService}
 */
public class ActivateDeadUserAlarmReceiver extends WakefulBroadcastReceiver {

	@Override
    public void onReceive(Context context, Intent intent) {
		// startWakefulService holds a wake lock until the service completes the wakeful intent, so
		// the device stays awake meanwhile.
		Intent serviceIntent = new Intent(context, ActivateDeadUserAlarmService.class);
		startWakefulService(context, serviceIntent);
	}
}
