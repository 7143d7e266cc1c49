/*
 * Lets the user pick the article catalog language for one list, whose UUID arrives in the intent
 * extra listUuid. onCreate fills a ListView with localized locale names in supported-locale order
 * and checks the row for the list's current language. A click asks the settings store to change
 * the list catalog, and the screen closes once the backend answers, whether it succeeds or fails.
 * On success for the list matching nordaDexListUUID, the app-wide language, the model and the sync
 * are also updated.
 */
package ch.evtevex.bring.activities.settings.lists;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import ch.evtevex.bring.activities.ProgressBarComposeable;
import ch.evtevex.bring.base.R;
import ch.evtevex.bring.base.activities.base.BringBaseActivity;
import ch.evtevex.bring.base.helpers.UiUtil;
import ch.evtevex.bring.catalog.BringLocalizationSystem;
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringModelResetter;
import ch.evtevex.bring.lib.rest.service.BringListSyncManager;
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore;
import ch.evtevex.bring.lib.utils.rx.ApplySchedulers;

import com.google.common.collect.Lists;
import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class BringChangeArticleLanguageActivity extends BringBaseActivity {

	@Inject BringLocalUserSettingsStore bringLocalUserSettingsStore;
	@Inject BringUserSettings bringUserSettings;
	@Inject BringLocalizationSystem bringLocalizationSystem;
	@Inject BringModelResetter bringModelResetter;
	@Inject BringListSyncManager bringListSyncManager;
	@Inject Bus bus;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow reports android.R.id.home and acts like back; any other item goes
		// to the base class.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bring_change_article_language);

		Toolbar toolbar = findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);

		overridePendingTransition(R.anim.anim_in, R.anim.anim_out);

		// Copied into a list so that indexOf and get can map between a locale and its row
		// position.
		List<String> supportedLocales = Lists.newArrayList(BringLocalizationSystem.Companion.getSupportedLocales());

		ListView listView = findViewById(ch.evtevex.bring.R.id.bringChangeArticleLanguageListView);
		String listUuid = getIntent().getStringExtra("listUuid");

		String articleLanguage = bringLocalUserSettingsStore.getListArticleLanguage(listUuid);
		// indexOf yields -1 when the stored language is not among the supported locales.
		int currentSelectedItem = supportedLocales.indexOf(articleLanguage);

		// Built in the same order as supportedLocales, so row N shows the name for
		// supportedLocales.get(N); a click on row 2, for example, sends the third locale.
		List<String> localizedNames = new ArrayList<>();
		for (String localeIdentifyer : supportedLocales) {
			localizedNames.add(getString(UiUtil.getIdForStringResource(this, localeIdentifyer)));
		}

		listView.setAdapter(new ArrayAdapter<>(this, R.layout.view_bring_simple_list_item,
				localizedNames.toArray(new String[localizedNames.size()])));
		listView.setOnItemClickListener((parent, item, position, id) -> listView.post(() -> {
			item.setSelected(true);
			String selectedLocale = supportedLocales.get(position);
			// The request runs through the shared schedulers and a composer that shows a progress
			// bar and an error toast, and the subscription is handed to addDisposable.
			addDisposable(bringLocalUserSettingsStore.changeListCatalog(listUuid, selectedLocale)
					.compose(ApplySchedulers.applySchedulersSingle2())
					.compose(ProgressBarComposeable.progressBarAndErrorToastSingle2(BringChangeArticleLanguageActivity.this))
					.subscribe(jsonObject -> {
						Timber.i("set article language to %s on backend", selectedLocale);

						BringGoogleAnalyticsTracker.sTrackEvent("changeArticleLanguage", selectedLocale);

						// Only for the list returned by nordaDexListUUID does the active language
						// switch, the model reset and a list sync start, in that order.
						if (listUuid.equals(bringUserSettings.nordaDexListUUID())) {
							bringLocalizationSystem.setCurrentActiveLanguage(selectedLocale);
							bringModelResetter.resetBringModel();
							bringListSyncManager.startSync();
						}

						onBackPressed();
					}, throwable -> {
						Timber.e(throwable, "failed to set list catalog language on backend");
						onBackPressed();
					}));
		}));

		listView.setItemChecked(currentSelectedItem, true);
	}

	@Override
	protected String getScreenTrackingName() {
		return "/ChangeArticleLanguageView";
	}

}
