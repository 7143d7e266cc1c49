/*
 * Dagger binding that builds BringFileProvider. attach asks the Linker for a Context binding,
 * getDependencies reports it to the graph, and get constructs the provider from the resolved
 * Context. attach must run before get, because the context field is null until then.
 */
package ch.evtevex.bring.helpers;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringFileProvider$$InjectAdapter extends Binding<BringFileProvider> {
  private Binding<Context> context;

  public BringFileProvider$$InjectAdapter() {
    super("ch.evtevex.bring.helpers.BringFileProvider", "members/ch.evtevex.bring.helpers.BringFileProvider", true, BringFileProvider.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", BringFileProvider.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override
  public BringFileProvider get() {
    return new BringFileProvider(context.get());
  }
}
