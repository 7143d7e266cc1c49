/*
 * Creates a BringCoreModelResetter from user settings, the localization system and the list
 * content manager. Each get() call fetches these from their providers in that order and returns a
 * new resetter.
 */
package ch.evtevex.bring.core;

import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringCoreModelResetter_Factory implements Factory<BringCoreModelResetter> {
    public final Provider<BringUserSettings> bringUserSettingsProvider;

    public final Provider<BringLocalizationSystem> localizationSystemProvider;

    public final Provider<BringListContentManager> listContentManagerProvider;

    /**
     * All three arguments are plain Providers, so get() needs no cast or concrete factory type.
     */
    public BringCoreModelResetter_Factory(Provider<BringUserSettings> bringUserSettingsProvider, Provider<BringLocalizationSystem> localizationSystemProvider, Provider<BringListContentManager> listContentManagerProvider) {
        this.bringUserSettingsProvider = bringUserSettingsProvider;
        this.localizationSystemProvider = localizationSystemProvider;
        this.listContentManagerProvider = listContentManagerProvider;
    }

    @Override
    public BringCoreModelResetter get() {
        // A provider that throws stops construction, and the providers after it are not called.
        return new BringCoreModelResetter(bringUserSettingsProvider.get(), localizationSystemProvider.get(), listContentManagerProvider.get());
    }
}
