/*
 * Firebase messaging entry point that injects itself on creation and hands each received message
 * to the push processor.
 */
package ch.evtevex.bring.lib.services.push;

import ch.evtevex.bring.lib.BringBaseApplication;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import javax.inject.Inject;

import timber.log.Timber;

public class BringMessagingService extends FirebaseMessagingService {

    public           BringMessagingService() {
        Timber.i("BringMessagingService initialized");
    }

    @Inject
    BringPushProcessor bringPushProcessor;

    /**
     * Injection follows super.onCreate so that bringPushProcessor is set before onMessageReceived
     * reads it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Timber.d("onCreate() called");
        ((BringBaseApplication) getApplicationContext()).inject(this);
    }

    /**
     * The superclass runs first, then the whole message is passed on unchanged.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // delegate message processing to push processor
        bringPushProcessor.onMessageReceived(remoteMessage);
    }
}
