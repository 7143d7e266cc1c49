/*
 * Produces a BringPremiumSettings from the Context supplied by the provider, resolving that
 * Context again on every get() call.
 */
package ch.evtevex.bring.premium.configuration;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BringPremiumSettings_Factory implements Factory {
   public final Provider<Context> contextProvider;

   public BringPremiumSettings_Factory(Provider<Context> contextProvider) {
      this.contextProvider = contextProvider;
   }

   @Override
   public final Object get() {
      return new BringPremiumSettings(contextProvider.get());
   }
}
