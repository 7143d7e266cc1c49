package ch.evtevex.bring.connect.ui.checkout;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.connect.BringConnectTracking;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

/**
 * Assigns the checkout fragment's fields directly, so they must stay visible to this package.
 * There are no null checks: a null instance throws NullPointerException, and a null value is
 * stored.
 */
public final class BringConnectCheckoutFragment_MembersInjector implements MembersInjector<BringConnectCheckoutFragment> {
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
