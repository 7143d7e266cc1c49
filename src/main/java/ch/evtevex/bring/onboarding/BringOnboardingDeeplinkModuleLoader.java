/*
 * Maps deep link URIs for the onboarding screens to the static methods that build their intents.
 * REGISTRY holds a fixed, unmodifiable list of DeepLinkEntry patterns, and parseUri walks it in
 * order, returning the first entry that matches or null. Every pattern appears twice, once under
 * an internal path segment and once without it. Each pair names two different handler methods, so
 * one screen is opened in different ways depending on which form of the link arrives.
 */
package ch.evtevex.bring.onboarding;

import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationLoadingActivity;
import ch.evtevex.bring.onboarding.invitations.ui.BringInvitationStateActivity;
import ch.evtevex.bring.onboarding.invitations.ui.BringReceiveInvitationLinkActivity;
import ch.evtevex.bring.onboarding.invitations.ui.send.BringInvitationSendActivity;
import ch.evtevex.bring.onboarding.listcompilation.ui.BringListCompilationNavigationActivity;
import ch.evtevex.bring.onboarding.login.BringMagicLoginActivity;
import ch.evtevex.bring.onboarding.misc.BringUserSetupActivity;
import ch.evtevex.bring.onboarding.registration.BringRegistrationActivity;
import ch.evtevex.bring.onboarding.welcome.BringWelcomeActivity;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BringOnboardingDeeplinkModuleLoader implements Parser {

  /**
   * Every entry is of METHOD type, naming a class and, as a plain string, the method on it that
   * builds the intent. The compiler does not check these strings, so renaming a handler such as
   * intentForDeepLinkMethodInternal means editing the string here too. Order matters because
   * parseUri returns the first match, so an earlier entry wins over any later one that also
   * matches. The list is wrapped as unmodifiable, so adding a link means editing this declaration;
   * add or remove calls on it throw UnsupportedOperationException.
   */
  public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
      new DeepLinkEntry("bring://links.listapp.example/internal/view/list/invite",
          DeepLinkEntry.Type.METHOD, BringInvitationSendActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
      new DeepLinkEntry("bring://links.listapp.example/internal/login/magic?code={magicCode}",
          DeepLinkEntry.Type.METHOD, BringMagicLoginActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
      new DeepLinkEntry("bring://links.listapp.example/internal/invitations/", DeepLinkEntry.Type.METHOD,
          BringInvitationLoadingActivity.DeeplinkIntents.class, "buildIntentForUuidIntent"),
      new DeepLinkEntry("bring://links.listapp.example/internal/login/usersetup", DeepLinkEntry.Type.METHOD,
          BringUserSetupActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
      new DeepLinkEntry("bring://links.listapp.example/internal/view/invitations", DeepLinkEntry.Type.METHOD,
          BringInvitationStateActivity.DeeplinkIntent.class, "intentForDeepLinkMethodInternal"),
      new DeepLinkEntry("bring://links.listapp.example/internal/view/listcompilation", DeepLinkEntry.Type.METHOD,
          BringListCompilationNavigationActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
      new DeepLinkEntry("bring://links.listapp.example/internal/view/registration", DeepLinkEntry.Type.METHOD,
          BringRegistrationActivity.DeeplinkIntents.class, "intentForDeepLinkMethodInternal"),
      new DeepLinkEntry("bring://links.listapp.example/internal/view/welcome", DeepLinkEntry.Type.METHOD,
          BringWelcomeActivity.DeeplinkIntents.class, "internalIntentForDeepLinkMethod"),
      new DeepLinkEntry("bring://links.listapp.example/view/list/invite", DeepLinkEntry.Type.METHOD,
          BringInvitationSendActivity.DeeplinkIntents.class, "intentForDeepLinkTaskStack"),
      new DeepLinkEntry("bring://links.listapp.example/internal/invitationlinks/{invitationLinkUuid}",
          DeepLinkEntry.Type.METHOD, BringReceiveInvitationLinkActivity.DeeplinkIntents.class,
          "intentForDeepLinkMethodInternal"),
      new DeepLinkEntry("bring://links.listapp.example/internal/invitations/{invitationUuid}",
          DeepLinkEntry.Type.METHOD, BringInvitationLoadingActivity.DeeplinkIntents.class,
          "buildIntentForUuidIntent"),
      new DeepLinkEntry("bring://links.listapp.example/login/magic?code={magicCode}", DeepLinkEntry.Type.METHOD,
          BringMagicLoginActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
      new DeepLinkEntry("bring://links.listapp.example/invitations/", DeepLinkEntry.Type.METHOD,
          BringInvitationLoadingActivity.DeeplinkIntents.class, "buildIntentForUuid"),
      new DeepLinkEntry("bring://links.listapp.example/login/usersetup", DeepLinkEntry.Type.METHOD,
          BringUserSetupActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
      new DeepLinkEntry("bring://links.listapp.example/view/invitations", DeepLinkEntry.Type.METHOD,
          BringInvitationStateActivity.DeeplinkIntent.class, "intentForDeepLinkMethod"),
      new DeepLinkEntry("bring://links.listapp.example/view/listcompilation", DeepLinkEntry.Type.METHOD,
          BringListCompilationNavigationActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
      new DeepLinkEntry("bring://links.listapp.example/view/registration", DeepLinkEntry.Type.METHOD,
          BringRegistrationActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
      new DeepLinkEntry("bring://links.listapp.example/view/welcome", DeepLinkEntry.Type.METHOD,
          BringWelcomeActivity.DeeplinkIntents.class, "intentForDeepLinkMethod"),
      new DeepLinkEntry("bring://links.listapp.example/invitationlinks/{invitationLinkUuid}",
          DeepLinkEntry.Type.METHOD, BringReceiveInvitationLinkActivity.DeeplinkIntents.class,
          "intentForDeepLinkMethod"),
      new DeepLinkEntry("bring://links.listapp.example/invitations/{invitationUuid}", DeepLinkEntry.Type.METHOD,
          BringInvitationLoadingActivity.DeeplinkIntents.class, "buildIntentForUuid")));

  // Returns the first registered entry whose pattern matches the given URI, or null if none does.
  @Override
  public DeepLinkEntry parseUri(String url) {
    // Linear scan that stops at the first match; a URI that matches nothing costs one match
    // attempt per entry.
    for (DeepLinkEntry entry : REGISTRY) {
      // The library entry does the matching against its pattern. A brace placeholder in the path,
      // such as {invitationUuid}, stands for one variable part of the URI, and one in the query,
      // like {magicCode}, stands for a parameter value.
      if (entry.matches(url)) {
        return entry;
      }
    }
    // Null means no entry in this module handles the link, so callers must check for it before
    // using the result.
    return null;
  }
}
