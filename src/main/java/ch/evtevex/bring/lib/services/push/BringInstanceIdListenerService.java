/*
 * Reacts to Firebase token refreshes. The service first injects itself through the application and
 * records an analytics event. Then, only when a user is logged in, it posts the new token on the
 * bus and schedules the registration job.
 */
package ch.evtevex.bring.lib.services.push;

import ch.evtevex.bring.lib.BringBaseApplication;
import ch.evtevex.bring.lib.bus.BringFirebaseTokenUpdatedEvent;
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.services.tasks.BringJobScheduler;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.squareup.otto.Bus;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class BringInstanceIdListenerService extends FirebaseInstanceIdService {

    @Inject
    BringGoogleAnalyticsTracker bringGoogleAnalyticsTracker;

    @Inject
    BringJobScheduler           jobScheduler;

    @Inject
    BringUserSettings           bringUserSettings;

    @Inject
    Bus                         bus;

    /**
     * The fields are set only by the inject call at the start of this method, so that call must
     * come before any field is used.
     */
    @Override
    public void onTokenRefresh() {
        ((BringBaseApplication) getApplication()).inject(this);

        bringGoogleAnalyticsTracker.trackInsightsEvent("gcmTokenRefresh", "");

        // A null, empty or whitespace-only user UUID counts as logged out; the event is still
        // tracked, but no token is posted and no job is scheduled.
        if (StringUtils.isBlank(bringUserSettings.nordaDexUserUUID())) {
            Timber.i("no logged in user --> don't perform device registration");
            return;
        }

        // Fetch updated Instance ID token and notify our app server
        // about it.
        bus.post(new BringFirebaseTokenUpdatedEvent(FirebaseInstanceId.getInstance()
                .getToken()));
        // Scheduled after the bus post, so listeners see the new token before the registration job
        // is queued.
        jobScheduler.scheduleInstanceIdRegistrationJob();
    }
}
