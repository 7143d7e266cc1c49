/*
 * Lists every stored user preference as a title-and-value pair, for inspection. onCreate reads a
 * snapshot of the preferences behind the injected BringUserSettings. For each entry it adds a
 * styled key TextView and a padded value TextView to the settings LinearLayout. Tapping a value
 * copies it to the clipboard with a snackbar. System insets are applied to the toolbar and list
 * only after the rows are built.
 */
package ch.evtevex.bring.settings.ui.activities.dev

import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.base.extensions.showSnackAndCopyToClipboard
import ch.evtevex.bring.base.extensions.underlineify
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.utils.extensions.dip2px
import ch.evtevex.common.presentation.InsetApplyMode
import ch.evtevex.common.presentation.applySystemInset
import ch.evtevex.common.presentation.applySystemInsetsAsPadding
import javax.inject.Inject

class BringCurrentUserSettingsActivity : BringBaseActivity() {

    @Inject
    lateinit var bringUserSettings: BringUserSettings

    override val screenTrackingName = "/CurrentUserSettingsView"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_current_user_settings)

        setDefaultToolbar()

        val layout: LinearLayout = findViewById(R.id.settings)
        // Clears whatever the layout inflated with, so only the generated rows remain.
        layout.removeAllViews()
        val paddingBottom = dip2px(16)
        val paddingTop = dip2px(4)

        // toMap copies the entries first, so preference changes during the loop do not affect what
        // is shown; an empty preference file just leaves the list empty.
        for ((key, value) in bringUserSettings.preferences.preferences.all.toMap()) {
            val keyTextView = TextView(this)
            // Turns a "some-pref-key" into a readable, capitalized title
            keyTextView.text = key.split("-").joinToString(separator = " ") { part -> part.replaceFirstChar { it.uppercase() } }
            keyTextView.setTextAppearance(R.style.TextAppearance_Title4)
            keyTextView.underlineify()
            layout.addView(keyTextView)

            val valueTextView = TextView(this)
            // A null entry shows the placeholder instead of the text "null"; other types such as a
            // string set appear through their toString.
            val valueString: String = value?.toString() ?: "<no value>"
            valueTextView.text = valueString
            // Keeps the horizontal padding but sets 4dp above and 16dp below, which visually ties
            // each value to its title and spaces it from the next key.
            valueTextView.setPadding(valueTextView.paddingLeft, paddingTop, valueTextView.paddingRight, paddingBottom)
            valueTextView.setOnClickListener {
                // The same string that is displayed is copied, so the placeholder is copied for
                // null values.
                showSnackAndCopyToClipboard(layout, "Value", valueString)
            }
            layout.addView(valueTextView)
        }
        findViewById<Toolbar>(R.id.toolbar).applySystemInset(this@BringCurrentUserSettingsActivity)
        findViewById<LinearLayout>(R.id.settings).applySystemInsetsAsPadding(InsetApplyMode.BOTTOM)
    }
}
