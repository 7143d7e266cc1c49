/*
 * Sets the userSettings field of BringWalletNavigationActivity, taking the value from a provider
 * when injection runs rather than at construction.
 */
package ch.evtevex.bring.wallet.ui;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringWalletNavigationActivity_MembersInjector implements MembersInjector<BringWalletNavigationActivity> {

	private final Provider<BringUserSettings> userSettingsProvider;

	public BringWalletNavigationActivity_MembersInjector(final Provider<BringUserSettings> userSettingsProvider) {
		this.userSettingsProvider = userSettingsProvider;
	}

	@Override
	public void injectMembers(final BringWalletNavigationActivity instance) {
		injectUserSettings(instance, userSettingsProvider.get());
	}
	
	/**
	 * Writes straight to the field, so that field must be visible from this package; a null
	 * argument is stored as is.
	 */
	public static void injectUserSettings(final BringWalletNavigationActivity bringWalletNavigationActivity, final BringUserSettings userSettings) {
		bringWalletNavigationActivity.userSettings = userSettings;
	}
}
