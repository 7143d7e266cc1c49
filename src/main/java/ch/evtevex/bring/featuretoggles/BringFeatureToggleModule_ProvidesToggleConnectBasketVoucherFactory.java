/*
 * Creates the basket-voucher FeatureToggle. get() takes a BringFeatureManager from the injected
 * provider, calls BringFeatureToggleModule.providesToggleConnectBasketVoucher with it, and checks
 * the returned toggle for null.
 */
package ch.evtevex.bring.featuretoggles;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BringFeatureToggleModule_ProvidesToggleConnectBasketVoucherFactory implements Factory<FeatureToggle> {
    /**
     * Holds only the provider, so constructing the factory does not yet need a manager.
     */
    private final Provider<BringFeatureManager> featureManagerProvider;

    public BringFeatureToggleModule_ProvidesToggleConnectBasketVoucherFactory(Provider<BringFeatureManager> featureManagerProvider) {
        this.featureManagerProvider = featureManagerProvider;
    }

    @Override
    public FeatureToggle get() {
        // Both the manager lookup and the module call are repeated on every invocation; nothing is
        // memoised here.
        return providesToggleConnectBasketVoucher(this.featureManagerProvider.get());
    }

    public static BringFeatureToggleModule_ProvidesToggleConnectBasketVoucherFactory create(Provider<BringFeatureManager> featureManagerProvider) {
        // Returns a fresh factory around the given provider each time.
        return new BringFeatureToggleModule_ProvidesToggleConnectBasketVoucherFactory(featureManagerProvider);
    }

    public static FeatureToggle providesToggleConnectBasketVoucher(BringFeatureManager featureManager) {
        // A null toggle fails fast with NullPointerException and this message.
        return Preconditions.checkNotNull(BringFeatureToggleModule.providesToggleConnectBasketVoucher(featureManager), "Cannot return null from a non-@Nullable @Provides method");
    }
}
