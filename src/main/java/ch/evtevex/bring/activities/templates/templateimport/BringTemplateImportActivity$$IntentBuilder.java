/*
 * Builds the explicit Intent that starts the template import activity. build is reachable only
 * through AllSet, so the caller must set templateImportParameters first.
 */
package ch.evtevex.bring.activities.templates.templateimport;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

@SuppressWarnings("ALL")
public class BringTemplateImportActivity$$IntentBuilder {

  private Bundler bundler = Bundler.create();

  private Intent intent;

  public BringTemplateImportActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, BringTemplateImportActivity.class);
  }

  public AllSet templateImportParameters(BringTemplateImportParameters value) {
    bundler.put("templateImportParameters", value);
    return new AllSet();
  }

  public class AllSet {

    public Intent build() {
      // The bundled extras reach the intent only at build time.
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
