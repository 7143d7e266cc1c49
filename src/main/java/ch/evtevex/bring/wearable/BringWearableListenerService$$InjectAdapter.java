/*
 * Supplies Dagger with the members-injection binding for BringWearableListenerService. attach asks
 * the Linker for one binding per injected field, plus a members binding for the
 * WearableListenerService parent. getDependencies reports those bindings so the graph can be
 * checked. injectMembers pulls an instance from each binding into the matching field and then
 * hands the object to the parent binding. get builds a new service with the no-arg constructor and
 * injects it the same way. attach must run before get or injectMembers, because every binding
 * field stays null until then.
 */
package ch.evtevex.bring.wearable;

import ch.evtevex.bring.core.BringModelManager;
import ch.evtevex.bring.lib.helpers.BringLocationManager;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.persistence.dao.BringListDao;
import ch.evtevex.bring.lib.rest.service.BringListSyncManager;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.lib.rest.service.BringServerAdapter;
import ch.evtevex.bring.lib.rest.service.BringWearSynchronizer;

import com.google.android.gms.wearable.WearableListenerService;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * Code-generated "Injector" for ch.evtevex.bring.wearable.BringWearableListenerService.
 */
@SuppressWarnings("all")
public final class BringWearableListenerService$$InjectAdapter extends Binding<BringWearableListenerService> {
    /**
     * Each field holds the binding the Linker returned for the dependency of the same type, and
     * all of them are null before attach.
     */
    private Binding<BringListSyncManager> bringListSyncManager;
    private Binding<BringListDao> bringListDao;
    private Binding<BringServerAdapter> bringServerAdapter;
    private Binding<BringModelManager> bringModelManager;
    private Binding<BringUserSettings> bringUserSettings;
    private Binding<BringModel> bringModel;
    private Binding<BringLocalUserSettingsStore> bringLocalUserSettingsStore;
    private Binding<BringLocationManager> locationManager;
    private Binding<BringWearSynchronizer> wearSynchronizer;
    /**
     * This is the members binding of the parent class, so any injectable members declared on
     * WearableListenerService are filled as well.
     */
    private Binding<WearableListenerService> supertype;

    /**
     * Registers under the class name as provide key and under the "members/" key for field
     * injection. The false flag marks the binding as not singleton, so each get builds a fresh
     * service.
     */
    public BringWearableListenerService$$InjectAdapter() {
        super("ch.evtevex.bring.wearable.BringWearableListenerService", "members/ch.evtevex.bring.wearable.BringWearableListenerService", false, BringWearableListenerService.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void attach(Linker linker) {
        // Each key is a fully qualified type name. The service class is passed as the type that
        // requires the dependency, and this adapter's class loader is used to find the
        // dependency's binding.
        bringListSyncManager = (Binding<BringListSyncManager>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringListSyncManager", BringWearableListenerService.class, getClass().getClassLoader());
        bringListDao = (Binding<BringListDao>) linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringListDao", BringWearableListenerService.class, getClass().getClassLoader());
        bringServerAdapter = (Binding<BringServerAdapter>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringServerAdapter", BringWearableListenerService.class, getClass().getClassLoader());
        bringModelManager = (Binding<BringModelManager>) linker.requestBinding("ch.evtevex.bring.core.BringModelManager", BringWearableListenerService.class, getClass().getClassLoader());
        bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringWearableListenerService.class, getClass().getClassLoader());
        bringModel = (Binding<BringModel>) linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", BringWearableListenerService.class, getClass().getClassLoader());
        bringLocalUserSettingsStore = (Binding<BringLocalUserSettingsStore>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore", BringWearableListenerService.class, getClass().getClassLoader());
        locationManager = (Binding<BringLocationManager>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringLocationManager", BringWearableListenerService.class, getClass().getClassLoader());
        wearSynchronizer = (Binding<BringWearSynchronizer>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringWearSynchronizer", BringWearableListenerService.class, getClass().getClassLoader());
        // The parent is requested by its members/ key with mustHaveInjections false and library
        // true, so a parent that declares nothing to inject is accepted.
        supertype = (Binding<WearableListenerService>) linker.requestBinding("members/com.google.android.gms.wearable.WearableListenerService", BringWearableListenerService.class, getClass().getClassLoader(), false, true);
    }

    /**
     * Used internally retrieve a set of all of the dependencies of
     * the type whose members you are injecting.
     */
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All ten bindings go into injectMembersBindings and none into getBindings, because the
        // service takes no constructor arguments. This set must match the bindings that
        // injectMembers reads.
        injectMembersBindings.add(bringListSyncManager);
        injectMembersBindings.add(bringListDao);
        injectMembersBindings.add(bringServerAdapter);
        injectMembersBindings.add(bringModelManager);
        injectMembersBindings.add(bringUserSettings);
        injectMembersBindings.add(bringModel);
        injectMembersBindings.add(bringLocalUserSettingsStore);
        injectMembersBindings.add(locationManager);
        injectMembersBindings.add(wearSynchronizer);
        injectMembersBindings.add(supertype);
    }

    /**
     * Used internally to create instances of ch.evtevex.bring.wearable.BringWearableListenerService.
     */
    @Override
    public BringWearableListenerService get() {
        // Uses the no-arg constructor and then the same field injection that the service applies
        // to itself in onCreate.
        BringWearableListenerService result = new BringWearableListenerService();
        injectMembers(result);
        return result;
    }

    /**
     * Used internally to inject dependencies into ch.evtevex.bring.wearable.BringWearableListenerService.
     */
    @Override
    public void injectMembers(BringWearableListenerService object) {
        // The fields are assigned directly, so they must not be private and must stay in this
        // package. No field depends on another, so the order carries no meaning.
        object.bringListSyncManager = bringListSyncManager.get();
        object.bringListDao = bringListDao.get();
        object.bringServerAdapter = bringServerAdapter.get();
        object.bringModelManager = bringModelManager.get();
        object.bringUserSettings = bringUserSettings.get();
        object.bringModel = bringModel.get();
        object.bringLocalUserSettingsStore = bringLocalUserSettingsStore.get();
        object.locationManager = locationManager.get();
        object.wearSynchronizer = wearSynchronizer.get();
        // The parent's members are injected last, after this class's own fields.
        supertype.injectMembers(object);
    }

}
