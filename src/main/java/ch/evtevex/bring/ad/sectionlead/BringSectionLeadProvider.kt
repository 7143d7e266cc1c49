/*
 * Builds one hard-coded ad section lead, returns it keyed by its section key, and warms the image
 * cache for it in the background. loadSectionLeads gets the lead from the companion factory, wraps
 * it in a one-entry map and starts preloadImages. It then returns at once without waiting for the
 * fetch. preloadImages reads the user's current list article language and has Picasso fetch that
 * language's left and right image URLs on an IO thread.
 */
package ch.evtevex.bring.ad.sectionLead

import ch.evtevex.bring.ad.R
import ch.evtevex.bring.lib.helpers.BringUserSettings
import com.squareup.picasso.Picasso
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class BringSectionLeadProvider @Inject
constructor(val userSettings: BringUserSettings, val picasso: Picasso) {

    // The returned map always has exactly one entry, and because the preload runs in the
    // background, its images may not be cached yet when callers first use the map.
    fun loadSectionLeads(): Map<String, BringAdSectionLead> {
        val sectionLead = createSelDesAlpes2018SectionLead()
        val sectionLeads = mapOf(sectionLead.sectionKey to sectionLead)
        preloadImages(sectionLeads)
        return sectionLeads
    }

    private fun preloadImages(sectionLeads: Map<String, BringAdSectionLead>) {
        // The callable's result is discarded, and Picasso's fetch() only stores each image in its
        // cache without showing it anywhere.
        Single.fromCallable {
            for (entry in sectionLeads) {
                val sectionLead = entry.value
                val articleLanguage: String = userSettings.getCurrentListArticleLanguage()
                // A blank language skips both fetches, so if no language is set yet, nothing is
                // preloaded.
                if (articleLanguage.isNotBlank()) {
                    picasso.load(sectionLead.leftImageUrlForArticleLanguage(articleLanguage)).fetch()
                    // In this lead the right URL is the same for all three languages, so only one
                    // distinct right image exists.
                    picasso.load(sectionLead.rightImageUrlForArticleLanguage(articleLanguage)).fetch()
                }
            }
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    companion object {
        fun createSelDesAlpes2018SectionLead(): BringAdSectionLead {
            // Arguments are positional. Every non-empty map is keyed by the same three locales as
            // the set passed near the end, so these maps hold no entry for any other language.
            return BringAdSectionLead(
                "7",
                "Sample Brand - Erstkampagne CL Dezember 2018 (CH)",
                "Zutaten & Gewürze",
                mapOf("de-CH" to "GESPONSERT", "fr-CH" to "PROMOTION", "it-CH" to "SPONSORIZZATO"),
                mapOf(
                    "de-CH" to "https://cdn.example/static/campaign2018/LeftDE.png",
                    "fr-CH" to "https://cdn.example/static/campaign2018/LeftFR.png",
                    "it-CH" to "https://cdn.example/static/campaign2018/LeftIT.png"
                ),
                mapOf(
                    "de-CH" to "https://cdn.example/static/campaign2018/Right.png",
                    "fr-CH" to "https://cdn.example/static/campaign2018/Right.png",
                    "it-CH" to "https://cdn.example/static/campaign2018/Right.png"
                ),
                emptyMap(),
                mapOf(
                    "de-CH" to R.drawable.sel_des_alpes_2018_category_lead_left_de,
                    "fr-CH" to R.drawable.sel_des_alpes_2018_category_lead_left_fr,
                    "it-CH" to R.drawable.sel_des_alpes_2018_category_lead_left_it
                ),
                mapOf(
                    "de-CH" to R.drawable.sel_des_alpes_2018_category_lead_right,
                    "fr-CH" to R.drawable.sel_des_alpes_2018_category_lead_right,
                    "it-CH" to R.drawable.sel_des_alpes_2018_category_lead_right
                ),
                emptyMap(),
                "#ffffff",
                mapOf(
                    "de-CH" to "http://go.example/campaign2018de",
                    "fr-CH" to "http://go.example/campaign2018fr",
                    "it-CH" to "http://go.example/campaign2018it"),
                setOf("de-CH", "fr-CH", "it-CH"),
                DateTime.parse("2018-12-01"),
                DateTime.parse("2019-01-01"),
                true
            )
        }
    }
}
