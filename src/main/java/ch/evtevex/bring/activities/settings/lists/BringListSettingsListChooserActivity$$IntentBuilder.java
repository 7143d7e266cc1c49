/*
 * Builds an explicit Intent that opens the list chooser activity, with extras gathered in a
 * Bundler and copied into the Intent by build().
 */
package ch.evtevex.bring.activities.settings.lists;

public class BringListSettingsListChooserActivity$$IntentBuilder {
    private android.content.Intent intent;

    private com.f2prateek.dart.henson.Bundler bundler = com.f2prateek.dart.henson.Bundler.create();

    public BringListSettingsListChooserActivity$$IntentBuilder(android.content.Context context) {
        intent = new android.content.Intent(context, ch.evtevex.bring.activities.settings.lists.BringListSettingsListChooserActivity.class);
    }

    public android.content.Intent build() {
        // putExtras copies the bundle's entries into this Intent's extras, and the same Intent
        // object is returned on every call.
        intent.putExtras(bundler.get());
        return intent;
    }
}
