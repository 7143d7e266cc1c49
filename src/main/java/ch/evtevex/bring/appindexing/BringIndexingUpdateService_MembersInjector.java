package ch.evtevex.bring.appindexing;

import ch.evtevex.bring.firebase.appindexing.BringIndexingManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;

/**
 * Assigns fields directly, so both fields must stay visible outside the service class.
 */
public final class BringIndexingUpdateService_MembersInjector
        implements MembersInjector<BringIndexingUpdateService> {
    /**
     * Until this runs, the field stays null.
     */
    public static void injectBringIndexingManager(
            BringIndexingUpdateService instance, BringIndexingManager bringIndexingManager) {
        instance.bringIndexingManager = bringIndexingManager;
    }

    public static void injectBringUserSettings(
            BringIndexingUpdateService instance, BringUserSettings bringUserSettings) {
        instance.bringUserSettings = bringUserSettings;
    }
}
