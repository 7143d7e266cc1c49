/*
 * Injects four dependencies into a DeepLinkActivity by assigning its fields directly, so those
 * fields must be visible to this package. injectMembers fetches one value from each stored
 * provider per call and hands it to a static per-field method. These static methods can also be
 * called on their own to set a single field without touching the others.
 */
package ch.evtevex.bring.deeplinks;

import ch.evtevex.bring.core.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeepLinkActivity_MembersInjector implements MembersInjector<DeepLinkActivity>
{
	private final Provider<BringUserSettings> bringUserSettingsProvider;
	private final Provider<BringGoogleAnalyticsTracker> bringGoogleAnalyticsTrackerProvider;
	private final Provider<BringLocalUserStore> bringLocalUserStoreProvider;
	private final Provider<BringDeeplinkManager> deeplinkManagerProvider;
	
	/**
	 * Providers are only stored here; nothing is resolved until injectMembers runs.
	 */
	public DeepLinkActivity_MembersInjector(final Provider<BringUserSettings> bringUserSettingsProvider, final Provider<BringGoogleAnalyticsTracker> bringGoogleAnalyticsTrackerProvider, final Provider<BringLocalUserStore> bringLocalUserStoreProvider, final Provider<BringDeeplinkManager> deeplinkManagerProvider)
	{
		this.bringUserSettingsProvider = bringUserSettingsProvider;
		this.bringGoogleAnalyticsTrackerProvider = bringGoogleAnalyticsTrackerProvider;
		this.bringLocalUserStoreProvider = bringLocalUserStoreProvider;
		this.deeplinkManagerProvider = deeplinkManagerProvider;
	}
	
	@Override
	public void injectMembers(final DeepLinkActivity instance)
	{
		// Fields are filled in this fixed order, and if a provider throws, the fields after it
		// keep their previous values.
		injectBringUserSettings(instance, bringUserSettingsProvider.get());
		injectBringGoogleAnalyticsTracker(instance, bringGoogleAnalyticsTrackerProvider.get());
		injectBringLocalUserStore(instance, bringLocalUserStoreProvider.get());
		injectDeeplinkManager(instance, deeplinkManagerProvider.get());
	}
	
	/**
	 * Overwrites whatever the field held; a null argument is not rejected and simply leaves the
	 * field null.
	 */
	public static void injectBringUserSettings(final DeepLinkActivity instance, final BringUserSettings bringUserSettings)
	{
		instance.bringUserSettings = bringUserSettings;
	}
	
	public static void injectBringGoogleAnalyticsTracker(final DeepLinkActivity instance, final BringGoogleAnalyticsTracker bringGoogleAnalyticsTracker)
	{
		instance.bringGoogleAnalyticsTracker = bringGoogleAnalyticsTracker;
	}
	
	public static void injectBringLocalUserStore(final DeepLinkActivity instance, final BringLocalUserStore bringLocalUserStore)
	{
		instance.bringLocalUserStore = bringLocalUserStore;
	}
	
	/**
	 * Sets the deeplink manager last, after the settings, tracker and user store.
	 */
	public static void injectDeeplinkManager(final DeepLinkActivity instance, final BringDeeplinkManager deeplinkManager)
	{
		instance.deeplinkManager = deeplinkManager;
	}
}
