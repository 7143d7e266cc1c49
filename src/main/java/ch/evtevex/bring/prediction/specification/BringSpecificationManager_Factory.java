/*
 * Creates a BringSpecificationManager from the local specification store, the sponsored product
 * manager and the user settings. The constructor only keeps the three providers. get() resolves
 * each of them and passes the values in constructor order, producing a new manager on every call
 * because nothing here caches the result.
 */
package ch.evtevex.bring.prediction.specification;

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.prediction.specification.store.BringLocalSpecificationStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringSpecificationManager_Factory implements Factory {
	public final Provider<BringLocalSpecificationStore> localSpecificationStoreProvider;

	public final Provider<BringSponsoredProductManager> sponsoredProductManagerProvider;

	public final Provider<BringUserSettings> userSettingsProvider;

	/**
	 * None of the three providers is called here, so wiring this factory creates no store, manager
	 * or settings object yet.
	 */
	public BringSpecificationManager_Factory(Provider<BringLocalSpecificationStore> localSpecificationStoreProvider,
	    Provider<BringSponsoredProductManager> sponsoredProductManagerProvider,
	    Provider<BringUserSettings> userSettingsProvider) {
		this.localSpecificationStoreProvider = localSpecificationStoreProvider;
		this.sponsoredProductManagerProvider = sponsoredProductManagerProvider;
		this.userSettingsProvider = userSettingsProvider;
	}

	@Override
	public final Object get() {
		// Resolves the store, the sponsored product manager and the settings in that order,
		// matching the manager's constructor parameters.
		return new BringSpecificationManager(localSpecificationStoreProvider.get(), sponsoredProductManagerProvider.get(), userSettingsProvider.get());
	}
}
