/*
 * Saves the activity's consumedIntent flag into the instance-state Bundle and reads it back, with
 * helper H prefixing keys with this class's name; both directions also run the parent injector.
 */
package ch.evtevex.bring.activities.templates.templatecreate.itemdetail;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class BringTemplateItemDetailActivity$$Icepick<T extends BringTemplateItemDetailActivity> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("ch.evtevex.bring.activities.templates.templatecreate.itemdetail.BringTemplateItemDetailActivity$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle, as on first creation, leaves the flag at its default false and skips the
    // parent restore as well.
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
