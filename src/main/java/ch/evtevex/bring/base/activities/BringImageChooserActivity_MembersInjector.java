/*
 * Dagger members injector that sets the bringFileProvider field of a BringImageChooserActivity.
 * injectMembers asks its provider at each call, so whether activities share one file provider is
 * up to that provider. The static setter assigns a given instance directly.
 */
package ch.evtevex.bring.base.activities;

import ch.evtevex.bring.base.helpers.BringFileProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BringImageChooserActivity_MembersInjector implements MembersInjector<BringImageChooserActivity> {
    private final Provider<BringFileProvider> bringFileProviderProvider;

    public BringImageChooserActivity_MembersInjector(Provider<BringFileProvider> bringFileProviderProvider) {
        this.bringFileProviderProvider = bringFileProviderProvider;
    }

    @Override
    public void injectMembers(BringImageChooserActivity instance) {
        injectBringFileProvider(instance, bringFileProviderProvider.get());
    }

    public static void injectBringFileProvider(
            BringImageChooserActivity instance, BringFileProvider bringFileProvider) {
        instance.bringFileProvider = bringFileProvider;
    }
}
