/*
 * Supplies the ad product intros that the manager filters. At present this is a single intro built
 * in code.
 */
package ch.evtevex.bring.ad.productIntro

import javax.inject.Inject
import javax.inject.Singleton

import org.joda.time.DateTime

@Singleton
class BringAdProductIntroProvider @Inject constructor() {

	/**
	 * A new one-element set is built on each call, and the manager walks it in iteration order.
	 */
	fun loadAdProductIntros(): Set<BringAdProductIntro> {
		return setOf(createBellBrisket())
	}

	companion object {
		/**
		 * The dates are parsed as ISO calendar dates, so each bound falls at the start of that
		 * day. The localized maps hold only "de" and "fr" keys.
		 */
		fun createBellBrisket() : BringAdProductIntro {
			val activeFrom = DateTime.parse("2017-07-24")
			val activeTo = DateTime.parse("2017-07-31")
			val productImageUrls = mapOf("de" to "https://cdn.example/static/promo/Brisket_2017.jpg", "fr" to "https://cdn.example/static/promo/Brisket_2017.jpg")
			val productIntroLead = mapOf("de" to "Neu in Bring!", "fr" to "Noveau dans Bring")
			val productDescription = mapOf("de" to "Mit dem Beef Brisket von Bell wirst du zum Grill-Star 2017.", "fr" to "Devient champion du grill avec le Beef brisket de Bell.")

			return BringAdProductIntro("bellBrisketSummer2017", "Bell Beef Brisket",
				activeFrom, activeTo, 5, productImageUrls, productIntroLead, productDescription, "Bell Beef Brisket")
		}
	}
}
