/*
 * Pulls campaign tracking values from a deep-link Intent in fragment arguments or from a plain
 * string argument.
 */
package ch.evtevex.bring.utils

import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

/**
 * Extracts bring_campaign from two different potential spots and then returns the campaign parameter if found.
 */
fun extractBringCampaignFromFragment(fragment: Fragment, key: String): String? {
    val intent = fragment.arguments?.get(key) as? Intent
    // With an Intent present, its URI alone decides; the plain argument is ignored.
    return if (intent != null) {
        extractBringCampaignParametersFromUri(intent.data)?.campaign
    } else {
        fragment.arguments?.getString("bring_campaign")
    }
}

fun extractBringCampaignParametersFromUri(uri: Uri?): BringCampaignParameters? {
    val campaign = uri?.getQueryParameter("bring_campaign")
    val source = uri?.getQueryParameter("bring_source")
    val medium = uri?.getQueryParameter("bring_medium")
    // Null only if all three are missing or blank; otherwise values pass through unchanged, so
    // ?bring_source=mail yields (null, mail, null).
    if ((campaign == null || campaign.isBlank()) && (source == null || source.isBlank()) && (medium == null || medium.isBlank())) {
        return null
    }

    return BringCampaignParameters(
            campaign,
            source,
            medium
    )
}
