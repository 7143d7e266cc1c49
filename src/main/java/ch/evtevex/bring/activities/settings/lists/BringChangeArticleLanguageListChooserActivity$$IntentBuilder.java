/*
 * Builds an Intent targeting BringChangeArticleLanguageListChooserActivity, with the extras
 * gathered in the bundler attached.
 */
package ch.evtevex.bring.activities.settings.lists;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

/**
 * The builder to start the activity ch.evtevex.bring.activities.settings.lists.BringChangeArticleLanguageListChooserActivity
 *
 * @internal Generated class
 */
public class BringChangeArticleLanguageListChooserActivity$$IntentBuilder {

	private Bundler bundler = Bundler.create();
	private Intent intent;


	public BringChangeArticleLanguageListChooserActivity$$IntentBuilder(Context context) {
		intent = new Intent(context, BringChangeArticleLanguageListChooserActivity.class);
	}

	/**
	 * Each call puts the bundler's current extras onto the same Intent instance and returns it.
	 */
	public Intent build() {
		intent.putExtras(bundler.get());
		return intent;
	}
}
