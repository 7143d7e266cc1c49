/*
 * Describes BringWebActivatorModule to Dagger. It declares one injection target, the members key
 * of BringWebActivatorActivity, with no static injections and no included modules. newModule
 * creates the empty module instance.
 */
package ch.evtevex.bring.activities.activators.web;

import dagger.internal.ModuleAdapter;

public final class BringWebActivatorActivity$BringWebActivatorModule$$ModuleAdapter extends ModuleAdapter<BringWebActivatorActivity.BringWebActivatorModule> {
	private static final String[] INJECTS = {"members/ch.evtevex.bring.activities.activators.web.BringWebActivatorActivity"};
	private static final Class<?>[] STATIC_INJECTIONS = new Class[0];
	private static final Class<?>[] INCLUDES = new Class[0];

	public BringWebActivatorActivity$BringWebActivatorModule$$ModuleAdapter() {
		// The three boolean flags are false for overrides, complete and library, in that order.
		super(BringWebActivatorActivity.BringWebActivatorModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
	}

	@Override // dagger.internal.ModuleAdapter
	public BringWebActivatorActivity.BringWebActivatorModule newModule() {
		return new BringWebActivatorActivity.BringWebActivatorModule();
	}
}
