package ch.evtevex.bring.activators.gdpr

/**
 * Configuration of the GDPR intro and consent screens
 */
public data class BringGdprConfig(
   val consentsTitle: String? = null,
   val consentsDescription: String? = null,
   val consentsChangedText: String? = null,
   val consentIntroNextButtonTitle: String? = null,
   val consents: List<Consent> = emptyList(),
   val contentIntroDescription: String? = null,
   val contentIntroTitle: String? = null,
   val multipleConsentPartialAcceptButtonTitle: String? = null,
   val multipleConsentsAllAcceptButtonTitle: String? = null,
   val singleConsentAcceptButtonTitle: String? = null,
   val singleConsentDeclineButtonTitle: String? = null,
   val showButtonsFixed: Boolean = false
) {

   /**
    * A config the backend delivered has a title or consents; the fallback built on a failed load has neither.
    */
   fun hasConfig(): Boolean = consentsTitle != null || consents.isNotEmpty()

   /**
    * Every field has a default, so a consent built without values has empty texts, state UNKNOWN
    * and version "1".
    */
   data class Consent(
      val description: String = "",
      val state: State = State.UNKNOWN,
      val title: String = "",
      val type: String = "",
      val version: String = "1"
   )

   @Suppress("UNUSED")
   enum class State {
      MISSING,
      ACCEPTED,
      DECLINED,
      UNKNOWN;

      companion object
   }

}
