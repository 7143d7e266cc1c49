/*
 * Builds BringRatingActivatorPresenter for the injection graph. attach resolves bindings for the
 * message manager, both analytics trackers, the user settings and the base presenter's members.
 * getDependencies lists the first four as construction dependencies and the base presenter as a
 * members dependency. get passes the four resolved values to the constructor in its parameter
 * order and then runs injectMembers, which only delegates to the base presenter's binding because
 * the presenter declares no injected fields.
 */
package ch.evtevex.bring.activities.activators.rating;

import ch.evtevex.bring.activities.activators.BringBaseActivatorPresenter;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.misc.messages.BringMessageManager;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * {@link Binding} for {@link BringRatingActivatorPresenter}.
 */
public final class BringRatingActivatorPresenter$$InjectAdapter extends Binding<BringRatingActivatorPresenter> {
	private Binding<BringMessageManager> localMessageStore;
	private Binding<BringFirebaseAnalyticsTracker> firebaseAnalyticsTracker;
	private Binding<BringGoogleAnalyticsTracker> googleAnalyticsTracker;
	private Binding<BringUserSettings> userSettings;
	private Binding<BringBaseActivatorPresenter> supertype;

	public BringRatingActivatorPresenter$$InjectAdapter() {
		// The third argument is true, which marks the binding as a singleton in line with
		// @Singleton on the presenter, so repeated requests within the graph get one instance.
		super("ch.evtevex.bring.activities.activators.rating.BringRatingActivatorPresenter",
				"members/ch.evtevex.bring.activities.activators.rating.BringRatingActivatorPresenter", true, BringRatingActivatorPresenter.class);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void attach(Linker linker) {
		localMessageStore = (Binding<BringMessageManager>) linker.requestBinding("ch.evtevex.bring.misc.messages.BringMessageManager",
				BringRatingActivatorPresenter.class, getClass().getClassLoader());
		firebaseAnalyticsTracker = (Binding<BringFirebaseAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker",
				BringRatingActivatorPresenter.class, getClass().getClassLoader());
		googleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker",
				BringRatingActivatorPresenter.class, getClass().getClassLoader());
		userSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings",
				BringRatingActivatorPresenter.class, getClass().getClassLoader());
		supertype =
				(Binding<BringBaseActivatorPresenter>) linker.requestBinding("members/ch.evtevex.bring.activities.activators.BringBaseActivatorPresenter",
						BringRatingActivatorPresenter.class, getClass().getClassLoader(), false, true);
	}

	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// These go to getBindings because they are passed to the constructor, whereas the activity
		// adapter reports all of its bindings as members dependencies.
		getBindings.add(localMessageStore);
		getBindings.add(firebaseAnalyticsTracker);
		getBindings.add(googleAnalyticsTracker);
		getBindings.add(userSettings);
		injectMembersBindings.add(supertype);
	}

	@Override
	public BringRatingActivatorPresenter get() {
		BringRatingActivatorPresenter result =
				new BringRatingActivatorPresenter(localMessageStore.get(), firebaseAnalyticsTracker.get(), googleAnalyticsTracker.get(), userSettings.get());
		injectMembers(result);
		return result;
	}

	@Override
	public void injectMembers(BringRatingActivatorPresenter object) {
		supertype.injectMembers(object);
	}
}
