/*
 * Builds an explicit Intent that starts the template image selection activity. build copies the
 * bundler's extras, none of which are set here, into that Intent and returns the same Intent
 * object on each call.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectimage;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class BringTemplateSelectImageActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public BringTemplateSelectImageActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, BringTemplateSelectImageActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
