/*
 * Dagger binding that builds ItemDetailImageStorage. attach asks the linker for the four
 * constructor dependencies by key string. getDependencies reports those four so the graph can
 * check and link them. get calls the constructor with each dependency's current value. attach must
 * run before get, because the binding fields stay null until then.
 */
package ch.evtevex.bring.lib.helpers;

import ch.evtevex.bring.firebase.crash.BringCrashReporting;
import ch.evtevex.bring.lib.persistence.dao.BringListItemDetailDao;

import com.squareup.picasso.Picasso;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class ItemDetailImageStorage$$InjectAdapter extends Binding<ItemDetailImageStorage> {
  private Binding<BringListItemDetailDao> bringListItemDetailDao;
  private Binding<ItemDetailImageStorage.ItemDetailsImagePaths> itemDetailsImagePaths;
  private Binding<Picasso> picasso;
  private Binding<BringCrashReporting> crashReporting;

  public ItemDetailImageStorage$$InjectAdapter() {
    // Both keys are based on the class name; false marks the binding as not a singleton, so each
    // get returns a new instance.
    super("ch.evtevex.bring.lib.helpers.ItemDetailImageStorage", "members/ch.evtevex.bring.lib.helpers.ItemDetailImageStorage", false, ItemDetailImageStorage.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // These key strings must match the dependency class names exactly, so renaming a class means
    // updating them here too.
    bringListItemDetailDao = (Binding<BringListItemDetailDao>) linker.requestBinding("ch.evtevex.bring.lib.persistence.dao.BringListItemDetailDao", ItemDetailImageStorage.class, getClass().getClassLoader());
    itemDetailsImagePaths = (Binding<ItemDetailImageStorage.ItemDetailsImagePaths>) linker.requestBinding("ch.evtevex.bring.lib.helpers.ItemDetailImageStorage$ItemDetailsImagePaths", ItemDetailImageStorage.class, getClass().getClassLoader());
    picasso = (Binding<Picasso>) linker.requestBinding("com.squareup.picasso.Picasso", ItemDetailImageStorage.class, getClass().getClassLoader());
    crashReporting = (Binding<BringCrashReporting>) linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", ItemDetailImageStorage.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(bringListItemDetailDao);
    getBindings.add(itemDetailsImagePaths);
    getBindings.add(picasso);
    getBindings.add(crashReporting);
  }

  @Override
  public ItemDetailImageStorage get() {
    // The argument order follows the constructor: DAO, paths, Picasso, crash reporting.
    return new ItemDetailImageStorage(bringListItemDetailDao.get(), itemDetailsImagePaths.get(), picasso.get(), crashReporting.get());
  }

}
