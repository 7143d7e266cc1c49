/*
 * Builds BringListUserSyncHelper instances for dependency injection. It stores five providers, and
 * each get() call asks every provider for a value and passes the values to the package-private
 * constructor, so every call yields a new helper. The static create method only wraps the same
 * five providers in a new factory.
 */
package ch.evtevex.bring.core.rest.service;

import ch.evtevex.bring.core.lists.persistence.dao.BringListUserDao;
import ch.evtevex.bring.core.persistence.ProfilePictureStorage;
import ch.evtevex.bring.core.persistence.dao.BringUserDao;
import ch.evtevex.bring.lib.preferences.BringUserSettings;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BringListUserSyncHelper_Factory implements Factory<BringListUserSyncHelper> {
	/**
	 * The providers are held unresolved until get(), so no dependency is created when the factory
	 * itself is built.
	 */
	private final Provider<BringUserDao> userDaoProvider;
	private final Provider<BringListUserDao> listUserDaoProvider;
	private final Provider<BringUserSettings> bringUserSettingsProvider;
	private final Provider<BringUserService> bringUserServiceProvider;
	private final Provider<ProfilePictureStorage> profilePictureStorageProvider;

	public BringListUserSyncHelper_Factory(Provider<BringUserDao> userDaoProvider,
			Provider<BringListUserDao> listUserDaoProvider,
			Provider<BringUserSettings> bringUserSettingsProvider,
			Provider<BringUserService> bringUserServiceProvider,
			Provider<ProfilePictureStorage> profilePictureStorageProvider) {
		this.userDaoProvider = userDaoProvider;
		this.listUserDaoProvider = listUserDaoProvider;
		this.bringUserSettingsProvider = bringUserSettingsProvider;
		this.bringUserServiceProvider = bringUserServiceProvider;
		this.profilePictureStorageProvider = profilePictureStorageProvider;
	}

	/**
	 * Arguments are passed by position in the constructor's order. Because all five have different
	 * types, a mismatch fails to compile rather than wiring the wrong object.
	 */
	@Override
	public BringListUserSyncHelper get() {
		return new BringListUserSyncHelper(userDaoProvider.get(),
				listUserDaoProvider.get(),
				bringUserSettingsProvider.get(),
				bringUserServiceProvider.get(),
				profilePictureStorageProvider.get());
	}

	/**
	 * Does the same as the constructor, without resolving any provider.
	 */
	public static BringListUserSyncHelper_Factory create(Provider<BringUserDao> userDaoProvider,
			Provider<BringListUserDao> listUserDaoProvider,
			Provider<BringUserSettings> bringUserSettingsProvider,
			Provider<BringUserService> bringUserServiceProvider,
			Provider<ProfilePictureStorage> profilePictureStorageProvider) {
		return new BringListUserSyncHelper_Factory(userDaoProvider,
				listUserDaoProvider,
				bringUserSettingsProvider,
				bringUserServiceProvider,
				profilePictureStorageProvider);
	}
}
