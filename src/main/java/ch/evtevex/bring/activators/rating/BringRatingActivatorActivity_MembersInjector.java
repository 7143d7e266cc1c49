/*
 * Dagger members injector that sets the rating activity's presenter and user settings.
 * injectMembers reads both providers and passes each result to its static setter.
 */
package ch.evtevex.bring.activators.rating;

import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringRatingActivatorActivity_MembersInjector
		implements
			MembersInjector<BringRatingActivatorActivity> {
	private final Provider<BringRatingActivatorPresenter> presenterProvider;

	private final Provider<BringUserSettings> userSettingsProvider;

	public BringRatingActivatorActivity_MembersInjector(Provider<BringRatingActivatorPresenter> presenterProvider,
			Provider<BringUserSettings> userSettingsProvider) {
		this.presenterProvider = presenterProvider;
		this.userSettingsProvider = userSettingsProvider;
	}

	@Override
	public void injectMembers(BringRatingActivatorActivity instance) {
		injectPresenter(instance, presenterProvider.get());
		injectUserSettings(instance, userSettingsProvider.get());
	}

	/**
	 * The presenter arrives typed as Object and is cast here. Any other type throws
	 * ClassCastException and leaves the field unchanged.
	 */
	public static void injectPresenter(BringRatingActivatorActivity instance, Object presenter) {
		instance.presenter = (BringRatingActivatorPresenter) presenter;
	}

	public static void injectUserSettings(BringRatingActivatorActivity instance, BringUserSettings userSettings) {
		// Direct field write with no check on the argument.
		instance.userSettings = userSettings;
	}
}
