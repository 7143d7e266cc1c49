/*
 * Chooses the article catalog name for a device locale. It first tries the locale's language
 * joined with the country from BringLocationManager, then a fixed table per language, and finally
 * EN_US.
 */
package ch.evtevex.bring.lib.helpers;

import ch.evtevex.bring.catalog.BringLocalizationSystem;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

@Singleton
public class BringCatalogLanguageProvider {

	private final BringLocationManager bringLocationManager;

	@Inject
	public BringCatalogLanguageProvider(BringLocationManager bringLocationManager) {
		this.bringLocationManager = bringLocationManager;
	}

	public String getArticleLanguage(Locale anAndroidLocale) {

		String articleLanguage = null;

		// E.g. language "de" with country "AT" gives "DE_AT", which is used only if
		// ARTICLE_LANGUAGES contains it.
		String alternateLocale = String.format("%s_%s", anAndroidLocale.getLanguage().toUpperCase(), bringLocationManager.getCountry());
		// Uppercased so a lowercase code such as "fr" matches the "FR" branch below.
		String locale = anAndroidLocale.getLanguage().toUpperCase();
		Timber.i("article catalog look up: locale %s, country (sim, ip): %s --> searching for %s catalog", anAndroidLocale.toString(), bringLocationManager.getCountry(), alternateLocale);

		if (BringLocalizationSystem.ARTICLE_LANGUAGES.contains(alternateLocale)) {
			articleLanguage = alternateLocale;
		} else if (locale.equals("GSW")) {
			// Reached only when the combined code was not found, so GSW always ends at DE_CH here.
			articleLanguage = "DE_CH";
		} else if (locale.equals("DE")) {
			articleLanguage = "DE_DE";
		} else if (locale.equals("EN")) {
			articleLanguage = "EN_US";
		} else if (locale.equals("FR")) {
			articleLanguage = "FR_FR";
		} else if (locale.equals("IT")) {
			articleLanguage = "IT_IT";
		} else if (locale.equals("ES")) {
			articleLanguage = "ES_ES";
		} else if (locale.equals("PT")) {
			articleLanguage = "PT_BR";
		} else if (locale.equals("NL")) {
			articleLanguage = "NL_NL";
		} else if (locale.equals("NB")) {
			// NB, NN and NO all map to the same NB_NO catalog.
			articleLanguage = "NB_NO";
		} else if (locale.equals("NN")) {
			articleLanguage = "NB_NO";
		} else if (locale.equals("NO")) {
			articleLanguage = "NB_NO";
		} else if (locale.equals("HU")) {
			articleLanguage = "HU_HU";
		} else if (locale.equals("PL")) {
			articleLanguage = "PL_PL";
		} else if (locale.equals("RU")) {
			articleLanguage = "RU_RU";
		} else if (locale.equals("SV")) {
			articleLanguage = "SV_SE";
		} else if (locale.equals("TR")) {
			articleLanguage = "TR_TR";
		}

		// A language outside the table, e.g. "ja" with no matching combined code, leaves null,
		// which turns into EN_US.
		if (StringUtils.isBlank(articleLanguage)) {
			articleLanguage = "EN_US";
		}

		Timber.i("found article catalog %s", articleLanguage);
		return articleLanguage;
	}

}
