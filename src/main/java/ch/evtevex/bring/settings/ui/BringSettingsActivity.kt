/*
 * Hosts one settings page chosen by an integer intent extra, placing the matching fragment into
 * the content frame and applying system insets to the toolbar.
 */
package ch.evtevex.bring.settings.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import ch.evtevex.bring.R
import ch.evtevex.bring.base.base.BringBaseActivity
import ch.evtevex.bring.settings.ui.pushchannels.BringPushChannelsFragment
import ch.evtevex.common.presentation.applySystemInset

class BringSettingsActivity : BringBaseActivity() {
    /**
     * Screen name passed to the base activity for screen tracking.
     */
    override val screenTrackingName: String = "/SettingsView"

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bring_settings)
        setDefaultToolbar()

        // A value of 1 opens menu settings and 2 opens push channels; a missing extra defaults to
        // 0, and any other value opens the fan corner.
        when (intent.getIntExtra("SettingsPage", 0)) {
            1 -> {
                val menuSettings = BringMenuSettingsFragment()
                // replace runs on every onCreate, so any fragment already in the frame is swapped
                // for a new one.
                supportFragmentManager.commit { replace(R.id.contentFrame, menuSettings) }
            }

            2 -> {
                val pushChannelsFragment = BringPushChannelsFragment()
                supportFragmentManager.commit { replace(R.id.contentFrame, pushChannelsFragment) }
            }

            else -> {
                val menuFan = BringMenuFanFragment()
                supportFragmentManager.commit { replace(R.id.contentFrame, menuFan) }
            }
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        // Runs after setContentView, since the toolbar view must exist before the inset is
        // applied.
        toolbar.applySystemInset(this)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up button is routed to back navigation and reported as handled; other
        // items go to the base class.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
