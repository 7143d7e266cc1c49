package ch.evtevex.bring.lib.rest.service;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A <code>dagger.internal.Binding</code> implementation for {@link BringLocalUserItemStore}.
 */
public final class BringLocalUserItemStore$$InjectAdapter extends Binding<BringLocalUserItemStore> {

  /**
   * One binding per constructor argument of BringLocalUserItemStore, filled in by attach().
   */
  private Binding<ch.evtevex.bring.lib.persistence.dao.BringUserItemDao> userItemDao;
  private Binding<ch.evtevex.bring.lib.model.BringModel> bringModel;

  /**
   * Creates a new binding to {@link BringLocalUserItemStore}.
   */
  public BringLocalUserItemStore$$InjectAdapter() {
    // The first key is the class name, and the members key is the same name with the "members/"
    // prefix. True marks the binding as a singleton, which matches @Singleton on the class.
    super(
        "ch.evtevex.bring.lib.rest.service.BringLocalUserItemStore",
        "members/ch.evtevex.bring.lib.rest.service.BringLocalUserItemStore",
        true,
        BringLocalUserItemStore.class);
  }

  /**
   * Links the dependencies of this binding to their implementations.
   *
   * @param linker the binding registry to use to complete this binding.
   */
  @Override
  public void attach(Linker linker) {
    // Both dependencies are requested by their class-name key, with the store named as the
    // requester.
    userItemDao = (Binding<ch.evtevex.bring.lib.persistence.dao.BringUserItemDao>) linker.requestBinding(
        "ch.evtevex.bring.lib.persistence.dao.BringUserItemDao",
        BringLocalUserItemStore.class,
        getClass().getClassLoader());
    bringModel = (Binding<ch.evtevex.bring.lib.model.BringModel>) linker.requestBinding(
        "ch.evtevex.bring.lib.model.BringModel",
        BringLocalUserItemStore.class,
        getClass().getClassLoader());
  }

  /**
   * Adds the dependencies of this binding to {@code getBindings}.
   *
   * @param getBindings the binding set used to create application-wide bindings.
   * @param injectMembersBindings the binding set used to create members bindings.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both are constructor arguments, so they go into getBindings. Nothing is field-injected.
    getBindings.add(userItemDao);
    getBindings.add(bringModel);
  }

  /**
   * Returns a new {@link BringLocalUserItemStore} injecting dependencies bound to this binding.
   */
  @Override
  public BringLocalUserItemStore get() {
    // The argument order must match the constructor: userItemDao, then bringModel.
    return new BringLocalUserItemStore(
        userItemDao.get(),
        bringModel.get());
  }

}
