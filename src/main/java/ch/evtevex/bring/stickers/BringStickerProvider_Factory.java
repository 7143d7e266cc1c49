package ch.evtevex.bring.stickers;

import android.content.Context;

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
public final class BringStickerProvider_Factory implements Factory<BringStickerProvider> {
  public final Provider<Context> contextProvider;

  public BringStickerProvider_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BringStickerProvider get() {
    return new BringStickerProvider(contextProvider.get());
  }
}
