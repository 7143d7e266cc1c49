/*
 * Dagger members injector that writes an indexing manager and user settings into the fields of a
 * BringIndexingUpdateService. Unlike the injectors that hold providers, this one keeps the two
 * objects themselves, so every service it injects receives the very same instances. injectMembers
 * runs the two static setters, which can also be called one at a time.
 */
package ch.evtevex.bring.appindexing;

import ch.evtevex.bring.firebase.appindexing.BringIndexingManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;

public final class BringIndexingUpdateService_MembersInjector
        implements MembersInjector<BringIndexingUpdateService> {
    private final BringIndexingManager bringIndexingManager;

    private final BringUserSettings bringUserSettings;

    public BringIndexingUpdateService_MembersInjector(
            BringIndexingManager bringIndexingManager, BringUserSettings bringUserSettings) {
        this.bringIndexingManager = bringIndexingManager;
        this.bringUserSettings = bringUserSettings;
    }

    @Override
    public void injectMembers(BringIndexingUpdateService instance) {
        injectBringIndexingManager(instance, bringIndexingManager);
        injectBringUserSettings(instance, bringUserSettings);
    }

    public static void injectBringIndexingManager(
            BringIndexingUpdateService instance, BringIndexingManager bringIndexingManager) {
        instance.bringIndexingManager = bringIndexingManager;
    }

    public static void injectBringUserSettings(
            BringIndexingUpdateService instance, BringUserSettings bringUserSettings) {
        instance.bringUserSettings = bringUserSettings;
    }
}
