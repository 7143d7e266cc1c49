package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.persistence.dao.BringListUserDao;
import ch.evtevex.bring.lib.persistence.dao.BringUserDao;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Binding that injects the dependencies of a BringLocalUserStore, and can in turn provide an instance of the
 * BringLocalUserStore "/members/" object graph to be injected into other objects.
 *
 * @see BringLocalUserStore
 */
@SuppressWarnings("ALL")
public final class BringLocalUserStore$$InjectAdapter extends Binding<BringLocalUserStore>
{

    // need to inject dependencies into this Binding
    private Binding<BringUserService> bringUserService;
    /**
     * One Binding per constructor parameter of BringLocalUserStore; each is filled in attach and
     * resolved in get.
     */
    private Binding<BringUserSignInSignUpManager> bringUserSignInSignUpManager;
    private Binding<BringUserDao> userDao;
    private Binding<BringListUserDao> listUserDao;
    private Binding<BringUserSettings> bringUserSettings;
    /**
     * The sync helper comes before bus as in the constructor; get must pass the values in the
     * constructor's parameter order, which differs from the field order in BringLocalUserStore.
     */
    private Binding<BringListUserSyncHelper> bringListUserSyncHelper;
    private Binding<Bus> bus;
    private Binding<BringCrashReporting> crashReporting;

    /**
     * Create the Binding that passes along the references to the <BringLocalUserStore> itself and each of the
     * dependencies of the BringLocalUserStore <BringLocalUserStore> as class members.
     */
    public BringLocalUserStore$$InjectAdapter()
    {
        // Arguments: the key under which this type is provided, the key for member injection, true
        // to keep one instance as the Singleton annotation asks, and the class reported as
        // requiring the dependencies.
        super("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", "members/ch.evtevex.bring.lib.rest.service.BringLocalUserStore", true, ch.evtevex.bring.lib.rest.service.BringLocalUserStore.class);
    }

    /**
     * Attaches any necessary Bindings to the Linker so that the Binding can function. The Binding can use
     * these bindings to satisfy its JIT dependencies.
     *
     * @param linker the linker used as a registry for JIT bindings.
     */
    @Override public void attach(Linker linker)
    {
        // Each dependency is looked up by its fully qualified class name, so renaming or moving
        // one of these classes means changing the matching string here; BringLocalUserStore is
        // named as the requester.
        bringUserService = (Binding<BringUserService>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringUserService", ch.evtevex.bring.lib.rest.service.BringLocalUserStore.class, getClass().getClassLoader());
        bringUserSignInSignUpManager = (Binding<BringUserSignInSignUpManager>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringUserSignInSignUpManager", ch.evtevex.bring.lib.rest.service.BringLocalUserStore.class, getClass().getClassLoader());
        userDao = (Binding<BringUserDao>) linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringUserDao", ch.evtevex.bring.lib.rest.service.BringLocalUserStore.class, getClass().getClassLoader());
        listUserDao = (Binding<BringListUserDao>) linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringListUserDao", ch.evtevex.bring.lib.rest.service.BringLocalUserStore.class, getClass().getClassLoader());
        bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", ch.evtevex.bring.lib.rest.service.BringLocalUserStore.class, getClass().getClassLoader());
        bringListUserSyncHelper = (Binding<BringListUserSyncHelper>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringListUserSyncHelper", ch.evtevex.bring.lib.rest.service.BringLocalUserStore.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ch.evtevex.bring.lib.rest.service.BringLocalUserStore.class, getClass().getClassLoader());
        crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", ch.evtevex.bring.lib.rest.service.BringLocalUserStore.class, getClass().getClassLoader());
    }

    /**
     * Provides the Binding all of the direct dependencies of the graph so Dagger can
     * traverse the object graph and build a complete representation of the needed object
     * graphs.
     *
     * @param getBindings the set for Bindings required by this object graph.
     * @param injectMembersBindings the set of Variable/Method injections in this object graph.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // Only getBindings is filled: all dependencies arrive through the constructor and
        // BringLocalUserStore has no injected fields, so injectMembersBindings stays empty.
        getBindings.add(bringUserService);
        getBindings.add(bringUserSignInSignUpManager);
        getBindings.add(userDao);
        getBindings.add(listUserDao);
        getBindings.add(bringUserSettings);
        getBindings.add(bringListUserSyncHelper);
        getBindings.add(bus);
        getBindings.add(crashReporting);
    }

    /**
     * Returns an instance of the <BringLocalUserStore> with each of its dependencies injected,
     * to the caller. The returned object should be of the type specified by
     * <BringLocalUserStore>, which is declared above.
     *
     * @return a fully injected instance of <BringLocalUserStore>.
     */
    @Override public ch.evtevex.bring.lib.rest.service.BringLocalUserStore get()
    {
        // inject a new BringLocalUserStore with the instances of its dependencies passed in at construction time
        return new ch.evtevex.bring.lib.rest.service.BringLocalUserStore(bringUserService.get(), bringUserSignInSignUpManager.get(), userDao.get(), listUserDao.get(), bringUserSettings.get(), bringListUserSyncHelper.get(), bus.get(), crashReporting.get());
    }

}
