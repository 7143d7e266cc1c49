package ch.evtevex.bring.persistence.files;

import com.google.gson.Gson;

import dagger.internal.Factory;

import java.io.File;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BringCachedJsonStorage_Factory implements Factory<BringCachedJsonStorage> {
  public final Provider<File> cacheDirectoryProvider;

  public final Provider<Gson> gsonProvider;

  public BringCachedJsonStorage_Factory(Provider<File> cacheDirectoryProvider,
      Provider<Gson> gsonProvider) {
    this.cacheDirectoryProvider = cacheDirectoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BringCachedJsonStorage get() {
    return new BringCachedJsonStorage(cacheDirectoryProvider.get(), gsonProvider.get());
  }
}
