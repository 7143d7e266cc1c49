/*
 * Dagger binding for the single BringCatalogProvider. attach resolves the catalog file loader and
 * the user settings, getDependencies reports both, and get passes them to the constructor, so
 * attach must run before get.
 */
package ch.evtevex.bring.lib.helpers;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringCatalogProvider$$InjectAdapter extends Binding<ch.evtevex.bring.lib.helpers.BringCatalogProvider> {
	private Binding<ch.evtevex.bring.lib.helpers.BringCatalogFileLoader> bringCatalogFileLoader;
	private Binding<ch.evtevex.bring.lib.helpers.BringUserSettings> bringUserSettings;

	public BringCatalogProvider$$InjectAdapter() {
		super("ch.evtevex.bring.lib.helpers.BringCatalogProvider", "members/ch.evtevex.bring.lib.helpers.BringCatalogProvider", true, ch.evtevex.bring.lib.helpers.BringCatalogProvider.class);
	}

	@Override
	public void attach(Linker linker) {
		// Requested under the plain class names, with no qualifiers.
		bringCatalogFileLoader = (Binding<ch.evtevex.bring.lib.helpers.BringCatalogFileLoader>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringCatalogFileLoader", ch.evtevex.bring.lib.helpers.BringCatalogProvider.class, getClass().getClassLoader());
		bringUserSettings = (Binding<ch.evtevex.bring.lib.helpers.BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", ch.evtevex.bring.lib.helpers.BringCatalogProvider.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(bringCatalogFileLoader);
		getBindings.add(bringUserSettings);
	}

	@Override
	public ch.evtevex.bring.lib.helpers.BringCatalogProvider get() {
		// Constructs the provider from the two bindings resolved in attach.
		ch.evtevex.bring.lib.helpers.BringCatalogProvider result = new ch.evtevex.bring.lib.helpers.BringCatalogProvider(bringCatalogFileLoader.get(), bringUserSettings.get());
		return result;
	}

}
