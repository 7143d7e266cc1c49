/*
 * Builds the Intent that starts BringChangePasswordActivity, copying in the extras held by a
 * Henson Bundler; nothing here adds extras, so the bundle stays empty.
 */
package ch.evtevex.bring.activities;

import com.f2prateek.dart.henson.Bundler;

public class BringChangePasswordActivity$$IntentBuilder {
  private Bundler bundler = Bundler.create();

  private android.content.Intent intent;

  public BringChangePasswordActivity$$IntentBuilder(android.content.Context context) {
    intent = new android.content.Intent(context, ch.evtevex.bring.activities.BringChangePasswordActivity.class);
  }

  public android.content.Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
