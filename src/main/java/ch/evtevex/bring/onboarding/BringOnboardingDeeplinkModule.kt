/*
 * Empty class whose DeepLinkModule annotation lets DeepLinkDispatch generate this module's
 * deep-link loader.
 */
package ch.evtevex.bring.onboarding

import com.airbnb.deeplinkdispatch.DeepLinkModule

@DeepLinkModule
class BringOnboardingDeeplinkModule
