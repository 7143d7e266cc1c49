package ch.evtevex.bring.persistence.files;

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
public final class BringFileStorage_Factory implements Factory<BringFileStorage> {
  public final Provider<FileDownloadService> downloadServiceProvider;

  public final Provider<File> cacheDirectoryProvider;

  public BringFileStorage_Factory(Provider<FileDownloadService> downloadServiceProvider,
      Provider<File> cacheDirectoryProvider) {
    this.downloadServiceProvider = downloadServiceProvider;
    this.cacheDirectoryProvider = cacheDirectoryProvider;
  }

  @Override
  public BringFileStorage get() {
    return new BringFileStorage(downloadServiceProvider.get(), cacheDirectoryProvider.get());
  }
}
