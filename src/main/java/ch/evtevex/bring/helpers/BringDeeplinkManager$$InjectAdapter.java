/*
 * Lets Dagger build the singleton BringDeeplinkManager through its constructor. attach asks the
 * Linker for a binding for each of the eight constructor dependencies, keyed by class name.
 * getDependencies reports those same bindings so the graph can be checked, and get pulls an
 * instance from each binding and passes them to the constructor. attach must run before the other
 * two methods, because the binding fields stay null until it does.
 */
package ch.evtevex.bring.helpers;

import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.rest.service.BringInvitationService;
import ch.evtevex.bring.lib.rest.service.BringServerAdapter;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binding<BringDeeplinkManager>} with all of its dependencies linked.
 */
public final class BringDeeplinkManager$$InjectAdapter extends Binding<BringDeeplinkManager>
{

	/**
	 * There is one binding per constructor parameter, declared in constructor order; attach fills
	 * each one and get reads it.
	 */
	private Binding<BringDeeplinkValidator> bringDeeplinkValidator;
	private Binding<BringUserSettings> bringUserSettings;
	private Binding<BringServerAdapter> bringServerAdapter;
	private Binding<BringInvitationService> bringInvitationService;
	private Binding<BringThemeManager> bringThemeManager;
	private Binding<BringGoogleAnalyticsTracker> bringGoogleAnalyticsTracker;
	private Binding<BringAnonymousOnboarder> bringAnonymousOnboarder;
	private Binding<BringAddItemFromDeeplinkHandler> addItemFromDeeplinkHandler;

	public BringDeeplinkManager$$InjectAdapter()
	{
		// The arguments are the provider key, the members-injection key, true so that the binding
		// is treated as a singleton in line with the class's @Singleton annotation, and the class
		// whose dependencies these are.
		super("ch.evtevex.bring.helpers.BringDeeplinkManager", "members/ch.evtevex.bring.helpers.BringDeeplinkManager", true, BringDeeplinkManager.class);
	}

	/**
	 * Used internally to link bindings/providers together at run time
	 * according to their dependency graph.
	 */
	@Override
	public void attach(Linker linker)
	{
		// Each key is the dependency's fully qualified class name, so a renamed or moved
		// dependency class needs its string changed here too; otherwise the Linker is asked for a
		// key nothing provides. BringDeeplinkManager.class is passed as the class that requires
		// the binding.
		bringDeeplinkValidator = (Binding<BringDeeplinkValidator>) linker.requestBinding("ch.evtevex.bring.helpers.BringDeeplinkValidator", BringDeeplinkManager.class, getClass().getClassLoader());
		bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringDeeplinkManager.class, getClass().getClassLoader());
		bringServerAdapter = (Binding<BringServerAdapter>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringServerAdapter", BringDeeplinkManager.class, getClass().getClassLoader());
		bringInvitationService = (Binding<BringInvitationService>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringInvitationService", BringDeeplinkManager.class, getClass().getClassLoader());
		bringThemeManager = (Binding<BringThemeManager>) linker.requestBinding("ch.evtevex.bring.helpers.BringThemeManager", BringDeeplinkManager.class, getClass().getClassLoader());
		bringGoogleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", BringDeeplinkManager.class, getClass().getClassLoader());
		bringAnonymousOnboarder = (Binding<BringAnonymousOnboarder>) linker.requestBinding("ch.evtevex.bring.helpers.BringAnonymousOnboarder", BringDeeplinkManager.class, getClass().getClassLoader());
		addItemFromDeeplinkHandler = (Binding<BringAddItemFromDeeplinkHandler>) linker.requestBinding("ch.evtevex.bring.helpers.BringAddItemFromDeeplinkHandler", BringDeeplinkManager.class, getClass().getClassLoader());
	}

	/**
	 * Used internally obtain dependency information, such as for cyclical
	 * graph detection.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
	{
		// Only the provider set is filled. injectMembersBindings stays empty because every
		// dependency arrives through the constructor and none through injected fields.
		getBindings.add(bringDeeplinkValidator);
		getBindings.add(bringUserSettings);
		getBindings.add(bringServerAdapter);
		getBindings.add(bringInvitationService);
		getBindings.add(bringThemeManager);
		getBindings.add(bringGoogleAnalyticsTracker);
		getBindings.add(bringAnonymousOnboarder);
		getBindings.add(addItemFromDeeplinkHandler);
	}

	/**
	 * Returns the fully injected instance.
	 */
	@Override
	public BringDeeplinkManager get()
	{
		// Each argument is taken from its binding in the constructor's parameter order. Adding a
		// dependency to BringDeeplinkManager means adding a field, a requestBinding call, a
		// getBindings entry and an argument here.
		return new BringDeeplinkManager(bringDeeplinkValidator.get(), bringUserSettings.get(), bringServerAdapter.get(), bringInvitationService.get(), bringThemeManager.get(), bringGoogleAnalyticsTracker.get(), bringAnonymousOnboarder.get(), addItemFromDeeplinkHandler.get());
	}

}
