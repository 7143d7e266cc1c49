/*
 * Lets Dagger build the single BringWebActivatorPresenter. attach looks up bindings for the five
 * constructor arguments and for the base-class members. getDependencies splits them into those get
 * needs and those injectMembers needs. get reads the five bindings in the constructor's parameter
 * order, then runs member injection on the new object.
 */
package ch.evtevex.bring.activities.activators.web;

import ch.evtevex.bring.activities.activators.BringBaseActivatorPresenter;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.core.user.store.BringLocalUserStore;
import ch.evtevex.bring.core.rest.service.BringUserService;
import ch.evtevex.bring.misc.messages.BringMessageManager;
import ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringWebActivatorPresenter$$InjectAdapter extends Binding<BringWebActivatorPresenter> {
	private Binding<BringLocalUserStore> localUserStore;
	private Binding<BringMessageManager> localMessageStore;
	private Binding<BringUserService> userService;
	private Binding<BringFirebaseAnalyticsTracker> firebaseAnalyticsTracker;
	private Binding<BringGoogleAnalyticsTracker> googleAnalyticsTracker;
	private Binding<BringBaseActivatorPresenter> supertype;

	public BringWebActivatorPresenter$$InjectAdapter() {
		// The true flag marks the binding as a singleton, matching @Singleton on the presenter, so
		// the graph that holds it reuses one instance.
		super("ch.evtevex.bring.activities.activators.web.BringWebActivatorPresenter", "members/ch.evtevex.bring.activities.activators.web.BringWebActivatorPresenter", true, BringWebActivatorPresenter.class);
	}

	@Override // dagger.internal.Binding
	public void attach(Linker linker) {
		this.localUserStore = (Binding) linker.requestBinding("ch.evtevex.bring.core.user.store.BringLocalUserStore", BringWebActivatorPresenter.class, getClass().getClassLoader());
		// The localMessageStore binding carries a BringMessageManager; it must stay the second
		// argument in get to match the constructor.
		this.localMessageStore = (Binding) linker.requestBinding("ch.evtevex.bring.misc.messages.BringMessageManager", BringWebActivatorPresenter.class, getClass().getClassLoader());
		this.userService = (Binding) linker.requestBinding("ch.evtevex.bring.core.rest.service.BringUserService", BringWebActivatorPresenter.class, getClass().getClassLoader());
		this.firebaseAnalyticsTracker = (Binding) linker.requestBinding("ch.evtevex.bring.tracking.firebase.BringFirebaseAnalyticsTracker", BringWebActivatorPresenter.class, getClass().getClassLoader());
		this.googleAnalyticsTracker = (Binding) linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringWebActivatorPresenter.class, getClass().getClassLoader());
		// The members key with the flags false and true means the base class need not have
		// injections and the binding is resolved as a library one.
		this.supertype = (Binding) linker.requestBinding("members/ch.evtevex.bring.activities.activators.BringBaseActivatorPresenter", BringWebActivatorPresenter.class, getClass().getClassLoader(), false, true);
	}

	@Override // dagger.internal.Binding
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Constructor arguments go into the get set because they are needed before the object
		// exists.
		getBindings.add(this.localUserStore);
		getBindings.add(this.localMessageStore);
		getBindings.add(this.userService);
		getBindings.add(this.firebaseAnalyticsTracker);
		getBindings.add(this.googleAnalyticsTracker);
		injectMembersBindings.add(this.supertype);
	}

	@Override // dagger.internal.Binding, javax.inject.Provider
	public BringWebActivatorPresenter get() {
		BringWebActivatorPresenter result = new BringWebActivatorPresenter(this.localUserStore.get(), this.localMessageStore.get(), this.userService.get(), this.firebaseAnalyticsTracker.get(), this.googleAnalyticsTracker.get());
		injectMembers(result);
		return result;
	}

	@Override // dagger.internal.Binding
	public void injectMembers(BringWebActivatorPresenter object) {
		// Only the base class has member injections here; the presenter's own fields are final and
		// are set by the constructor.
		this.supertype.injectMembers(object);
	}
}
