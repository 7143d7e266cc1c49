/*
 * Checks that extractBringCampaignParametersFromUri reads bring_campaign and bring_source from a
 * uri's query into BringCampaignParameters, and gives null for a uri without them, with only blank
 * values, or for no uri at all.
 */
package ch.evtevex.bring.utils

import android.app.Application
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Robolectric supplies a working android.net.Uri; the plain Application takes the place of the
 * app's own, so the app's startup code does not run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BringCampaignDeeplinkExtractorTest {

    @Test
    fun campaignParametersAreReadFromTheQuery() {
        val parameters = extractBringCampaignParametersFromUri(
            Uri.parse("https://example.test/internal/view/main?bring_campaign=spring&bring_source=mail")
        )
        // The third field stays null because the query has no further campaign parameter.
        assertEquals(BringCampaignParameters("spring", "mail", null), parameters)
    }

    @Test
    fun noParametersOrOnlyBlankOnesGiveNull() {
        assertNull(extractBringCampaignParametersFromUri(Uri.parse("https://example.test/internal/view/main")))
        // %20 decodes to a space, so a blank campaign beside an empty source still counts as no
        // parameters.
        assertNull(extractBringCampaignParametersFromUri(Uri.parse("https://example.test/x?bring_campaign=%20&bring_source=")))
        assertNull(extractBringCampaignParametersFromUri(null))
    }
}
