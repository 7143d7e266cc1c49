package ch.evtevex.bring.features.model

import ch.evtevex.bring.networking.BringR8Keeper

/**
 * Each constant carries its dotted feature id, which need not match the constant name;
 * BRING_FEATURE_DISCOUNTS maps to "ch.evtevex.bring.discount", with no trailing s.
 */
enum class BringFeatureType : BringR8Keeper {
  BRING_FEATURE_PRESENTATION_MODE("ch.evtevex.bring.presentationmode"),
  BRING_FEATURE_PERSONALIZED_SEARCH("ch.evtevex.bring.personalizedsearch"),
  BRING_FEATURE_ASSISTANT_LISTS("ch.evtevex.bring.assistantlists"),
  BRING_FEATURE_BUNDLE_KIOSK("ch.evtevex.bring.bundlekiosk"),
  BRING_FEATURE_SUGGESTIONS_ON_MAIN("ch.evtevex.bring.suggestionsonmain"),
  BRING_FEATURE_BETTER_RECENTLY("ch.evtevex.bring.betterrecently"),
  BRING_FEATURE_SUGGESTED_SPECIFICATIONS("ch.evtevex.bring.suggestedspecifications"),
  BRING_FEATURE_PREMIUM("ch.evtevex.bring.premium"),
  BRING_FEATURE_SHOPPER_DNA_BETA("ch.evtevex.bring.shopperdna.beta"),
  BRING_FEATURE_DISCOUNTS("ch.evtevex.bring.discount");

  val featureId: String

  constructor(featureId: String) {
    this.featureId = featureId
  }

}
