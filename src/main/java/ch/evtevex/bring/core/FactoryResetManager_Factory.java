/*
 * Assembles a FactoryResetManager from fifteen dependencies: the application, a set of reset
 * workers, and seven DAOs for lists, pending list and attribute change requests, users, features,
 * list users and user lists. It also takes the item detail manager, user settings, the model
 * resetter, the catalog language provider, the authentication manager and the internal cache
 * directory. get() fetches every provider once in constructor parameter order and builds a new
 * manager; providers are fixed at construction because all fields are final.
 */
package ch.evtevex.bring.core;

import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager;
import ch.evtevex.bring.core.itemdetails.BringListItemDetailManager_Factory;
import ch.evtevex.bring.core.listcontent.persistence.BringListDao;
import ch.evtevex.bring.core.listcontent.persistence.BringPendingAttributeChangeRequestDao;
import ch.evtevex.bring.core.listcontent.persistence.BringPendingListChangeRequestDao;
import ch.evtevex.bring.core.lists.persistence.dao.BringListUserDao;
import ch.evtevex.bring.core.lists.persistence.dao.BringUserListDao;
import ch.evtevex.bring.core.user.persistence.dao.BringUserDao;
import ch.evtevex.bring.featuretoggles.persistence.BringFeatureDao;
import ch.evtevex.bring.featuretoggles.persistence.BringFeatureDao_Factory;
import ch.evtevex.bring.lib.preferences.BringUserSettings;
import ch.evtevex.bring.location.BringCatalogLanguageProvider;
import ch.evtevex.bring.persistence.dagger.BringPreferencesModule_ProvidesInternalCacheDirFactory;
import ch.evtevex.bring.security.account.BringAuthenticationManager;
import ch.evtevex.common.lib.BringBaseApplication;
import ch.evtevex.common.persistence.helpers.FactoryResetWorker;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.SetFactory;

import java.io.File;
import java.util.Set;

public final class FactoryResetManager_Factory implements Factory<FactoryResetManager> {
    public final Provider<BringBaseApplication> applicationProvider;

    /**
     * Filled from a SetFactory, so the manager gets every contributed FactoryResetWorker as one
     * Set. An empty set goes through as is.
     */
    public final Provider<Set<FactoryResetWorker>> resetWorkersProvider;

    public final Provider<BringListDao> listDaoProvider;

    public final Provider<BringPendingListChangeRequestDao> pendingListChangeRequestDaoProvider;

    public final Provider<BringPendingAttributeChangeRequestDao> pendingAttributeChangeRequestDaoProvider;

    public final Provider<BringUserDao> userDaoProvider;

    /**
     * Filled from BringFeatureDao_Factory, a concrete factory the constructor accepts in place of
     * a generic Provider.
     */
    public final Provider<BringFeatureDao> bringFeatureDaoProvider;

    public final Provider<BringListUserDao> listUserDaoProvider;

    public final Provider<BringUserListDao> userListDaoProvider;

    /**
     * Filled from BringListItemDetailManager_Factory and used only through Provider.get().
     */
    public final Provider<BringListItemDetailManager> listItemDetailManagerProvider;

    public final Provider<BringUserSettings> bringUserSettingsProvider;

    public final Provider<BringCoreModelResetter> bringModelResetterProvider;

    public final Provider<BringCatalogLanguageProvider> catalogLanguageProvider;

    public final Provider<BringAuthenticationManager> authenticationManagerProvider;

    /**
     * Filled from the same module factory type as the cache directory in
     * BringMainSyncManager_Factory, so both managers receive their File through that kind of
     * provider.
     */
    public final Provider<File> cacheDirProvider;

    /**
     * Four arguments arrive as concrete types: the SetFactory and the feature DAO, item detail
     * manager and cache directory factories. They are stored as Provider fields, which requires
     * each to be assignable to Provider for the matching type.
     */
    public FactoryResetManager_Factory(Provider<BringBaseApplication> applicationProvider, SetFactory resetWorkersProvider, Provider<BringListDao> listDaoProvider, Provider<BringPendingListChangeRequestDao> pendingListChangeRequestDaoProvider, Provider<BringPendingAttributeChangeRequestDao> pendingAttributeChangeRequestDaoProvider, Provider<BringUserDao> userDaoProvider, BringFeatureDao_Factory bringFeatureDaoProvider, Provider<BringListUserDao> listUserDaoProvider, Provider<BringUserListDao> userListDaoProvider, BringListItemDetailManager_Factory listItemDetailManagerProvider, Provider<BringUserSettings> bringUserSettingsProvider, Provider<BringCoreModelResetter> bringModelResetterProvider, Provider<BringCatalogLanguageProvider> catalogLanguageProvider, Provider<BringAuthenticationManager> authenticationManagerProvider, BringPreferencesModule_ProvidesInternalCacheDirFactory cacheDirProvider) {
        this.applicationProvider = applicationProvider;
        this.resetWorkersProvider = resetWorkersProvider;
        this.listDaoProvider = listDaoProvider;
        this.pendingListChangeRequestDaoProvider = pendingListChangeRequestDaoProvider;
        this.pendingAttributeChangeRequestDaoProvider = pendingAttributeChangeRequestDaoProvider;
        this.userDaoProvider = userDaoProvider;
        this.bringFeatureDaoProvider = bringFeatureDaoProvider;
        this.listUserDaoProvider = listUserDaoProvider;
        this.userListDaoProvider = userListDaoProvider;
        this.listItemDetailManagerProvider = listItemDetailManagerProvider;
        this.bringUserSettingsProvider = bringUserSettingsProvider;
        this.bringModelResetterProvider = bringModelResetterProvider;
        this.catalogLanguageProvider = catalogLanguageProvider;
        this.authenticationManagerProvider = authenticationManagerProvider;
        this.cacheDirProvider = cacheDirProvider;
    }

    @Override
    public FactoryResetManager get() {
        // Arguments are evaluated left to right, so the application is fetched first and the cache
        // directory last. A provider that throws aborts the build, and providers after it are not
        // called.
        return new FactoryResetManager(applicationProvider.get(), resetWorkersProvider.get(), listDaoProvider.get(), pendingListChangeRequestDaoProvider.get(), pendingAttributeChangeRequestDaoProvider.get(), userDaoProvider.get(), bringFeatureDaoProvider.get(), listUserDaoProvider.get(), userListDaoProvider.get(), listItemDetailManagerProvider.get(), bringUserSettingsProvider.get(), bringModelResetterProvider.get(), catalogLanguageProvider.get(), authenticationManagerProvider.get(), cacheDirProvider.get());
    }
}
