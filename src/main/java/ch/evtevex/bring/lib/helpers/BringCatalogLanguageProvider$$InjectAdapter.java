/*
 * Dagger binding for the single BringCatalogLanguageProvider. attach resolves the
 * BringLocationManager, getDependencies reports it, and get passes it to the constructor, so
 * attach must run before get.
 */
package ch.evtevex.bring.lib.helpers;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringCatalogLanguageProvider$$InjectAdapter extends Binding<ch.evtevex.bring.lib.helpers.BringCatalogLanguageProvider> {
	private Binding<ch.evtevex.bring.lib.helpers.BringLocationManager> bringLocationManager;

	public BringCatalogLanguageProvider$$InjectAdapter() {
		super("ch.evtevex.bring.lib.helpers.BringCatalogLanguageProvider", "members/ch.evtevex.bring.lib.helpers.BringCatalogLanguageProvider", true, ch.evtevex.bring.lib.helpers.BringCatalogLanguageProvider.class);
	}

	@Override
	public void attach(Linker linker) {
		// The only dependency of the provider.
		bringLocationManager = (Binding<ch.evtevex.bring.lib.helpers.BringLocationManager>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringLocationManager", ch.evtevex.bring.lib.helpers.BringCatalogLanguageProvider.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(bringLocationManager);
	}

	@Override
	public ch.evtevex.bring.lib.helpers.BringCatalogLanguageProvider get() {
		// Constructs the provider from the location manager resolved in attach.
		ch.evtevex.bring.lib.helpers.BringCatalogLanguageProvider result = new ch.evtevex.bring.lib.helpers.BringCatalogLanguageProvider(bringLocationManager.get());
		return result;
	}

}
