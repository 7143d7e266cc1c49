/*
 * Supplies a new BringTemplateSelectItemInteractor on each get call by taking one value from each
 * of five stored providers and passing them to its constructor in a fixed order. The providers are
 * only queried inside get, so dependencies are resolved at call time rather than when the factory
 * is built.
 */
package ch.evtevex.bring.templates.ui.templatecreate.selectitem;

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.search.common.BringItemSearchManager;
import ch.evtevex.common.featuretoggles.model.BinaryFeatureToggle;

import javax.inject.Provider;

public final class BringTemplateSelectItemInteractor_Factory implements Provider {
	public final Provider<BringListContentManager> listContentManagerProvider;
	/**
	 * Held boxed because providers yield objects; get unboxes it with intValue, so a null from
	 * this provider throws NullPointerException.
	 */
	public final Provider<Integer> columnCountProvider;
	public final Provider<BringItemSearchManager> itemSearchManagerProvider;
	public final Provider<BinaryFeatureToggle> personalizedSearchToggleProvider;
	public final Provider<BringSponsoredProductManager> sponsoredProductManagerProvider;

	public BringTemplateSelectItemInteractor_Factory(Provider<BringListContentManager> listContentManagerProvider,
													 Provider<Integer> columnCountProvider, Provider<BringItemSearchManager> itemSearchManagerProvider, Provider<BinaryFeatureToggle> personalizedSearchToggleProvider,
													 Provider<BringSponsoredProductManager> sponsoredProductManagerProvider) {
		this.listContentManagerProvider = listContentManagerProvider;
		this.columnCountProvider = columnCountProvider;
		this.itemSearchManagerProvider = itemSearchManagerProvider;
		this.personalizedSearchToggleProvider = personalizedSearchToggleProvider;
		this.sponsoredProductManagerProvider = sponsoredProductManagerProvider;
	}

	@Override
	public final Object get() {
		// Argument order must match the constructor: list content manager, column count, item
		// search manager, the toggle, then the sponsored product manager.
		return new BringTemplateSelectItemInteractor(
				listContentManagerProvider.get(),
				columnCountProvider.get().intValue(),
				itemSearchManagerProvider.get(),
				personalizedSearchToggleProvider.get(),
				sponsoredProductManagerProvider.get()
		);
	}
}
