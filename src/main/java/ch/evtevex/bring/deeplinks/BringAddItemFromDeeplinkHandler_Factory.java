/*
 * Builds BringAddItemFromDeeplinkHandler instances for Dagger from eleven dependency providers.
 * The constructor or the static create() only stores the providers. Each get() call asks every
 * provider once and passes the results into a new handler, so no handler is cached or reused by
 * this class. The argument order in get() must match the handler constructor's parameter order,
 * because several parameters could otherwise be mixed up without notice.
 */
package ch.evtevex.bring.deeplinks;

import ch.evtevex.bring.ad.sponsoredproduct.BringSponsoredProductManager;
import ch.evtevex.bring.core.listcontent.BringListContentManager;
import ch.evtevex.bring.core.lists.BringListSwitcher;
import ch.evtevex.bring.core.lists.BringListsManager;
import ch.evtevex.bring.core.lists.store.BringLocalListStore;
import ch.evtevex.bring.core.rest.service.BringLocalUserStore;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.listthemes.common.BringThemeManager;
import ch.evtevex.bring.prediction.itempredictor.BringItemPredictionManager;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringAddItemFromDeeplinkHandler_Factory implements Factory<BringAddItemFromDeeplinkHandler>
{
	/**
	 * Providers are held instead of resolved values, so each dependency is fetched only when get()
	 * runs. Whether a provider returns a shared object or a fresh one is up to that provider, not
	 * to this factory.
	 */
	private final Provider<BringUserSettings>			userSettingsProvider;
	/**
	 * The sponsored product manager's value becomes the handler's second constructor argument,
	 * right after the user settings.
	 */
	private final Provider<BringSponsoredProductManager>			adManagerProvider;
	private final Provider<BringListContentManager>	listContentManagerProvider;
	private final Provider<BringLocalListStore>	localListStoreProvider;
	private final Provider<BringLocalUserStore>	localUserStoreProvider;
	private final Provider<BringItemPredictionManager>	itemPredictionManagerProvider;
	/**
	 * Holds the BringListsManager provider; its value is passed as the seventh argument, between
	 * the item prediction manager and the list switcher.
	 */
	private final Provider<BringListsManager>	createListManagerProvider;
	private final Provider<BringListSwitcher>	listSwitcherProvider;
	private final Provider<BringThemeManager>	themeManagerProvider;
	private final Provider<BringGoogleAnalyticsTracker>	googleAnalyticsTrackerProvider;
	/**
	 * Gson comes last in both the field list and the handler's argument list.
	 */
	private final Provider<Gson>	gsonProvider;
	
	/**
	 * Stores each provider exactly as given, with no null checks, so a null provider only surfaces
	 * as an exception when get() calls it.
	 */
	public BringAddItemFromDeeplinkHandler_Factory(
			final Provider<BringUserSettings> userSettingsProvider, final Provider<BringSponsoredProductManager> adManagerProvider,
			final Provider<BringListContentManager> listContentManagerProvider, final Provider<BringLocalListStore> localListStoreProvider,
			final Provider<BringLocalUserStore> localUserStoreProvider, final Provider<BringItemPredictionManager> itemPredictionManagerProvider,
			final Provider<BringListsManager> createListManagerProvider, final Provider<BringListSwitcher> listSwitcherProvider,
			final Provider<BringThemeManager> themeManagerProvider, final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider, final Provider<Gson> gsonProvider)
	{
		this.userSettingsProvider = userSettingsProvider;
		this.adManagerProvider = adManagerProvider;
		this.listContentManagerProvider = listContentManagerProvider;
		this.localListStoreProvider = localListStoreProvider;
		this.localUserStoreProvider = localUserStoreProvider;
		this.itemPredictionManagerProvider = itemPredictionManagerProvider;
		this.createListManagerProvider = createListManagerProvider;
		this.listSwitcherProvider = listSwitcherProvider;
		this.themeManagerProvider = themeManagerProvider;
		this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
		this.gsonProvider = gsonProvider;
	}
	
	@Override
	public BringAddItemFromDeeplinkHandler get()
	{
		// Providers are resolved left to right in argument order. If one throws, no handler is
		// constructed and the values already fetched are discarded.
		return new BringAddItemFromDeeplinkHandler(this.userSettingsProvider.get(),
				this.adManagerProvider.get(), this.listContentManagerProvider.get(), this.localListStoreProvider.get(), this.localUserStoreProvider.get(),
				this.itemPredictionManagerProvider.get(), this.createListManagerProvider.get(), this.listSwitcherProvider.get(),
				this.themeManagerProvider.get(), this.googleAnalyticsTrackerProvider.get(), this.gsonProvider.get());
	}
	
	/**
	 * Static entry point with the same eleven parameters in the same order as the constructor; it
	 * adds no checks and returns a new factory on every call.
	 */
	public static BringAddItemFromDeeplinkHandler_Factory create(
			final Provider<BringUserSettings> userSettingsProvider, final Provider<BringSponsoredProductManager> adManagerProvider,
			final Provider<BringListContentManager> listContentManagerProvider,
			final Provider<BringLocalListStore> localListStoreProvider,
			final Provider<BringLocalUserStore> localUserStoreProvider, final Provider<BringItemPredictionManager> itemPredictionManagerProvider,
			final Provider<BringListsManager> createListManagerProvider,
			final Provider<BringListSwitcher> listSwitcherProvider,
			final Provider<BringThemeManager> themeManagerProvider, final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider, final Provider<Gson> gsonProvider)
	{
		return new BringAddItemFromDeeplinkHandler_Factory(userSettingsProvider, adManagerProvider,
				listContentManagerProvider, localListStoreProvider, localUserStoreProvider, itemPredictionManagerProvider,
				createListManagerProvider, listSwitcherProvider, themeManagerProvider, googleAnalyticsTrackerProvider, gsonProvider);
	}
}
