/*
 * Shows the injected user settings in a TextView, as the single string from
 * getAllSettingsAsString, and gives a fixed screen tracking name.
 */
package ch.evtevex.bring.activities.dev;

import android.os.Bundle;
import android.widget.TextView;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.lib.helpers.BringUserSettings;

import javax.inject.Inject;

public class BringCurrentUserSettings extends BringBaseActivity
{
	@Inject
	BringUserSettings bringUserSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		((BringApplication)getApplication()).inject(this);
		setContentView(R.layout.activity_current_user_settings);
		TextView textView = (TextView) findViewById(R.id.currentSettings);
		textView.setText(bringUserSettings.getAllSettingsAsString());

	}

	@Override
	protected String getScreenTrackingName()
	{
		return "/CurrentUserSettingsView";
	}
}
