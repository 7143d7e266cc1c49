/*
 * Dagger binding that builds ItemDetailsImagePaths from one File dependency. The File is resolved
 * in attach, reported in getDependencies and passed to the constructor in get.
 */
package ch.evtevex.bring.lib.helpers;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.io.File;
import java.util.Set;

public final class ItemDetailImageStorage$ItemDetailsImagePaths$$InjectAdapter extends Binding<ItemDetailImageStorage.ItemDetailsImagePaths> {
  private Binding<File> storageBasePath;

  public ItemDetailImageStorage$ItemDetailsImagePaths$$InjectAdapter() {
    super("ch.evtevex.bring.lib.helpers.ItemDetailImageStorage$ItemDetailsImagePaths", "members/ch.evtevex.bring.lib.helpers.ItemDetailImageStorage$ItemDetailsImagePaths", false, ItemDetailImageStorage.ItemDetailsImagePaths.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // The key includes the BringCacheDir qualifier, so only a File bound with that qualifier
    // satisfies it.
    storageBasePath = (Binding<File>) linker.requestBinding("@ch.evtevex.bring.lib.dagger.BringCacheDir()/java.io.File", ItemDetailImageStorage.ItemDetailsImagePaths.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(storageBasePath);
  }

  @Override
  public ItemDetailImageStorage.ItemDetailsImagePaths get() {
    // Each call builds a new instance from the bound cache directory.
    return new ItemDetailImageStorage.ItemDetailsImagePaths(storageBasePath.get());
  }

}
