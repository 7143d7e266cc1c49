/*
 * Dagger members injector that fills the activity's behaviour-tracker field. injectMembers pulls
 * one tracker from the provider each time it runs and hands it to the static setter.
 */
package ch.evtevex.bring.activators.list;

import ch.evtevex.bring.tracking.bringtracking.BringUserBehaviourTracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringListCreationActivatorActivity_MembersInjector
		implements
			MembersInjector<BringListCreationActivatorActivity> {
	private final Provider<BringUserBehaviourTracker> userBehaviourTrackerProvider;

	public BringListCreationActivatorActivity_MembersInjector(Provider<BringUserBehaviourTracker> trackerProvider) {
		this.userBehaviourTrackerProvider = trackerProvider;
	}

	@Override
	public void injectMembers(BringListCreationActivatorActivity instance) {
		// A new provider lookup happens on every injection, so each activity gets whatever
		// instance the provider returns at that moment.
		injectUserBehaviourTracker(instance, userBehaviourTrackerProvider.get());
	}

	public static void injectUserBehaviourTracker(BringListCreationActivatorActivity instance, BringUserBehaviourTracker userBehaviourTracker) {
		// Writes the field directly, so the activity's field must be visible within this package.
		instance.userBehaviourTracker = userBehaviourTracker;
	}
}
