/*
 * Dagger adapter for the services module that lists the wearable listener service as a
 * members-injection target and creates module instances. The flags passed to super mirror the
 * module's complete = false and library = true.
 */
package ch.evtevex.bring.services;

import dagger.internal.ModuleAdapter;

public final class BringServicesModule$$ModuleAdapter extends ModuleAdapter<BringServicesModule> {
   private static final String[] INJECTS = { "members/ch.evtevex.bring.wearable.BringWearableListenerService", };
   private static final Class<?>[] STATIC_INJECTIONS = { };
   private static final Class<?>[] INCLUDES = { };

   public BringServicesModule$$ModuleAdapter() {
     super(BringServicesModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true);
   }

   @Override public BringServicesModule newModule() {
     return new BringServicesModule();
   }
}
