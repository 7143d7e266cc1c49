package ch.evtevex.bring.firebase.appindexing;

import dagger.internal.Factory;

import java.util.Set;

import javax.annotation.Generated;
import javax.inject.Provider;

@Generated(comments = "https://dagger.dev", value = "dagger.internal.codegen.ComponentProcessor")
public final class BringIndexingManager_Factory implements Factory {
  public final Provider<Set<BringIndexingWorker>> indexingWorkersProvider;

  public BringIndexingManager_Factory(
      Provider<Set<BringIndexingWorker>> indexingWorkersProvider) {
    this.indexingWorkersProvider = indexingWorkersProvider;
  }

  @Override
  public Object get() {
    return new BringIndexingManager(indexingWorkersProvider.get());
  }
}
