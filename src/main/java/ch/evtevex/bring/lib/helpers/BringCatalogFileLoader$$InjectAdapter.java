/*
 * Dagger binding for the single BringCatalogFileLoader. attach resolves a Context and a
 * BringLocalizationSystem, getDependencies reports both, and get passes them to the constructor,
 * so attach must run before get.
 */
package ch.evtevex.bring.lib.helpers;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringCatalogFileLoader$$InjectAdapter extends Binding<ch.evtevex.bring.lib.helpers.BringCatalogFileLoader> {
	private Binding<android.content.Context> context;
	private Binding<ch.evtevex.bring.catalog.BringLocalizationSystem> bringLocalizationSystem;

	public BringCatalogFileLoader$$InjectAdapter() {
		super("ch.evtevex.bring.lib.helpers.BringCatalogFileLoader", "members/ch.evtevex.bring.lib.helpers.BringCatalogFileLoader", true, ch.evtevex.bring.lib.helpers.BringCatalogFileLoader.class);
	}

	@Override
	public void attach(Linker linker) {
		context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", ch.evtevex.bring.lib.helpers.BringCatalogFileLoader.class, getClass().getClassLoader());
		// Requested under the plain class name, with no qualifier.
		bringLocalizationSystem = (Binding<ch.evtevex.bring.catalog.BringLocalizationSystem>) linker.requestBinding("ch.evtevex.bring.catalog.BringLocalizationSystem", ch.evtevex.bring.lib.helpers.BringCatalogFileLoader.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(context);
		getBindings.add(bringLocalizationSystem);
	}

	@Override
	public ch.evtevex.bring.lib.helpers.BringCatalogFileLoader get() {
		// Constructs the loader from the two bindings resolved in attach.
		ch.evtevex.bring.lib.helpers.BringCatalogFileLoader result = new ch.evtevex.bring.lib.helpers.BringCatalogFileLoader(context.get(), bringLocalizationSystem.get());
		return result;
	}

}
