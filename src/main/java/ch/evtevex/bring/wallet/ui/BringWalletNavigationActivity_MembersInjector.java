package ch.evtevex.bring.wallet.ui;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;

public final class BringWalletNavigationActivity_MembersInjector implements MembersInjector<BringWalletNavigationActivity> {
	
	/**
	 * This is a plain field write. Making userSettings private or renaming it breaks this
	 * injector.
	 */
	public static void injectUserSettings(final BringWalletNavigationActivity bringWalletNavigationActivity, final BringUserSettings userSettings) {
		bringWalletNavigationActivity.userSettings = userSettings;
	}
}
