/*
 * Copies the required boolean "forMainIngredient" extra from the launch source into the activity
 * field through Dart's finder, and throws IllegalStateException when the extra is missing, so
 * onCreate can always read it.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem;

import com.f2prateek.dart.Dart;

public class BringTemplateSelectItemActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, BringTemplateSelectItemActivity target, Object source) {
        Object temp;

        temp = finder.getExtra(source, "forMainIngredient");
        if (temp == null) {
            throw new IllegalStateException("Required extra with key 'forMainIngredient' for field 'forMainIngredient' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.forMainIngredient = (Boolean) temp;
    }
}
