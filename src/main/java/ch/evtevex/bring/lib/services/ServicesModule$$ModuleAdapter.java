/*
 * Registers ServicesModule with Dagger's runtime by giving the ModuleAdapter base its
 * member-injection keys, and creates a new module instance on each request.
 */
package ch.evtevex.bring.lib.services;

import dagger.internal.ModuleAdapter;

/**
 * A manifest of {@code @Provides} methods for {@link ch.evtevex.bring.lib.services.ServicesModule}.
 */
public final class ServicesModule$$ModuleAdapter extends ModuleAdapter<ch.evtevex.bring.lib.services.ServicesModule> {
  /**
   * Each key is the members/ prefix plus a fully qualified class name, matching the injects list
   * on the module annotation one for one.
   */
  private static final String[] INJECTS = { "members/ch.evtevex.bring.lib.services.tasks.BringUploadItemDetailImageJob", "members/ch.evtevex.bring.lib.services.tasks.BringSyncPendingRequestsJob", "members/ch.evtevex.bring.lib.services.tasks.BringInstanceIdRegistrationJob", "members/ch.evtevex.bring.lib.services.push.BringInstanceIdListenerService", "members/ch.evtevex.bring.lib.services.push.BringMessagingService", "members/ch.evtevex.bring.lib.services.account.BringAuthenticatorService", };
  private static final Class<?>[] STATIC_INJECTIONS = {  };
  private static final Class<?>[] INCLUDES = {  };

  public ServicesModule$$ModuleAdapter() {
    // The static-injection and include arrays are empty because the module annotation names
    // neither.
    super(ch.evtevex.bring.lib.services.ServicesModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false);
  }

  /**
   * The module has no fields, so a new instance per call carries no state.
   */
  @Override public ch.evtevex.bring.lib.services.ServicesModule newModule() {
    return new ch.evtevex.bring.lib.services.ServicesModule();
  }
}
