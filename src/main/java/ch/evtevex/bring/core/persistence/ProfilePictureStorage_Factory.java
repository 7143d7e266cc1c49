package ch.evtevex.bring.core.persistence;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePictureStorage_Factory implements Factory<ProfilePictureStorage> {
  private final Provider<Context> contextProvider;

  public ProfilePictureStorage_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ProfilePictureStorage get() {
    return new ProfilePictureStorage(contextProvider.get());
  }

  public static ProfilePictureStorage_Factory create(Provider<Context> contextProvider) {
    return new ProfilePictureStorage_Factory(contextProvider);
  }
}
