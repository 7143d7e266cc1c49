/*
 * Supplies BringWebActivatorActivity instances to Dagger and fills their injected fields. attach
 * resolves the presenter, the tracker and the base-class members bindings through the Linker.
 * getDependencies reports all three as member dependencies. injectMembers reads those bindings, so
 * attach must run before it. get builds the activity with its no-argument constructor, then
 * injects it.
 */
package ch.evtevex.bring.activities.activators.web;

import ch.evtevex.bring.activities.activators.BringBaseActivatorActivity;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringWebActivatorActivity$$InjectAdapter extends Binding<BringWebActivatorActivity> {
	private Binding<BringWebActivatorPresenter> presenter;
	private Binding<BringGoogleAnalyticsTracker> googleAnalyticsTracker;
	private Binding<BringBaseActivatorActivity> supertype;

	public BringWebActivatorActivity$$InjectAdapter() {
		// The false flag marks this binding as not a singleton, so each get call returns a new
		// activity.
		super("ch.evtevex.bring.activities.activators.web.BringWebActivatorActivity", "members/ch.evtevex.bring.activities.activators.web.BringWebActivatorActivity", false, BringWebActivatorActivity.class);
	}

	@Override // dagger.internal.Binding
	public void attach(Linker linker) {
		this.presenter = (Binding) linker.requestBinding("ch.evtevex.bring.activities.activators.web.BringWebActivatorPresenter", BringWebActivatorActivity.class, getClass().getClassLoader());
		this.googleAnalyticsTracker = (Binding) linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringWebActivatorActivity.class, getClass().getClassLoader());
		// Base-class injection is requested by its members key with the flags false and true, so a
		// base class with nothing to inject still links.
		this.supertype = (Binding) linker.requestBinding("members/ch.evtevex.bring.activities.activators.BringBaseActivatorActivity", BringWebActivatorActivity.class, getClass().getClassLoader(), false, true);
	}

	@Override // dagger.internal.Binding
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// All three go into the members set because the activity is filled by field injection, not
		// built from constructor arguments.
		injectMembersBindings.add(this.presenter);
		injectMembersBindings.add(this.googleAnalyticsTracker);
		injectMembersBindings.add(this.supertype);
	}

	@Override // dagger.internal.Binding, javax.inject.Provider
	public BringWebActivatorActivity get() {
		BringWebActivatorActivity result = new BringWebActivatorActivity();
		injectMembers(result);
		return result;
	}

	@Override // dagger.internal.Binding
	public void injectMembers(BringWebActivatorActivity object) {
		object.presenter = this.presenter.get();
		object.googleAnalyticsTracker = this.googleAnalyticsTracker.get();
		// This object's own fields are set first; then the base-class binding injects the members
		// declared by BringBaseActivatorActivity into the same object.
		this.supertype.injectMembers(object);
	}
}
