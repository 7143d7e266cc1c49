/*
 * Builds and fills a help menu fragment for the dependency graph: attach fetches bindings for user
 * settings, the connect manager, a qualified wallet-enabled flag and the superclass members,
 * getDependencies reports them, and get or injectMembers writes the values into the fragment's
 * fields. attach has to run before get or injectMembers, because the binding fields are null until
 * then.
 */
package ch.evtevex.bring.activities.settings;

import androidx.preference.PreferenceFragmentCompat;

import ch.evtevex.bring.connect.BringConnectManager;
import ch.evtevex.bring.lib.helpers.BringUserSettings;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringMenuHelpFragment$$InjectAdapter extends Binding<BringMenuHelpFragment> {
	private Binding<BringUserSettings> bringUserSettings;
	private Binding<BringConnectManager> connectManager;
	private Binding<Boolean> isWalletEnabled;
	private Binding<PreferenceFragmentCompat> supertype;

	public BringMenuHelpFragment$$InjectAdapter() {
		super("ch.evtevex.bring.activities.settings.BringMenuHelpFragment", "members/ch.evtevex.bring.activities.settings.BringMenuHelpFragment", false, BringMenuHelpFragment.class);
	}

	public void attach(Linker linker) {
		this.bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringMenuHelpFragment.class, getClass().getClassLoader());
		this.connectManager = (Binding<BringConnectManager>) linker.requestBinding("ch.evtevex.bring.connect.BringConnectManager", BringMenuHelpFragment.class, getClass().getClassLoader());
		// The key carries the ToggleIsWalletEnabled qualifier, so only a Boolean bound under that
		// qualifier matches, not any plain Boolean.
		this.isWalletEnabled = (Binding<Boolean>) linker.requestBinding("@ch.evtevex.bring.core.featuretoggle.ToggleIsWalletEnabled()/java.lang.Boolean", BringMenuHelpFragment.class, getClass().getClassLoader());
		this.supertype = (Binding<PreferenceFragmentCompat>) linker.requestBinding("members/androidx.preference.PreferenceFragmentCompat", BringMenuHelpFragment.class, getClass().getClassLoader(), false, true);
	}

	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		injectMembersBindings.add(this.bringUserSettings);
		injectMembersBindings.add(this.connectManager);
		injectMembersBindings.add(this.isWalletEnabled);
		injectMembersBindings.add(this.supertype);
	}

	/**
	 * get always creates a new fragment through its no-argument constructor before injecting it.
	 */
	public BringMenuHelpFragment get() {
		BringMenuHelpFragment result = new BringMenuHelpFragment();
		injectMembers(result);
		return result;
	}

	public void injectMembers(BringMenuHelpFragment object) {
		object.bringUserSettings = this.bringUserSettings.get();
		object.connectManager = this.connectManager.get();
		// The Boolean is unboxed into the primitive field, so a null value from the binding would
		// throw NullPointerException here.
		object.isWalletEnabled = this.isWalletEnabled.get().booleanValue();
		this.supertype.injectMembers(object);
	}
}
