/*
 * Dagger 1 binding that builds DeepLinkReceiver objects and fills their injected analytics tracker
 * field. attach must run first, because it resolves the tracker binding from the linker.
 * getDependencies reports that binding as a member-injection dependency. get and injectMembers
 * then read the tracker from it.
 */
package ch.evtevex.bring;

import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class DeepLinkReceiver$$InjectAdapter extends Binding<DeepLinkReceiver> {
  private Binding<BringGoogleAnalyticsTracker> googleAnalyticsTracker;

  public DeepLinkReceiver$$InjectAdapter() {
    // The arguments are the provide key, the members key and false, which marks the binding as not
    // a singleton.
    super("ch.evtevex.bring.DeepLinkReceiver", "members/ch.evtevex.bring.DeepLinkReceiver", false, DeepLinkReceiver.class);
  }

  @Override
  public void attach(Linker linker) {
    googleAnalyticsTracker = (Binding<BringGoogleAnalyticsTracker>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", DeepLinkReceiver.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(googleAnalyticsTracker);
  }

  @Override
  public DeepLinkReceiver get() {
    DeepLinkReceiver result = new DeepLinkReceiver();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(DeepLinkReceiver object) {
    // This writes the package-private field directly, so this adapter must stay in the same
    // package as the receiver.
    object.googleAnalyticsTracker = googleAnalyticsTracker.get();
  }

}
