/*
 * Builds an Intent that opens BringUserSetupActivity with both required boolean extras. Staged
 * return types force initialSetup and then modalMode to be set before build can be reached, and
 * the values collect in a Bundler that is copied into the intent on build.
 */
package ch.evtevex.bring.activities.login;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class BringUserSetupActivity$$IntentBuilder
{
  private Intent intent;

  private Bundler bundler;

  public AfterSettingInitialSetup initialSetup(boolean value) {
    bundler.put("initialSetup", value);
    return new AfterSettingInitialSetup();
  }

  public class AfterSettingInitialSetup
  {
    public AllSet modalMode(boolean value) {
      bundler.put("modalMode", value);
      return new AllSet();
    }
  }

  public class AllSet
  {
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }

  public BringUserSetupActivity$$IntentBuilder(Context context) {
    bundler = Bundler.create();
    intent = new Intent(context, ch.evtevex.bring.activities.login.BringUserSetupActivity.class);
  }
}
