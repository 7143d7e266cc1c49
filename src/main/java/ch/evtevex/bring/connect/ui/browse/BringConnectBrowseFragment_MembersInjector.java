package ch.evtevex.bring.connect.ui.browse;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;
import ch.evtevex.bring.connect.persistence.BringConnectSettings;
import ch.evtevex.bring.connect.ui.BringConnectNavigator;
import ch.evtevex.bring.firebase.remoteconfig.BringRemoteConfiguration;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

/**
 * Sets each dependency by direct field assignment, so these fields must stay non-private and
 * visible to this package. Each setter overwrites any earlier value and does no null check. A null
 * instance throws NullPointerException.
 */
public final class BringConnectBrowseFragment_MembersInjector implements MembersInjector<BringConnectBrowseFragment> {
    /**
     * Nothing here orders the assignments, and each setter can be called on its own.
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
