/*
 * Passes each incoming push broadcast on to BringGCMService under a wake lock, re-targeting the
 * same intent so all its extras reach the service unchanged.
 */
package ch.evtevex.bring.receivers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import ch.evtevex.bring.services.BringGCMService;

public class BringGCMReceiver extends WakefulBroadcastReceiver {

	static final String className = BringGCMReceiver.class.getName();

	@Override
	public void onReceive(Context context, Intent intent) {
		intent.setComponent(new ComponentName(context.getPackageName(), BringGCMService.class.getName()));
		startWakefulService(context, intent);
		// Marks the ordered broadcast as handled successfully for the sender.
		setResultCode(Activity.RESULT_OK);
	}

}
