/*
 * Saves and restores the activity's consumedIntent flag in the instance-state Bundle under a key
 * prefixed by this class name, so onResume can tell a first launch from a recreated screen.
 */
package ch.evtevex.bring.activities.templates.templatecreate.selectitem;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BringTemplateSelectItemActivity$$Icepick<T extends BringTemplateSelectItemActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("ch.evtevex.bring.activities.templates.templatecreate.selectitem.BringTemplateSelectItemActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle means there is no saved state, so consumedIntent keeps its default of false
    // and the next resume counts as a first launch.
    if (state == null) {
      return;
    }
    target.consumedIntent = H.getBoolean(state, "consumedIntent");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    super.save(target, state);
    H.putBoolean(state, "consumedIntent", target.consumedIntent);
  }
}
