/*
 * Builds and fills a fan menu fragment for the dependency graph: attach looks up bindings for its
 * two injected fields and its superclass, getDependencies reports them, and get or injectMembers
 * copies their values into the fragment. attach must run before get or injectMembers, since the
 * binding fields stay null until then.
 */
package ch.evtevex.bring.activities.settings;

import androidx.preference.PreferenceFragmentCompat;

import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.utils.BringDeveloperModeManager;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringMenuFanFragment$$InjectAdapter extends Binding<BringMenuFanFragment> {
	private Binding<BringDeveloperModeManager> developerModeManager;
	private Binding<BringGoogleAnalyticsTracker> googleAnalyticsTracker;
	private Binding<PreferenceFragmentCompat> supertype;

	public BringMenuFanFragment$$InjectAdapter() {
		super("ch.evtevex.bring.activities.settings.BringMenuFanFragment", "members/ch.evtevex.bring.activities.settings.BringMenuFanFragment", false, BringMenuFanFragment.class);
	}

	public void attach(Linker linker) {
		this.developerModeManager = (Binding<BringDeveloperModeManager>) linker.requestBinding("ch.evtevex.bring.lib.utils.BringDeveloperModeManager", BringMenuFanFragment.class, getClass().getClassLoader());
		this.googleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringMenuFanFragment.class, getClass().getClassLoader());
		// The superclass binding lets injectMembers fill any members that PreferenceFragmentCompat
		// itself declares, after this class's own two fields are set.
		this.supertype = (Binding<PreferenceFragmentCompat>) linker.requestBinding("members/androidx.preference.PreferenceFragmentCompat", BringMenuFanFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Only member-injection dependencies are reported, since the fragment is built with a
	 * no-argument constructor and getBindings receives nothing.
	 */
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(this.developerModeManager);
		injectMembersBindings.add(this.googleAnalyticsTracker);
		injectMembersBindings.add(this.supertype);
	}

	/**
	 * Each call creates a new fragment and injects it before returning it.
	 */
	public BringMenuFanFragment get() {
		BringMenuFanFragment result = new BringMenuFanFragment();
		injectMembers(result);
		return result;
	}

	public void injectMembers(BringMenuFanFragment object) {
		object.developerModeManager = this.developerModeManager.get();
		object.googleAnalyticsTracker = this.googleAnalyticsTracker.get();
		this.supertype.injectMembers(object);
	}
}
