/*
 * Supplies BringRatingActivatorActivity instances to the injection graph and fills their injected
 * fields. attach resolves bindings for the presenter, the user settings and the members of the
 * base activity. getDependencies reports all three as members-injection dependencies, because the
 * activity is built with its no-argument constructor and receives everything through fields.
 * injectMembers sets presenter and userSettings, then delegates to the base activity's binding so
 * the inherited fields are filled too.
 */
package ch.evtevex.bring.activities.activators.rating;

import ch.evtevex.bring.activities.activators.BringBaseActivatorActivity;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * {@link Binding} for {@link BringRatingActivatorActivity}.
 */
public final class BringRatingActivatorActivity$$InjectAdapter extends Binding<BringRatingActivatorActivity> {
	private Binding<BringRatingActivatorPresenter> presenter;
	private Binding<BringUserSettings> userSettings;
	private Binding<BringBaseActivatorActivity> supertype;

	public BringRatingActivatorActivity$$InjectAdapter() {
		// The third argument is false, so this binding is not a singleton, unlike the presenter
		// binding.
		super("ch.evtevex.bring.activities.activators.rating.BringRatingActivatorActivity",
				"members/ch.evtevex.bring.activities.activators.rating.BringRatingActivatorActivity", false, BringRatingActivatorActivity.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		presenter = (Binding<BringRatingActivatorPresenter>) linker.requestBinding("ch.evtevex.bring.activities.activators.rating.BringRatingActivatorPresenter",
				BringRatingActivatorActivity.class, getClass().getClassLoader());
		userSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.preferences.BringUserSettings",
				BringRatingActivatorActivity.class, getClass().getClassLoader());
		// The members/ prefix asks for the base class's field-injection binding rather than a way
		// to construct it.
		supertype = (Binding<BringBaseActivatorActivity>) linker.requestBinding("members/ch.evtevex.bring.activities.activators.BringBaseActivatorActivity",
				BringRatingActivatorActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(presenter);
		injectMembersBindings.add(userSettings);
		injectMembersBindings.add(supertype);
	}

	@Override
	public BringRatingActivatorActivity get() {
		BringRatingActivatorActivity result = new BringRatingActivatorActivity();
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(BringRatingActivatorActivity object) {
		object.presenter = presenter.get();
		object.userSettings = userSettings.get();
		supertype.injectMembers(object);
	}
}
