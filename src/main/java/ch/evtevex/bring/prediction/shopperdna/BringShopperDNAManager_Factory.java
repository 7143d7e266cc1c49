/*
 * Assembles a BringShopperDNAManager from the local shopper DNA store, the user settings and a
 * feature toggle, resolved in that order on each get() call. The store and settings come through
 * raw providers. The toggle comes from a feature-toggle module factory whose result is cast to
 * BinaryFeatureToggle.
 */
package ch.evtevex.bring.prediction.shopperdna;

import ch.evtevex.bring.featuretoggles.BringFeatureToggleModule_ProvidesToggleShopperDNAFactory;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.prediction.shopperdna.store.BringLocalShopperDNAStore;
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringShopperDNAManager_Factory implements Factory {
	public final Provider<BringLocalShopperDNAStore> localShopperDNAStoreProvider;

	public final Provider<BringUserSettings> userSettingsProvider;

	public final BringFeatureToggleModule_ProvidesToggleShopperDNAFactory toggleShopperDNAProvider;

	/**
	 * The two raw providers go into typed fields without any check, so a provider of the wrong
	 * type fails only when get() uses its value.
	 */
	public BringShopperDNAManager_Factory(Provider localShopperDNAStoreProvider, Provider userSettingsProvider,
	    BringFeatureToggleModule_ProvidesToggleShopperDNAFactory toggleShopperDNAProvider	) {
		this.localShopperDNAStoreProvider = localShopperDNAStoreProvider;
		this.userSettingsProvider = userSettingsProvider;
		this.toggleShopperDNAProvider = toggleShopperDNAProvider;
	}

	@Override
	public final Object get() {
		return new BringShopperDNAManager(localShopperDNAStoreProvider.get(), userSettingsProvider.get(), (BinaryFeatureToggle) toggleShopperDNAProvider.get());
	}
}
