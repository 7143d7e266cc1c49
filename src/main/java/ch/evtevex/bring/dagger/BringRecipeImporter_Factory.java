/*
 * Creates a new BringRecipeImporter on each get() from two injected providers, a local template
 * store and user settings. Neither dependency is looked up until get() runs, so constructing the
 * factory does no lookups of its own.
 */
package ch.evtevex.bring.dagger;

import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore;

import javax.inject.Provider;

public final class BringRecipeImporter_Factory implements Provider {
    public final Provider<BringLocalTemplateStore> localTemplateStoreProvider;
    public final Provider<BringUserSettings>       userSettingsProvider;

    public BringRecipeImporter_Factory(Provider<BringLocalTemplateStore> localTemplateStoreProvider,
                                       Provider<BringUserSettings> userSettingsProvider) {
        this.localTemplateStoreProvider = localTemplateStoreProvider;
        this.userSettingsProvider       = userSettingsProvider;
    }

    @Override
    public final Object get() {
        // The arguments are evaluated left to right, so the template store is fetched first; if
        // either provider throws, no importer is built.
        return new BringRecipeImporter(
                localTemplateStoreProvider.get(),
                userSettingsProvider.get()
        );
    }
}
