package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringNotificationService;

import com.squareup.otto.Bus;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Binding that injects the dependencies of a BringNotificationService, and can in turn provide an instance of the
 * BringNotificationService "/members/" object graph to be injected into other objects.
 *
 * @see BringNotificationService
 */
@SuppressWarnings("ALL")
public final class BringNotificationService$$InjectAdapter extends Binding<BringNotificationService>
{

    // need to inject dependencies into this Binding
    private Binding<BringUserSettings> bringUserSettings;
    /**
     * One Binding per constructor parameter, set in attach and resolved in get.
     */
    private Binding<Bus> bus;
    /**
     * get passes settings, bus, then the Retrofit service, matching the constructor parameter
     * order rather than the field order in BringNotificationService.
     */
    private Binding<RetrofitBringNotificationService> retrofitBringNotificationService;

    /**
     * Create the Binding that passes along the references to the <BringNotificationService> itself and each of the
     * dependencies of the BringNotificationService <BringNotificationService> as class members.
     */
    public BringNotificationService$$InjectAdapter()
    {
        // Provide key, member-injection key, singleton flag matching the Singleton annotation, and
        // the class named as requester in lookups.
        super("ch.evtevex.bring.lib.rest.service.BringNotificationService", "members/ch.evtevex.bring.lib.rest.service.BringNotificationService", true, ch.evtevex.bring.lib.rest.service.BringNotificationService.class);
    }

    /**
     * Attaches any necessary Bindings to the Linker so that the Binding can function. The Binding can use
     * these bindings to satisfy its JIT dependencies.
     *
     * @param linker the linker used as a registry for JIT bindings.
     */
    @Override public void attach(Linker linker)
    {
        // Keys are fully qualified class names and must match the actual names of the dependency
        // types, so a rename or move needs the string changed too.
        bringUserSettings = (Binding<BringUserSettings>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", ch.evtevex.bring.lib.rest.service.BringNotificationService.class, getClass().getClassLoader());
        bus = (Binding<Bus>) linker.requestBinding("com.squareup.otto.Bus", ch.evtevex.bring.lib.rest.service.BringNotificationService.class, getClass().getClassLoader());
        retrofitBringNotificationService = (Binding<RetrofitBringNotificationService>) linker.requestBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringNotificationService", ch.evtevex.bring.lib.rest.service.BringNotificationService.class, getClass().getClassLoader());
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
        // Constructor injection only, so nothing goes into injectMembersBindings.
        getBindings.add(bringUserSettings);
        getBindings.add(bus);
        getBindings.add(retrofitBringNotificationService);
    }

    /**
     * Returns an instance of the <BringNotificationService> with each of its dependencies injected,
     * to the caller. The returned object should be of the type specified by
     * <BringNotificationService>, which is declared above.
     *
     * @return a fully injected instance of <BringNotificationService>.
     */
    @Override public ch.evtevex.bring.lib.rest.service.BringNotificationService get()
    {
        // inject a new BringNotificationService with the instances of its dependencies passed in at construction time
        return new ch.evtevex.bring.lib.rest.service.BringNotificationService(bringUserSettings.get(), bus.get(), retrofitBringNotificationService.get());
    }

}
