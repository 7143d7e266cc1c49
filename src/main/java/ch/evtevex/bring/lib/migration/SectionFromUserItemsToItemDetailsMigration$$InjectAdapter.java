package ch.evtevex.bring.lib.migration;

import ch.evtevex.bring.lib.persistence.dao.BringListItemDetailDao;
import ch.evtevex.bring.lib.persistence.dao.BringUserItemDao;
import ch.evtevex.bring.lib.persistence.dao.BringUserListDao;
import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore;

import com.squareup.sqlbrite2.BriteDatabase;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding representing a constructor injection.
 */
public final class SectionFromUserItemsToItemDetailsMigration$$InjectAdapter extends Binding<SectionFromUserItemsToItemDetailsMigration> {
  /**
   * One binding per constructor parameter of SectionFromUserItemsToItemDetailsMigration. attach()
   * fills these before get() is used.
   */
  private Binding<BringUserListDao> userListDao;
  private Binding<BringUserItemDao> userItemDao;
  private Binding<BringListItemDetailDao> bringListItemDetailDao;
  private Binding<BringLocalListItemDetailStore> bringLocalListItemDetailStore;
  private Binding<BriteDatabase> briteDatabase;

  /**
   * Creates a binding to {@link SectionFromUserItemsToItemDetailsMigration}'s constructor for use by {@link dagger.internal.Linker} to
   * perform constructor injection.
   */
  public SectionFromUserItemsToItemDetailsMigration$$InjectAdapter() {
    // The fully qualified class name serves as the lookup key, alongside its members key, and both
    // must change if the class is renamed or moved. false makes every get() return a new instance.
    super("ch.evtevex.bring.lib.migration.SectionFromUserItemsToItemDetailsMigration", "members/ch.evtevex.bring.lib.migration.SectionFromUserItemsToItemDetailsMigration", false, SectionFromUserItemsToItemDetailsMigration.class);
  }

  /**
   * Requests a binding from the linker for each of the constructor's parameters.
   *
   * @param injectLinker the linker to use to create dependency bindings.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker injectLinker) {
    // Requested keys are the dependencies' fully qualified names and must match the names under
    // which those types are bound.
    userListDao = (Binding<BringUserListDao>)injectLinker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringUserListDao", SectionFromUserItemsToItemDetailsMigration.class, SectionFromUserItemsToItemDetailsMigration$$InjectAdapter.class.getClassLoader());
    userItemDao = (Binding<BringUserItemDao>)injectLinker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringUserItemDao", SectionFromUserItemsToItemDetailsMigration.class, SectionFromUserItemsToItemDetailsMigration$$InjectAdapter.class.getClassLoader());
    bringListItemDetailDao = (Binding<BringListItemDetailDao>)injectLinker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringListItemDetailDao", SectionFromUserItemsToItemDetailsMigration.class, SectionFromUserItemsToItemDetailsMigration$$InjectAdapter.class.getClassLoader());
    bringLocalListItemDetailStore = (Binding<BringLocalListItemDetailStore>)injectLinker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore", SectionFromUserItemsToItemDetailsMigration.class, SectionFromUserItemsToItemDetailsMigration$$InjectAdapter.class.getClassLoader());
    briteDatabase = (Binding<BriteDatabase>)injectLinker.requestBinding("com.squareup.sqlbrite2.BriteDatabase", SectionFromUserItemsToItemDetailsMigration.class, SectionFromUserItemsToItemDetailsMigration$$InjectAdapter.class.getClassLoader());
  }

  /**
   * Adds each of the injectable constructor's dependencies to {@code getBindings}.
   *
   * @param getBindings bindings needed by {@link Binding#get()}.
   * @param injectMembersBindings bindings needed for members injection.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every dependency goes to getBindings only, since nothing is injected into fields.
    getBindings.add(userListDao);
    getBindings.add(userItemDao);
    getBindings.add(bringListItemDetailDao);
    getBindings.add(bringLocalListItemDetailStore);
    getBindings.add(briteDatabase);
  }

  /**
   * Returns a fully injected instance of {@code SectionFromUserItemsToItemDetailsMigration}.
   *
   * @return fully injected instance.
   */
  @Override
  public SectionFromUserItemsToItemDetailsMigration get() {
    // The argument order follows the constructor, which takes userListDao before userItemDao,
    // unlike the field order of the migration class. The types are all distinct, so a swap will
    // not compile.
    return new SectionFromUserItemsToItemDetailsMigration(userListDao.get(), userItemDao.get(), bringListItemDetailDao.get(), bringLocalListItemDetailStore.get(), briteDatabase.get());
  }

}
