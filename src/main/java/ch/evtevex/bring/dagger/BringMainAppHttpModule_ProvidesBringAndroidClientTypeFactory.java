package ch.evtevex.bring.dagger;

import ch.evtevex.bring.networking.okhttp.headers.BringAndroidClientType;

import dagger.internal.Factory;

import javax.annotation.Generated;

@Generated(
  value = "dagger.internal.codegen.ComponentProcessor",
  comments = "https://dagger.dev"
)
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BringMainAppHttpModule_ProvidesBringAndroidClientTypeFactory implements Factory<BringAndroidClientType> {
  @Override
  public BringAndroidClientType get() {
    return BringAndroidClientType.MAIN_APP;
  }

  public static final class InstanceHolder {
    public static final BringMainAppHttpModule_ProvidesBringAndroidClientTypeFactory INSTANCE = new BringMainAppHttpModule_ProvidesBringAndroidClientTypeFactory();
  }
}
