package ch.evtevex.bring.base.activities;

import ch.evtevex.bring.base.helpers.BringFileProvider;

import dagger.MembersInjector;

/**
 * Writes bringFileProvider directly. The field has to stay non-private.
 */
public final class BringImageChooserActivity_MembersInjector implements MembersInjector<BringImageChooserActivity> {
    public static void injectBringFileProvider(
            BringImageChooserActivity instance, BringFileProvider bringFileProvider) {
        instance.bringFileProvider = bringFileProvider;
    }
}
