/*
 * Creates the Intent that opens BringTemplateCreateActivity, with an empty Bundler to hold its
 * extras.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class BringTemplateCreateActivity$$IntentBuilder {
  private Intent intent;
  private Bundler bundler;

  public BringTemplateCreateActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, BringTemplateCreateActivity.class);
    bundler = Bundler.create();
  }

  /**
   * Copies the bundler's extras into the intent and returns that same Intent object each time, not
   * a copy.
   */
  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
