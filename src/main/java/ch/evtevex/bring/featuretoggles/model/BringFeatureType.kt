/*
 * Lists the known features and ties each one to a dotted feature id string.
 */
package ch.evtevex.bring.featuretoggles.model

import androidx.annotation.Keep

@Keep
enum class BringFeatureType constructor(val featureId: String) {
  BRING_FEATURE_PRESENTATION_MODE("ch.evtevex.bring.presentationmode"),
  BRING_FEATURE_PERSONALIZED_SEARCH("ch.evtevex.bring.personalizedsearch"),
  BRING_FEATURE_ASSISTANT_LISTS("ch.evtevex.bring.assistantlists"),
  BRING_FEATURE_SUGGESTIONS_ON_MAIN("ch.evtevex.bring.suggestionsonmain"),
  BRING_FEATURE_BETTER_RECENTLY("ch.evtevex.bring.betterrecently"),
  BRING_FEATURE_PREMIUM("ch.evtevex.bring.premium"),
  BRING_FEATURE_SHOPPER_DNA_BETA("ch.evtevex.bring.shopperdna.beta"),
  BRING_FEATURE_DISCOUNTS("ch.evtevex.bring.discount"),
}
