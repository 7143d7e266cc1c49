/*
 * Toolbar activity that shows one of four settings pages in its content frame. The page is chosen
 * by the int extra "SettingsPage", and the toolbar's up arrow acts as back.
 */
package ch.evtevex.bring.activities.settings;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import ch.evtevex.bring.R;
import ch.evtevex.bring.settings.ui.BringMenuFanFragment;
import ch.evtevex.bring.settings.ui.BringMenuHelpFragment;
import ch.evtevex.bring.settings.ui.BringMenuSettingsFragment;
import ch.evtevex.bring.settings.ui.pushchannels.BringPushChannelsFragment;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;

public class BringSettingsActivity extends BringBaseActivity {

    @Override
    protected String getScreenTrackingName() {
        return "/SettingsView";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home and is treated the same as the back
        // button.
        switch (item.getItemId()) {
        case android.R.id.home:
            this.onBackPressed();
            return true;
        default:
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the layout is inflated with AppTheme.
        this.setTheme(R.style.AppTheme);

        setContentView(R.layout.activity_bring_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Turns on the up arrow that onOptionsItemSelected handles.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // The mapping is 0 fan page, 1 settings, 2 help and 3 push channels. When the extra is
        // missing the value is 0, so the fan page shows. An unmapped value such as 7 also falls to
        // the fan page. Each case replaces whatever fragment contentFrame holds.
        switch (getIntent().getIntExtra("SettingsPage", 0)) {
        case 0:
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, new BringMenuFanFragment()).commit();
            break;
        case 1:
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, new BringMenuSettingsFragment()).commit();
            break;
        case 2:
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, new BringMenuHelpFragment()).commit();
            break;
        case 3:
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, new BringPushChannelsFragment()).commit();
            break;
        default:
            getSupportFragmentManager().beginTransaction().replace(R.id.contentFrame, new BringMenuFanFragment()).commit();
            break;
        }

    }
}
