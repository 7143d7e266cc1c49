/*
 * Declares the injector for BringAppInvitationLinkActivity, with a nested Factory that creates
 * such an injector for a given activity instance.
 */
package ch.evtevex.bring.misc.dagger;

import ch.evtevex.bring.misc.activities.appinvites.BringAppInvitationLinkActivity;

import dagger.android.AndroidInjector;

public interface MiscActivityBindingModule_ProvidesBringAppInvitationLinkActivity$BringAppInvitationLinkActivitySubcomponent extends AndroidInjector<BringAppInvitationLinkActivity> {
  public interface Factory extends AndroidInjector.Factory<BringAppInvitationLinkActivity> { }
}
