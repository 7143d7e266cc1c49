/*
 * Fills four fields of a BringConnectCheckoutFragment: the presenter, the connect manager, the
 * Picasso image loader and connect tracking. injectMembers fetches one value from each provider in
 * that order and writes it through the matching static setter, which assigns the field directly
 * and does no null check.
 */
package ch.evtevex.bring.connect.ui.checkout;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectCheckoutFragment_MembersInjector implements MembersInjector<BringConnectCheckoutFragment> {
    private final Provider<BringConnectCheckoutPresenter> presenterProvider;
    private final Provider<BringConnectManager> connectManagerProvider;
    private final Provider<Picasso> picassoProvider;
    private final Provider<BringConnectTracking> connectTrackingProvider;

    /**
     * This only stores the providers, and no value is requested until injectMembers runs.
     */
    public BringConnectCheckoutFragment_MembersInjector(Provider<BringConnectCheckoutPresenter> presenterProvider, Provider<BringConnectManager> connectManagerProvider, Provider<Picasso> picassoProvider, Provider<BringConnectTracking> connectTrackingProvider) {
        this.presenterProvider = presenterProvider;
        this.connectManagerProvider = connectManagerProvider;
        this.picassoProvider = picassoProvider;
        this.connectTrackingProvider = connectTrackingProvider;
    }

    @Override
    public void injectMembers(BringConnectCheckoutFragment instance) {
        // Each provider is asked once per call, so whether the presenter and this fragment share
        // one connect manager depends on how that binding is scoped.
        injectPresenter(instance, presenterProvider.get());
        injectConnectManager(instance, connectManagerProvider.get());
        injectPicasso(instance, picassoProvider.get());
        injectConnectTracking(instance, connectTrackingProvider.get());
    }

    /**
     * Replaces any earlier presenter; the field must stay visible to this package for the direct
     * write to work.
     */
    public static void injectPresenter(BringConnectCheckoutFragment instance, BringConnectCheckoutPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectConnectManager(BringConnectCheckoutFragment instance, BringConnectManager connectManager) {
        instance.connectManager = connectManager;
    }

    public static void injectPicasso(BringConnectCheckoutFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectConnectTracking(BringConnectCheckoutFragment instance, BringConnectTracking connectTracking) {
        instance.connectTracking = connectTracking;
    }
}
