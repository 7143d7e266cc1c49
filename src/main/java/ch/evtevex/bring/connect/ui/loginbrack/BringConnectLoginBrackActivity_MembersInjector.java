/*
 * Gives a BringConnectLoginBrackActivity its BringConnectManager by reading the single Provider
 * and assigning the result to the activity's connectManager field.
 */
package ch.evtevex.bring.connect.ui.loginbrack;

import ch.evtevex.bring.connect.BringConnectManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BringConnectLoginBrackActivity_MembersInjector implements MembersInjector<BringConnectLoginBrackActivity> {
  private final Provider<BringConnectManager> connectManagerProvider;

  public BringConnectLoginBrackActivity_MembersInjector(Provider<BringConnectManager> connectManagerProvider) {
    this.connectManagerProvider = connectManagerProvider;
  }

  @Override
  public void injectMembers(BringConnectLoginBrackActivity instance) {
    // Reads the provider on every call, so repeated injection replaces the field with whatever the
    // provider returns at that time.
    injectConnectManager(instance, connectManagerProvider.get());
  }

  public static void injectConnectManager(BringConnectLoginBrackActivity instance,
      BringConnectManager connectManagerProvider) {
    instance.connectManager = connectManagerProvider;
  }
}
