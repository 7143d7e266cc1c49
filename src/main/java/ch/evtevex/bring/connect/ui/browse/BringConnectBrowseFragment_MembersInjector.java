/*
 * Fills the seven injectable fields of a BringConnectBrowseFragment from providers given at
 * construction. injectMembers asks each provider for one value per call and writes it through a
 * static setter, from the presenter first to the navigator last. Each static setter assigns a
 * single field and can also be called on its own. The fields are written directly, so they must
 * stay visible to this package. Nothing is checked, so a null from a provider is stored as it is.
 */
package ch.evtevex.bring.connect.ui.browse;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.persistence.BringConnectSettings;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectBrowseFragment_MembersInjector implements MembersInjector<BringConnectBrowseFragment> {
    private final Provider<BringConnectBrowsePresenter> presenterProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<BringConnectManager> connectManagerProvider;
    private final Provider<BringConnectTracking> connectTrackingProvider;
    private final Provider<BringConnectSettings> connectSettingsProvider;
    private final Provider<BringRemoteConfiguration> remoteConfigurationProvider;
    private final Provider<BringConnectNavigator> navigatorProvider;

    /**
     * The seven providers are only stored here, and none is asked for a value until injectMembers
     * runs.
     */
    public BringConnectBrowseFragment_MembersInjector(Provider<BringConnectBrowsePresenter> presenterProvider, Provider<Picasso> picassoProvider, Provider<BringConnectManager> connectManagerProvider, Provider<BringConnectTracking> connectTrackingProvider, Provider<BringConnectSettings> connectSettingsProvider, Provider<BringRemoteConfiguration> remoteConfigurationProvider, Provider<BringConnectNavigator> navigatorProvider) {
        this.presenterProvider = presenterProvider;
        this.picassoProvider = picassoProvider;
        this.connectManagerProvider = connectManagerProvider;
        this.connectTrackingProvider = connectTrackingProvider;
        this.connectSettingsProvider = connectSettingsProvider;
        this.remoteConfigurationProvider = remoteConfigurationProvider;
        this.navigatorProvider = navigatorProvider;
    }

    /**
     * Calling this again asks every provider anew and overwrites all seven fields; whether the
     * values are new instances depends on the providers' scoping.
     */
    @Override
    public void injectMembers(BringConnectBrowseFragment instance) {
        injectPresenter(instance, presenterProvider.get());
        injectPicasso(instance, picassoProvider.get());
        injectConnectManager(instance, connectManagerProvider.get());
        injectConnectTracking(instance, connectTrackingProvider.get());
        injectConnectSettings(instance, connectSettingsProvider.get());
        injectRemoteConfiguration(instance, remoteConfigurationProvider.get());
        // The navigator is also an input of the browse interactor factory, so this field and the
        // interactor's navigator are the same object only if the navigator provider returns a
        // shared instance.
        injectNavigator(instance, navigatorProvider.get());
    }
    /**
     * Writes the field directly with no check, so a null argument leaves the fragment with a null
     * presenter.
     */
    public static void injectPresenter(BringConnectBrowseFragment instance, BringConnectBrowsePresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectPicasso(BringConnectBrowseFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectConnectManager(BringConnectBrowseFragment instance, BringConnectManager connectManager) {
        instance.connectManager = connectManager;
    }

    public static void injectConnectTracking(BringConnectBrowseFragment instance, BringConnectTracking connectTracking) {
        instance.connectTracking = connectTracking;
    }

    public static void injectConnectSettings(BringConnectBrowseFragment instance, BringConnectSettings connectSettings) {
        instance.connectSettings = connectSettings;
    }

    public static void injectRemoteConfiguration(BringConnectBrowseFragment instance, BringRemoteConfiguration remoteConfiguration) {
        instance.remoteConfiguration = remoteConfiguration;
    }

    public static void injectNavigator(BringConnectBrowseFragment instance, BringConnectNavigator navigator) {
        instance.navigator = navigator;
    }
}
