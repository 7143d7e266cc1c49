/*
 * Turns any push that carries a title key into a simple system notification that opens the main
 * activity.
 */
package ch.evtevex.bring.lib.services.push;

import ch.evtevex.bring.lib.model.BringNotificationType;
import ch.evtevex.bring.lib.services.SystemNotificationManager;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class BringGenericMessageProcessor implements BringPushWorker {

    private final SystemNotificationManager systemNotificationManager;

    @Inject
    BringGenericMessageProcessor(SystemNotificationManager systemNotificationManager) {
        this.systemNotificationManager = systemNotificationManager;
    }

    /**
     * The Plus, legacy and type arguments are ignored; only the presence of a title key counts,
     * even when its value is null.
     */
    @Override
    public boolean canProcessPush(boolean isPlusMessage, boolean legacyPushCompatibility, Map<String, String> pushData, BringNotificationType notificationType) {
        return pushData.containsKey("title");
    }

    /**
     * The title, content and image URL are read from the push map and shown on the internal
     * channel.
     */
    @Override
    public void processPush(Map<String, String> pushData) {
        Timber.d("received generic gcm message: %s", pushData);
        systemNotificationManager.showSimpleTitleMessageNotification(BringPushChannel.INTERNAL,
                BringPushDataAccessor.getMessageTitle(pushData), BringPushDataAccessor.getMessageContent(pushData), BringPushDataAccessor.getImageUrl(pushData),
                systemNotificationManager.nordaDexMainActivityIntent());
    }

}
