/*
 * Explains push notifications and lets the user turn them on. OK activates a PushActivator for the
 * application and then opens BringSendNotificationActivity, while the back button and the action
 * bar home both go through onBackPressed.
 */
package ch.evtevex.bring.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.helpers.PushActivator;

public class BringPushActivatorActivity extends BringBaseActivity {

    BringApplication bringApplication;

    /**
     * Back button handler with the same effect as the system back key.
     */
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the application class to be BringApplication and fails with
        // ClassCastException otherwise.
        bringApplication = (BringApplication) getApplication();

        setContentView(R.layout.activity_bring_push_activator);
        applyDefaultFont(new int[] {
                R.id.pushText, R.id.pushBackButton, R.id.pushOkButton
        });

        g().b(true);
        g().a(true);

    }

    public void onOKClick(View view) {
        // Activation runs before navigation, so the next screen starts with push already
        // requested.
        new PushActivator(bringApplication).activate();

        Intent sendIntent = new Intent(this, BringSendNotificationActivity.class);
        // drop the activities above an existing instance
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(sendIntent);

        // Must follow startActivity to replace the default transition of that launch.
        overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean superHandled;
        switch (item.getItemId()) {
        case android.R.id.home:
            onBackPressed();
            superHandled = true;
            break;
        default:
            superHandled = super.onOptionsItemSelected(item);
        }
        return superHandled;
    }

}
