/*
 * Dagger binding for the single BringAppSettings. attach resolves a Context and a qualified Gson,
 * getDependencies reports both, and get passes them to the constructor, so attach must run before
 * get.
 */
package ch.evtevex.bring.lib.helpers;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringAppSettings$$InjectAdapter extends Binding<ch.evtevex.bring.lib.helpers.BringAppSettings> {
	private Binding<android.content.Context> context;
	private Binding<com.google.gson.Gson> gson;

	public BringAppSettings$$InjectAdapter() {
		super("ch.evtevex.bring.lib.helpers.BringAppSettings", "members/ch.evtevex.bring.lib.helpers.BringAppSettings", true, ch.evtevex.bring.lib.helpers.BringAppSettings.class);
	}

	@Override
	public void attach(Linker linker) {
		context = (Binding<android.content.Context>) linker.requestBinding("android.content.Context", ch.evtevex.bring.lib.helpers.BringAppSettings.class, getClass().getClassLoader());
		// The key includes the BringBaseGson qualifier, so this asks for that specific Gson rather
		// than an unqualified one.
		gson = (Binding<com.google.gson.Gson>) linker.requestBinding("@ch.evtevex.bring.lib.rest.gson.BringBaseGson()/com.google.gson.Gson", ch.evtevex.bring.lib.helpers.BringAppSettings.class, getClass().getClassLoader());
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		getBindings.add(context);
		getBindings.add(gson);
	}

	@Override
	public ch.evtevex.bring.lib.helpers.BringAppSettings get() {
		// Constructs the settings from the two bindings resolved in attach.
		ch.evtevex.bring.lib.helpers.BringAppSettings result = new ch.evtevex.bring.lib.helpers.BringAppSettings(context.get(), gson.get());
		return result;
	}

}
