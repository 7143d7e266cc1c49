package ch.evtevex.bring.lib.dagger;

import dagger.internal.Factory;

import javax.annotation.Generated;

import kotlin.collections.EmptySet;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringLibModule_ProvidesRecorderInterceptorFactory implements Factory {
  @Override
  public Object get() {
    return EmptySet.INSTANCE;
  }

  public static final class InstanceHolder {
    public static final BringLibModule_ProvidesRecorderInterceptorFactory INSTANCE = new BringLibModule_ProvidesRecorderInterceptorFactory();
  }
}
