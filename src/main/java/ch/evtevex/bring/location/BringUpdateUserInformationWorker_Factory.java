/*
 * Holds the four providers a BringUpdateUserInformationWorker needs besides its context and worker
 * parameters. It has no get(), so BringUpdateUserInformationWorker_Factory_Impl reads these fields
 * directly whenever it creates a worker.
 */
package ch.evtevex.bring.location;

import ch.evtevex.bring.core.user.BringUsersManager;

import dagger.internal.Provider;

public final class BringUpdateUserInformationWorker_Factory {
    public final Provider<BringUsersManager> usersManagerProvider;
    public final Provider<BringLanguageManager> languageManagerProvider;
    public final Provider<BringLocationProvider> locationProvider;
    public final Provider<BringLocationManager> locationManagerProvider;

    /**
     * The location manager arrives as a BringLocationManager_Factory but is stored as a provider
     * of BringLocationManager, so each worker built receives a new manager from that factory's
     * get().
     */
    public BringUpdateUserInformationWorker_Factory(Provider<BringUsersManager> usersManagerProvider,
            Provider<BringLanguageManager> languageManagerProvider,
            Provider<BringLocationProvider> locationProvider, BringLocationManager_Factory locationManagerProvider
            ) {
        this.usersManagerProvider = usersManagerProvider;
        this.languageManagerProvider = languageManagerProvider;
        this.locationProvider = locationProvider;
        this.locationManagerProvider = locationManagerProvider;
    }

}
