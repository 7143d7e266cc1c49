/*
 * Supplies BringLocalUserStore instances for dependency injection from seven providers. get()
 * resolves every provider and calls the public constructor, doing no caching of its own, so each
 * call builds a new store. The static create method wraps the same seven providers in a new
 * factory, without resolving any of them.
 */
package ch.evtevex.bring.core.rest.service;

import ch.evtevex.bring.core.lists.persistence.dao.BringListUserDao;
import ch.evtevex.bring.core.persistence.dao.BringUserDao;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringLocalUserStore_Factory implements Factory<BringLocalUserStore> {
	/**
	 * The providers are held unresolved until get(), so building the factory creates no dependency
	 * and no store.
	 */
	private final Provider<BringUserService> bringUserServiceProvider;
	private final Provider<BringUserSignInSignUpManager> bringUserSignInSignUpManagerProvider;
	private final Provider<BringUserDao> userDaoProvider;
	private final Provider<BringListUserDao> listUserDaoProvider;
	private final Provider<BringUserSettings> bringUserSettingsProvider;
	private final Provider<BringListUserSyncHelper> bringListUserSyncHelperProvider;
	private final Provider<Bus> busProvider;

	public BringLocalUserStore_Factory(Provider<BringUserService> bringUserServiceProvider,
			Provider<BringUserSignInSignUpManager> bringUserSignInSignUpManagerProvider,
			Provider<BringUserDao> userDaoProvider,
			Provider<BringListUserDao> listUserDaoProvider,
			Provider<BringUserSettings> bringUserSettingsProvider,
			Provider<BringListUserSyncHelper> bringListUserSyncHelperProvider,
			Provider<Bus> busProvider) {
		this.bringUserServiceProvider = bringUserServiceProvider;
		this.bringUserSignInSignUpManagerProvider = bringUserSignInSignUpManagerProvider;
		this.userDaoProvider = userDaoProvider;
		this.listUserDaoProvider = listUserDaoProvider;
		this.bringUserSettingsProvider = bringUserSettingsProvider;
		this.bringListUserSyncHelperProvider = bringListUserSyncHelperProvider;
		this.busProvider = busProvider;
	}

	@Override
	public BringLocalUserStore get() {
		// Passes dependencies by position. The constructor takes the list-user DAO before the
		// settings and the sync helper before the bus, and this call follows that order; since all
		// seven types differ, a wrong order would not compile.
		return new BringLocalUserStore(bringUserServiceProvider.get(),
				bringUserSignInSignUpManagerProvider.get(),
				userDaoProvider.get(),
				listUserDaoProvider.get(),
				bringUserSettingsProvider.get(),
				bringListUserSyncHelperProvider.get(),
				busProvider.get());
	}

	/**
	 * Equivalent to calling the constructor directly, with arguments in the same order as the
	 * constructor's parameters.
	 */
	public static BringLocalUserStore_Factory create(Provider<BringUserService> bringUserServiceProvider,
			Provider<BringUserSignInSignUpManager> bringUserSignInSignUpManagerProvider,
			Provider<BringUserDao> userDaoProvider,
			Provider<BringListUserDao> listUserDaoProvider,
			Provider<BringUserSettings> bringUserSettingsProvider,
			Provider<BringListUserSyncHelper> bringListUserSyncHelperProvider,
			Provider<Bus> busProvider) {
		return new BringLocalUserStore_Factory(bringUserServiceProvider,
				bringUserSignInSignUpManagerProvider,
				userDaoProvider,
				listUserDaoProvider,
				bringUserSettingsProvider,
				bringListUserSyncHelperProvider,
				busProvider);
	}
}
