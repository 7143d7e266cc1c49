package ch.evtevex.bring.lib.dagger;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

import dagger.internal.Factory;

import javax.annotation.Generated;

@Generated(
    value = "dagger.internal.codegen.ComponentProcessor",
    comments = "https://dagger.dev"
)
public final class BringLibModule_ProvidesBusFactory implements Factory {
  @Override
  public Object get() {
    return new Bus(ThreadEnforcer.ANY);
  }

  public static final class InstanceHolder {
    public static final BringLibModule_ProvidesBusFactory INSTANCE = new BringLibModule_ProvidesBusFactory();
  }
}
