package ch.evtevex.bring.slices;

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
public final class BringDefaultSliceIndexingWorker_Factory implements Factory<BringDefaultSliceIndexingWorker> {
  public final Provider<Context> contextProvider;

  public BringDefaultSliceIndexingWorker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BringDefaultSliceIndexingWorker get() {
    return new BringDefaultSliceIndexingWorker(contextProvider.get());
  }
}
