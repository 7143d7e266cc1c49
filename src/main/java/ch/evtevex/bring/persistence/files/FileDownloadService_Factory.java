package ch.evtevex.bring.persistence.files;

import dagger.internal.Factory;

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
public final class FileDownloadService_Factory implements Factory<FileDownloadService> {
  public final Provider<RetrofitSecureFileService> secureFileServiceProvider;

  public final Provider<RetrofitPublicFileService> publicFileServiceProvider;

  public FileDownloadService_Factory(
      Provider<RetrofitSecureFileService> secureFileServiceProvider,
      Provider<RetrofitPublicFileService> publicFileServiceProvider) {
    this.secureFileServiceProvider = secureFileServiceProvider;
    this.publicFileServiceProvider = publicFileServiceProvider;
  }

  @Override
  public FileDownloadService get() {
    return new FileDownloadService(secureFileServiceProvider.get(), publicFileServiceProvider.get());
  }
}
