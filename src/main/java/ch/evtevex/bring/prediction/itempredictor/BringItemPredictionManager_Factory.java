/*
 * Builds a BringItemPredictionManager from six injected providers, one for each constructor
 * argument of the manager. The constructor only stores the providers and resolves none of them.
 * Each get() call asks every provider for its current value and passes the values on in a fixed
 * order, so every call yields a new manager and nothing here caches it.
 */
package ch.evtevex.bring.prediction.itempredictor;

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager;
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.prediction.itempredictor.rest.BringItemPredictionService;
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringItemPredictionManager_Factory implements Factory {
	/**
	 * Supplies the feature toggle that becomes the manager's first constructor argument.
	 */
	public final Provider<BinaryFeatureToggle> itemPredictorToggleProvider;

	public final Provider<BringItemPredictionService> iconPredictionServiceProvider;

	public final Provider<BringListItemDetailManager> listItemDetailManagerProvider;

	public final Provider<BringListContentManager> listContentManagerProvider;

	public final Provider<BringSponsoredProductManager> sponsoredProductManagerProvider;

	public final Provider<BringUserSettings> userSettingsProvider;

	/**
	 * No provider is called here, so creating the factory does not yet create any dependency.
	 */
	public BringItemPredictionManager_Factory(
	  Provider<BinaryFeatureToggle> itemPredictorToggleProvider, Provider<BringItemPredictionService> iconPredictionServiceProvider,
	  	  Provider<BringListItemDetailManager> listItemDetailManagerProvider, Provider<BringListContentManager> listContentManagerProvider,
	    Provider<BringSponsoredProductManager> sponsoredProductManagerProvider, Provider<BringUserSettings> userSettingsProvider	) {
		this.itemPredictorToggleProvider = itemPredictorToggleProvider;
		this.iconPredictionServiceProvider = iconPredictionServiceProvider;
		this.listItemDetailManagerProvider = listItemDetailManagerProvider;
		this.listContentManagerProvider = listContentManagerProvider;
		this.sponsoredProductManagerProvider = sponsoredProductManagerProvider;
		this.userSettingsProvider = userSettingsProvider;
	}

	@Override
	public final Object get() {
		// Values are fetched left to right in the order of the manager's constructor parameters:
		// toggle, prediction service, item detail manager, list content manager, sponsored product
		// manager, then settings. The six parameter types differ, so swapping two arguments fails
		// to compile rather than silently passing the wrong object.
		return new BringItemPredictionManager(itemPredictorToggleProvider.get(), iconPredictionServiceProvider.get(), listItemDetailManagerProvider.get(), listContentManagerProvider.get(), sponsoredProductManagerProvider.get(), userSettingsProvider.get());
	}
}
