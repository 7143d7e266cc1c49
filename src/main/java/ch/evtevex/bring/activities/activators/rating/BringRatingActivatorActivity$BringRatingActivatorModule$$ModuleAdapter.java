/*
 * Describes BringRatingActivatorModule to the injection runtime. The module may inject only
 * BringRatingActivatorActivity's members, it has no static injections or included modules, and
 * newModule builds a fresh instance of the empty module class.
 */
package ch.evtevex.bring.activities.activators.rating;

import dagger.internal.ModuleAdapter;

/**
 * A {@link dagger.internal.ModuleAdapter} for {@link ch.evtevex.bring.activities.activators.rating.BringRatingActivatorActivity.BringRatingActivatorModule}.
 */
public final class BringRatingActivatorActivity$BringRatingActivatorModule$$ModuleAdapter extends ModuleAdapter<BringRatingActivatorActivity.BringRatingActivatorModule> {
	/**
	 * This members/ key matches the one the activity's inject adapter registers, which lets the
	 * activity be injected through this module.
	 */
	private static final String[] INJECTS = {"members/ch.evtevex.bring.activities.activators.rating.BringRatingActivatorActivity",};
	private static final Class<?>[] STATIC_INJECTIONS = {};
	private static final Class<?>[] INCLUDES = {};

	public BringRatingActivatorActivity$BringRatingActivatorModule$$ModuleAdapter() {
		super(BringRatingActivatorActivity.BringRatingActivatorModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
	}

	@Override
	public BringRatingActivatorActivity.BringRatingActivatorModule newModule() {
		return new BringRatingActivatorActivity.BringRatingActivatorModule();
	}
}
