/*
 * Builds the activity's launch Intent as a chain of stages. Each setter stores one extra in a
 * shared Bundler and returns the next stage, so callers must set the list uuid, mode and item view
 * model in that order before build() becomes reachable. The keys match those the extra injector
 * reads.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import android.content.Context;
import android.content.Intent;

import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;

import com.f2prateek.dart.henson.Bundler;

public class BringTemplateItemDetailActivity$$IntentBuilder {
  private Intent intent;
  /**
   * A single Bundler is shared by the inner stage classes, which write into it through the outer
   * instance.
   */
  private Bundler bundler = Bundler.create();

  public BringTemplateItemDetailActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, BringTemplateItemDetailActivity.class);
  }

  public BringTemplateItemDetailActivity$$IntentBuilder.AfterSettingBringListUuid bringListUuid(String value) {
    bundler.put("bringListUuid", value);
    return new BringTemplateItemDetailActivity$$IntentBuilder.AfterSettingBringListUuid();
  }

  public class AfterSettingBringListUuid {
    public BringTemplateItemDetailActivity$$IntentBuilder.AfterSettingTemplateItemDetailMode templateItemDetailMode(int value) {
      bundler.put("templateItemDetailMode", value);
      return new BringTemplateItemDetailActivity$$IntentBuilder.AfterSettingTemplateItemDetailMode();
    }
  }

  public class AfterSettingTemplateItemDetailMode {
    public BringTemplateItemDetailActivity$$IntentBuilder.AllSet templateItemViewModel(
        TemplateItemViewModel value) {
      bundler.put("templateItemViewModel", value);
      return new BringTemplateItemDetailActivity$$IntentBuilder.AllSet();
    }
  }

  public class AllSet {
    public Intent build() {
      // Extras reach the intent only here, so a chain that stops before build leaves the intent
      // without them.
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
