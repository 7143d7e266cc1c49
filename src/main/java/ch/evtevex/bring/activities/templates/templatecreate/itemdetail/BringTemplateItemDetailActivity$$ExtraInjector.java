/*
 * Copies three required launch extras from source into the target activity's fields. Each is
 * looked up by key through the Dart finder, and an IllegalStateException is thrown as soon as one
 * is null.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;

import com.f2prateek.dart.Dart;

public class BringTemplateItemDetailActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, BringTemplateItemDetailActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "templateItemViewModel");
    // The checks run in order, so a missing extra stops injection with earlier fields already
    // assigned and later ones untouched.
    if (value == null) throw new IllegalStateException("Required extra with key 'templateItemViewModel' for field 'templateItemViewModel' was not found. If this extra is optional add '@Nullable' annotation.");
    target.templateItemViewModel = (TemplateItemViewModel)value;
    value = finder.getExtra(source, "bringListUuid");
    if (value == null) throw new IllegalStateException("Required extra with key 'bringListUuid' for field 'bringListUuid' was not found. If this extra is optional add '@Nullable' annotation.");
    target.bringListUuid = (String)value;
    value = finder.getExtra(source, "templateItemDetailMode");
    if (value == null) throw new IllegalStateException("Required extra with key 'templateItemDetailMode' for field 'templateItemDetailMode' was not found. If this extra is optional add '@Nullable' annotation.");
    // The Integer cast unboxes into the int mode field; a stored value of another type fails here
    // with a ClassCastException.
    target.templateItemDetailMode = (Integer)value;
  }
}
