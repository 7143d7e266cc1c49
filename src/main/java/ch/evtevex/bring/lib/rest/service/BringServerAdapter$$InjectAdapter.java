package ch.evtevex.bring.lib.rest.service;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A Binding that injects the dependencies of a BringServerAdapter, and can in turn provide an instance of the
 * BringServerAdapter "/members/" object graph to be injected into other objects.
 *
 * @see BringServerAdapter
 */
@SuppressWarnings("ALL")
public final class BringServerAdapter$$InjectAdapter extends Binding<BringServerAdapter>
{

    // need to inject dependencies into this Binding
    private Binding<BringListService> bringListServiceDelegate;
    /**
     * One Binding per constructor parameter; get passes them in the constructor's order: list,
     * notification, then user service.
     */
    private Binding<BringNotificationService> bringNotificationServiceDelegate;
    private Binding<BringUserService> bringUserServiceDelegate;

    /**
     * Create the Binding that passes along the references to the <BringServerAdapter> itself and each of the
     * dependencies of the BringServerAdapter <BringServerAdapter> as class members.
     */
    public BringServerAdapter$$InjectAdapter()
    {
        // Provide key, member-injection key, singleton flag matching the Singleton annotation, and
        // the requesting class.
        super("ch.evtevex.bring.lib.rest.service.BringServerAdapter", "members/ch.evtevex.bring.lib.rest.service.BringServerAdapter", true, ch.evtevex.bring.lib.rest.service.BringServerAdapter.class);
    }

    /**
     * Attaches any necessary Bindings to the Linker so that the Binding can function. The Binding can use
     * these bindings to satisfy its JIT dependencies.
     *
     * @param linker the linker used as a registry for JIT bindings.
     */
    @Override public void attach(Linker linker)
    {
        // Each delegate is looked up by fully qualified class name, with BringServerAdapter named
        // as the requester; a renamed or moved service needs the string changed too.
        bringListServiceDelegate = (Binding<BringListService>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringListService", ch.evtevex.bring.lib.rest.service.BringServerAdapter.class, getClass().getClassLoader());
        bringNotificationServiceDelegate = (Binding<BringNotificationService>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringNotificationService", ch.evtevex.bring.lib.rest.service.BringServerAdapter.class, getClass().getClassLoader());
        bringUserServiceDelegate = (Binding<BringUserService>) linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringUserService", ch.evtevex.bring.lib.rest.service.BringServerAdapter.class, getClass().getClassLoader());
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
        // All three go into getBindings because they are needed to construct the adapter; there
        // are no injected fields, so injectMembersBindings stays empty.
        getBindings.add(bringListServiceDelegate);
        getBindings.add(bringNotificationServiceDelegate);
        getBindings.add(bringUserServiceDelegate);
    }

    /**
     * Returns an instance of the <BringServerAdapter> with each of its dependencies injected,
     * to the caller. The returned object should be of the type specified by
     * <BringServerAdapter>, which is declared above.
     *
     * @return a fully injected instance of <BringServerAdapter>.
     */
    @Override public ch.evtevex.bring.lib.rest.service.BringServerAdapter get()
    {
        // inject a new BringServerAdapter with the instances of its dependencies passed in at construction time
        return new ch.evtevex.bring.lib.rest.service.BringServerAdapter(bringListServiceDelegate.get(), bringNotificationServiceDelegate.get(), bringUserServiceDelegate.get());
    }

}
