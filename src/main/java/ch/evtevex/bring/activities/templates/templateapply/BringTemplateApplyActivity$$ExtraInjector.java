/*
 * Copies the required template-apply payload from an activity's extras into its
 * bringTemplateApplyIntentData field, and throws when that extra is absent.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import com.f2prateek.dart.Dart;

public class BringTemplateApplyActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, BringTemplateApplyActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "bringTemplateApplyIntentData");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'bringTemplateApplyIntentData' for field 'bringTemplateApplyIntentData' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast throws ClassCastException if the extra holds some other type.
    target.bringTemplateApplyIntentData = (ch.evtevex.bring.activities.templates.templateapply.BringTemplateApplyIntentData) object;
  }
}
