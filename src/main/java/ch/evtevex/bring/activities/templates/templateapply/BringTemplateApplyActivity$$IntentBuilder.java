/*
 * Builds the intent that starts BringTemplateApplyActivity. The constructor sets the target class,
 * and the one required step stores the payload in a Bundler. That step returns an AllSet, the only
 * type with build, so a caller can't build an intent without the payload.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

// ACTIVITY INTENT BINDER

public class BringTemplateApplyActivity$$IntentBuilder {
  private Intent intent;
  private Bundler bundler = Bundler.create();

  public BringTemplateApplyActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyActivity.class);
  }

  public BringTemplateApplyActivity$$IntentBuilder.AllSet bringTemplateApplyIntentData(BringTemplateApplyIntentData bringTemplateApplyIntentData) {
    bundler.put("bringTemplateApplyIntentData", bringTemplateApplyIntentData);
    return new BringTemplateApplyActivity$$IntentBuilder.AllSet();
  }

  public class AllSet {

    public Intent build() {
      // The bundled payload is copied into the intent only when build is called.
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
