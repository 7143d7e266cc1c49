/*
 * Copies the required "templateImportParameters" extra from the source into the activity's field.
 * It throws IllegalStateException when the extra is absent, so a missing extra fails at injection
 * time and not later.
 */
package ch.evtevex.bring.activities.templates.templateimport;

import com.f2prateek.dart.Dart;

@SuppressWarnings("ALL")
public class BringTemplateImportActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, BringTemplateImportActivity target, Object source) {
    Object value = finder.getExtra(source, "templateImportParameters");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'templateImportParameters' for field 'templateImportParameters' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.templateImportParameters = (ch.evtevex.bring.activities.templates.templateimport.BringTemplateImportParameters) value;
  }
}
