/*
 * Dagger members injector for the recommend-friend activity. It assigns the presenter field from a
 * provider through the static injectPresenter.
 */
package ch.evtevex.bring.activators.recomend;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringRecommendFriendActivatorActivity_MembersInjector
		implements
			MembersInjector<BringRecommendFriendActivatorActivity> {
	public BringRecommendFriendActivatorActivity_MembersInjector(Provider<BringRecommendFriendActivatorPresenter> presenterProvider) {
		// Assigns the final field declared below, which Java allows as long as the constructor
		// sets it exactly once.
		this.presenterProvider = presenterProvider;
	}

	private final Provider<BringRecommendFriendActivatorPresenter> presenterProvider;

	@Override
	public void injectMembers(BringRecommendFriendActivatorActivity instance) {
		// Takes a fresh provider value on each injection.
		injectPresenter(instance, presenterProvider.get());
	}

	public static void injectPresenter(BringRecommendFriendActivatorActivity instance, BringRecommendFriendActivatorPresenter presenter) {
		instance.presenter = presenter;
	}
}
