/*
 * Shows a list of tutorial tip titles and opens a dialog with the matching tip text when a row is
 * tapped. The title and text come from two string arrays that are indexed by the same list
 * position, so both arrays must be in the same order and of the same length. Each tap also logs a
 * tracking event labelled with the tip title.
 */
package ch.evtevex.bring.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import ch.evtevex.bring.base.R;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.base.views.BringDialog;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.widgets.StableArrayAdapter;

import com.google.common.collect.Lists;

import java.util.List;

/**
 * Diese Activity zeigt das Tutorial für Bring an.
 */

public class BringTutorialActivity extends BringBaseActivity implements AdapterView.OnItemClickListener {

	private List<String> tippsTitel;

	private List<String> tippsText;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up button behaves like back.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bring_simple_listview_with_title);
		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		overridePendingTransition(R.anim.anim_in, R.anim.anim_out);

		// The title view and the list view are looked up through other modules' R classes.
		TextView tvTitle = findViewById(ch.evtevex.bring.wallet.R.id.tvTitle);
		tvTitle.setText(R.string.TIPPS_TITLE);
		final ListView lvList = (ListView) findViewById(ch.evtevex.bring.R.id.lvList);

		// Copies the titles into a list that the adapter and onItemClick share, so a row position
		// selects the same entry in both arrays.
		tippsTitel = Lists.newArrayList(getResources().getStringArray(R.array.tipps_titel));
		tippsText = Lists.newArrayList(getResources().getStringArray(R.array.tipps_text));

		lvList.setOnItemClickListener(this);

		lvList.setAdapter(new StableArrayAdapter(this, R.layout.view_bring_simple_list_item, tippsTitel));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The null callback is cast to Function1 so that the Kotlin builder overload is chosen,
		// and the primary button gets no extra action.
		new BringDialog.DialogBuilder(this).setTitle(tippsTitel.get(position)).setMessage(tippsText.get(position)).setPrimaryButton(ch.evtevex.bring.lib.R.string.OK_GREAT, (kotlin.jvm.functions.Function1<com.afollestad.materialdialogs.MaterialDialog, kotlin.Unit>) null).show();

		// The event label is the tapped tip's title.
		BringGoogleAnalyticsTracker.sTrackEvent("showTutorial", tippsTitel.get(position));
	}

	@Override
	protected String getScreenTrackingName() {
		// Screen name used for tracking this activity.
		return "/TutorialView";
	}

}
