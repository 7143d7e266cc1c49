/*
 * Dagger binding that builds BringUserSettings through its injected constructor. The linker calls
 * attach to resolve the Context and BringCatalogLanguageProvider bindings, getDependencies reports
 * both to the graph, and get then pulls each one and constructs the object, so get relies on
 * attach having run first.
 */
package ch.evtevex.bring.lib.helpers;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class BringUserSettings$$InjectAdapter extends Binding<BringUserSettings> {
  private Binding<Context> context;
  private Binding<BringCatalogLanguageProvider> bringCatalogLanguageProvider;

  public BringUserSettings$$InjectAdapter() {
    // The true flag marks the binding as a singleton, so the graph keeps a single instance.
    super("ch.evtevex.bring.lib.helpers.BringUserSettings", "members/ch.evtevex.bring.lib.helpers.BringUserSettings", true, BringUserSettings.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", BringUserSettings.class, getClass().getClassLoader());
    bringCatalogLanguageProvider = (Binding<BringCatalogLanguageProvider>) linker.requestBinding("ch.evtevex.bring.lib.helpers.BringCatalogLanguageProvider", BringUserSettings.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
    getBindings.add(bringCatalogLanguageProvider);
  }

  @Override
  public BringUserSettings get() {
    return new BringUserSettings(context.get(), bringCatalogLanguageProvider.get());
  }

}
