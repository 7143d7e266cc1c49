/*
 * Supplies the external cache directory as a File. get() asks its Provider for a Context and hands
 * it to providesExternalCacheDir, which calls BringPreferencesModule and throws with the given
 * message when the module returns null.
 */
package ch.evtevex.bring.persistence.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.io.File;

import javax.inject.Provider;

public final class BringPreferencesModule_ProvidesExternalCacheDirFactory implements Factory<File> {
  private final Provider<Context> contextProvider;

  public BringPreferencesModule_ProvidesExternalCacheDirFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // The Context is requested on each get(), and nothing here caches the File, so every call goes
    // back to the module.
    return providesExternalCacheDir(contextProvider.get());
  }

  public static BringPreferencesModule_ProvidesExternalCacheDirFactory create(Provider<Context> contextProvider) {
    return new BringPreferencesModule_ProvidesExternalCacheDirFactory(contextProvider);
  }

  /** Calls {@link BringPreferencesModule#providesExternalCacheDir(Context)} and rejects a null result. */
  public static File providesExternalCacheDir(Context context) {
    return Preconditions.checkNotNull(
        BringPreferencesModule.providesExternalCacheDir(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
