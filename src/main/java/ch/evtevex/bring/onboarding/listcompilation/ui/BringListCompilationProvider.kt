/*
 * Holds fixed catalog suggestions for each locale, keyed by strings such as "DE_CH".
 * getDataForLangauge looks up a key and returns its ListCompilationData. Only popularCatalogItems
 * differ per locale here; the other two lists come from the constructor defaults.
 */
package ch.evtevex.bring.onboarding.listcompilation.ui

import javax.inject.Inject

class BringListCompilationProvider @Inject constructor() {

	companion object {
		/**
		 * A null or unmatched key such as "FR_FR" yields the DE_DE entry. The !! holds only while
		 * that key stays in this map.
		 */
		@JvmField
		val data: Map<String, ListCompilationData> = mapOf(
			"DE_DE" to ListCompilationData(
				popularCatalogItems = (listOf(
					"Milch",
					"Eier",
					"Brot",
					"Tomaten",
					"Gurke",
					"Käse",
					"Salat",
					"Peperoni",
					"Joghurt",
					"Bananen",
					"Butter",
					"Früchte",
					"Kartoffeln",
					"Toast",
					"Äpfel",
					"Wasser",
					"WC-Papier",
					"Brötchen",
					"Aufschnitt",
					"Frischkäse",
					"Glacé",
				)),
			),
			"DE_CH" to ListCompilationData(
				popularCatalogItems = (listOf(
					"Milch",
					"Brot",
					"Salat",
					"Tomaten",
					"Eier",
					"Joghurt",
					"Gurke",
					"Butter",
					"Früchte",
					"Mozzarella",
					"Bananen",
					"Käse",
					"Cherrytomaten",
					"Äpfel",
					"Peperoni",
					"Zitrone",
					"Zwiebeln",
					"Kartoffeln",
					"Melone",
					"Aufschnitt",
					"Gemüse",
				)),
			),
		)

		// Falls back to the German data for unknown locales
		@JvmStatic
		fun getDataForLangauge(countryAndLanguage: String?): ListCompilationData =
			data[countryAndLanguage] ?: data["DE_DE"]!!
	}

	/**
	 * Both entries above take the often-forgotten items and search examples from these defaults.
	 */
	data class ListCompilationData(
		val popularCatalogItems: List<String> = emptyList(),
		val oftenForgottenCatalogItems: List<String> =
			listOf("Geschirrsalz", "Deo", "Abfallsäcke", "Batterien", "Glühbirne", "Haushaltspapier"),
		val itemSearchExamples: List<String> = listOf("2 Liter Milch", "5 Äpfel"),
	)
}
