/*
 * Lists every article language with a localized display name so the user can pick the article
 * language for one shopping list. The list id comes from the "listUuid" intent extra. The user's
 * current language for that list is pre-checked. Taps go to ArticleLanguageClickListener along
 * with the raw language codes and the list id.
 */
package ch.evtevex.bring.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.helpers.BringUtils;
import ch.evtevex.bring.localization.LocalizationSystem;

import java.util.ArrayList;
import java.util.List;

public class BringChangeArticleLanguageActivity extends BringBaseActivity {

	private static final String logTag = BringChangeArticleLanguageActivity.class.getSimpleName();

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		g().b(true);
		g().a(true);

		overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
		setContentView(R.layout.activity_bring_change_article_language);

		final List<String> languages = LocalizationSystem.getArticleLanguages();

		final ListView languageListView = (ListView) findViewById(R.id.bringChangeArticleLanguageListView);

		// get the id of the list, which should change language
		final String listIdentifier = getIntent().getStringExtra("listUuid");

		// get the currently enabled language for that list
		final String currentArticleLanguage = getUserSettings().getArticleLanguage(listIdentifier);
		// indexOf returns -1 when the stored language is not among the article languages; that -1
		// is passed on unchanged to setItemChecked.
		final int currentlyEnabledPos = languages.indexOf(currentArticleLanguage);

		//init list adapter
		final List<String> localizedLanguages = new ArrayList<String>();
		// Display names are added in the same order as the language codes, so adapter position i
		// always corresponds to languages.get(i) in the click listener.
		for (final String articleLanguage : languages) {
			final int srcResId = BringUtils.getLanguageNameResId(this, articleLanguage);
			localizedLanguages.add(getString(srcResId));
		}
		final ArrayAdapter<String> languageListAdapter = new ArrayAdapter<String>(this, R.layout.view_bring_simple_list_item, localizedLanguages.toArray(new String[localizedLanguages.size()]));
		languageListView.setAdapter(languageListAdapter);

		languageListView.setOnItemClickListener(new ArticleLanguageClickListener(this, languages, listIdentifier));
		// Checking happens after the adapter is attached, so the position refers to the rows just
		// created.
		languageListView.setItemChecked(currentlyEnabledPos, true);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean wasHandled;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			wasHandled = true;
			break;
		default:
			wasHandled = super.onOptionsItemSelected(item);
			break;
		}
		return wasHandled;
	}

}
