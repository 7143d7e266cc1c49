/*
 * Injects a DeepLinkReceiver's two tracker fields by assigning them directly. It pulls fresh
 * values from the stored providers on every injectMembers call, and its static methods each set
 * one field and can be used on their own.
 */
package ch.evtevex.bring.deeplinks;

import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeepLinkReceiver_MembersInjector implements MembersInjector<DeepLinkReceiver>
{
	private final Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider;

	private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

	public DeepLinkReceiver_MembersInjector(Provider<BringGoogleAnalyticsTracker> googleAnalyticsTrackerProvider, Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider)
	{
		this.googleAnalyticsTrackerProvider = googleAnalyticsTrackerProvider;
		this.userBehaviourTrackerProvider = userBehaviourTrackerProvider;
	}

	@Override
	public void injectMembers(final DeepLinkReceiver instance)
	{
		// Until these assignments run, both fields keep their prior values. The analytics tracker
		// is set first, then the behaviour tracker, and a throwing provider stops the sequence.
		injectGoogleAnalyticsTracker(instance, googleAnalyticsTrackerProvider.get());
		injectUserBehaviourTracker(instance, userBehaviourTrackerProvider.get());
	}

	public static void injectGoogleAnalyticsTracker(final DeepLinkReceiver instance, final BringGoogleAnalyticsTracker googleAnalyticsTracker)
	{
		instance.googleAnalyticsTracker = googleAnalyticsTracker;
	}
	
	/**
	 * No null check is made, so a null argument is stored as it is.
	 */
	public static void injectUserBehaviourTracker(final DeepLinkReceiver instance, final BringUserBehaviourTracker userBehaviourTracker)
	{
		instance.userBehaviourTracker = userBehaviourTracker;
	}
}
