/*
 * Builds the fan corner and about screen from a preference XML and wires each entry's click to an
 * action. Social entries log an analytics event, then try the matching installed app and otherwise
 * open a web page. The version entry shows the version text and counts clicks, and a location
 * lookup decides whether the post logo is revealed. Listeners are attached in onCreate after the
 * base call, using preferences loaded by onCreatePreferences.
 */
package ch.evtevex.bring.settings.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.core.net.toUri
import androidx.preference.Preference
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBasePreferenceFragment
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.location.BringLocationProvider
import ch.evtevex.bring.tracking.tracker.BringFirebaseAnalyticsTracker
import ch.evtevex.bring.utils.getVersionCode
import ch.evtevex.bring.utils.getVersionName
import javax.inject.Inject

class BringMenuFanFragment : BringBasePreferenceFragment() {
    /**
     * Used only to log a category/action event before opening a social app or the website.
     */
    @Inject
    lateinit var googleAnalyticsTracker: BringFirebaseAnalyticsTracker

    /**
     * Read once in onCreate to decide whether the post logo is shown.
     */
    @Inject
    lateinit var locationProvider: BringLocationProvider

    // Counts how often the about-version entry was clicked. After 10 clicks, the MADE_WITH_LOVE message is shown.
    var versionToDevMenuClickCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set correct title
        activity?.title = getString(R.string.FAN_CORNER)

        // fan - facebook
        findPreference<Preference>("bringMenuFan_facebook")?.setOnPreferenceClickListener {
            googleAnalyticsTracker.trackGAEvent("BringFanEcke", "ShowFacebook", null)
            // Tries the full app first, then the lite app, and the Elvis falls back only when the
            // first lookup yields null.
            val intent = activity?.packageManager?.getLaunchIntentForPackage("com.facebook.katana")
                ?: activity?.packageManager?.getLaunchIntentForPackage("com.facebook.lite")
            if (intent != null) {
                // The launch intent is reused with a VIEW action and the page URI, so the
                // installed app opens the page instead of its start screen.
                intent.action = Intent.ACTION_VIEW
                intent.data = "ic_facebook://page/123456789012345".toUri()
                startActivity(intent)
            } else {
                // When neither app is installed, the page opens through the URL helper.
                BringOpenUrlHelper.openUrl(requireActivity(), "https://www.facebook.com/ExampleAppPage")
            }
            // Returning true marks the click as handled.
            true
        }

        // fan - tiktok
        findPreference<Preference>("bringMenuFan_tiktok")?.setOnPreferenceClickListener {
            googleAnalyticsTracker.trackGAEvent("BringFanEcke", "ShowTikTok", null)
            // Only one app package is tried here, and the browser is used if it is absent.
            val intent = activity?.packageManager?.getLaunchIntentForPackage("com.zhiliaoapp.musically")
            if (intent != null) {
                intent.action = Intent.ACTION_VIEW
                intent.data = "https://www.tiktok.com/@example_app ".toUri()
                startActivity(intent)
            } else {
                BringOpenUrlHelper.openUrl(requireActivity(), "https://www.tiktok.com/@example_app ")
            }

            true
        }

        // fan - instagram
        findPreference<Preference>("bringMenuFan_insta")?.setOnPreferenceClickListener {
            googleAnalyticsTracker.trackGAEvent("BringFanEcke", "ShowInstagram", null)
            val intent = activity?.packageManager?.getLaunchIntentForPackage("com.instagram.android")
            if (intent != null) {
                intent.action = Intent.ACTION_VIEW
                // The /_u/ path form is used when the app is installed, and the plain profile URL
                // is used otherwise.
                intent.data = "http://instagram.com/_u/example_app".toUri()
                startActivity(intent)
            } else {
                BringOpenUrlHelper.openUrl(requireActivity(), "https://www.instagram.com/example_app/")
            }

            true
        }

        // fan - website
        findPreference<Preference>("bringMenuFan_web")?.setOnPreferenceClickListener {
            googleAnalyticsTracker.trackGAEvent("BringFanEcke", "ShowWeb", null)
            BringOpenUrlHelper.openUrl(requireActivity(), getString(R.string.ABOUT_VISIT_WEBSITE_URL))
            true
        }

        // about - version info
        val version = requireContext().getVersionName() + '-' + requireContext().getVersionCode()
        findPreference<Preference>("bringMenuAbout_version")?.apply {
            summary = version
            this.setOnPreferenceClickListener {
                versionToDevMenuClickCount++
                if (versionToDevMenuClickCount == 10) {
                    Toast.makeText(activity, getString(R.string.MADE_WITH_LOVE), Toast.LENGTH_SHORT).show()
                }
                true
            }
        }

        // about - copyright info
        findPreference<Preference>("bringMenuAbout_copyright")?.apply {
            setOnPreferenceClickListener {
                BringOpenUrlHelper.openUrl(requireActivity(), getString(R.string.ABOUT_COPYRIGHT_URL))
                true
            }
        }

        // about - terms info
        findPreference<Preference>("bringMenuAbout_terms")?.apply {
            setOnPreferenceClickListener {
                BringOpenUrlHelper.openUrl(requireActivity(), getString(R.string.ABOUT_LEGAL_TERMS_URL))
                true
            }
        }

        // about - privacy info
        findPreference<Preference>("bringMenuAbout_privacy")?.apply {
            setOnPreferenceClickListener {
                BringOpenUrlHelper.openUrl(requireActivity(), getString(R.string.ABOUT_LEGAL_PRIVACY_URL))
                true
            }
        }

        // The country value is compared against the two-letter code CH below.
        val country = locationProvider.country

        // post logo is only shown in Switzerland
        val postLogoPref = findPreference<Preference>("bringMenuAbout_post_logo")
        // Only sets the logo visible; outside CH it is not hidden here, so its visibility stays as
        // set in the XML.
        if (country == "CH") {
            postLogoPref?.isVisible = true
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Loads the about XML that every findPreference lookup in onCreate depends on.
        addPreferencesFromResource(R.xml.preferences_about)
    }
}
