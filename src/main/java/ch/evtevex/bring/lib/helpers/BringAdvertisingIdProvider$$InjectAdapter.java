/*
 * Dagger binding for the single BringAdvertisingIdProvider. attach asks the linker for the Context
 * binding, getDependencies reports that binding, and get passes the resolved Context to the
 * constructor, so attach has to run before get.
 */
package ch.evtevex.bring.lib.helpers;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringAdvertisingIdProvider$$InjectAdapter extends Binding<ch.evtevex.bring.lib.helpers.BringAdvertisingIdProvider> {
	private Binding<android.content.Context> context;

	public BringAdvertisingIdProvider$$InjectAdapter() {
		// Registers the provide and members keys for the provider class and marks the binding as a
		// singleton.
		super("ch.evtevex.bring.lib.helpers.BringAdvertisingIdProvider", "members/ch.evtevex.bring.lib.helpers.BringAdvertisingIdProvider", true, ch.evtevex.bring.lib.helpers.BringAdvertisingIdProvider.class);
	}

	@Override
	public void attach(Linker linker) {
		context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", ch.evtevex.bring.lib.helpers.BringAdvertisingIdProvider.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(context);
	}

	@Override
	public ch.evtevex.bring.lib.helpers.BringAdvertisingIdProvider get() {
		// Builds a new provider from the Context resolved in attach; get keeps no instance of its
		// own.
		ch.evtevex.bring.lib.helpers.BringAdvertisingIdProvider result = new ch.evtevex.bring.lib.helpers.BringAdvertisingIdProvider(context.get());
		return result;
	}

}
