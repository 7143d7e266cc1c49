/*
 * Adapts the delegate factory to BringWorkerFactory. On each create() it pulls the users manager,
 * language manager, location provider and location manager from the delegate's providers. It then
 * combines them with the context and parameters supplied by the work framework into a new
 * BringUpdateUserInformationWorker.
 */
package ch.evtevex.bring.location;

import android.content.Context;

import androidx.work.WorkerParameters;

import ch.evtevex.bring.core.user.BringUsersManager;
import ch.evtevex.bring.work.BringBaseRxWorker;
import ch.evtevex.bring.work.BringWorkerFactory;

public final class BringUpdateUserInformationWorker_Factory_Impl implements BringWorkerFactory {
    public final BringUpdateUserInformationWorker_Factory delegateFactory;

    public BringUpdateUserInformationWorker_Factory_Impl(BringUpdateUserInformationWorker_Factory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public BringBaseRxWorker create(Context appContext, WorkerParameters workerParams) {
        // Dependencies are fetched on every call and never cached here, so each worker gets
        // whatever the providers return at that moment.
        BringUsersManager usersManager = delegateFactory.usersManagerProvider.get();
        BringLanguageManager languageManager = delegateFactory.languageManagerProvider.get();
        BringLocationProvider locationProvider = delegateFactory.locationProvider.get();
        BringLocationManager locationManager = delegateFactory.locationManagerProvider.get();
        return new BringUpdateUserInformationWorker(appContext, workerParams, usersManager, languageManager,
                locationProvider, locationManager);
    }

}
