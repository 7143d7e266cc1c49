/*
 * Builds the Intent that opens BringTemplateSelectItemActivity. forMainIngredient is the only
 * setter and returns AllSet, and only AllSet has build(), so no Intent can be built without the
 * flag that the extra injector requires.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

/**
 * Intent builder for Henson.
 */
public class BringTemplateSelectItemActivity$$IntentBuilder {
    private Intent intent;
    private Bundler bundler;

    public BringTemplateSelectItemActivity$$IntentBuilder(Context context) {
        intent = new Intent(context, BringTemplateSelectItemActivity.class);
        bundler = Bundler.create();
    }

    public AllSet forMainIngredient(boolean forMainIngredient) {
        bundler.put("forMainIngredient", forMainIngredient);

        return new AllSet();
    }


    public class AllSet {
        public Intent build() {
            intent.putExtras(bundler.get());
            return intent;
        }
    }
}
