/*
 * Builds the intent that starts the image chooser. Each setter returns an object whose only method
 * is the next setter, so build can only be reached after cropAspectX, cropAspectY, mode and
 * outputImage have all been given, in that order. These are the four keys the extra injector
 * treats as required.
 */
package ch.evtevex.bring.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.f2prateek.dart.henson.Bundler;

public class BringImageChooserActivity$$IntentBuilder {
  private Intent intent;

  /**
   * One bundle is shared by every stage object, because the stages are inner classes that write
   * into their outer builder.
   */
  private Bundler bundler = Bundler.create();

  public BringImageChooserActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, BringImageChooserActivity.class);
  }

  public BringImageChooserActivity$$IntentBuilder.AfterSettingCropAspectX cropAspectX(int value) {
    bundler.put("cropAspectX", value);
    return new BringImageChooserActivity$$IntentBuilder.AfterSettingCropAspectX();
  }

  public class AfterSettingCropAspectX {
    public BringImageChooserActivity$$IntentBuilder.AfterSettingCropAspectY cropAspectY(int value) {
      bundler.put("cropAspectY", value);
      return new BringImageChooserActivity$$IntentBuilder.AfterSettingCropAspectY();
    }
  }

  public class AfterSettingCropAspectY {
    public BringImageChooserActivity$$IntentBuilder.AfterSettingMode mode(int value) {
      bundler.put("mode", value);
      return new BringImageChooserActivity$$IntentBuilder.AfterSettingMode();
    }
  }

  public class AfterSettingMode {
    public BringImageChooserActivity$$IntentBuilder.AllSet outputImage(Uri value) {
      bundler.put("outputImage", value);
      return new BringImageChooserActivity$$IntentBuilder.AllSet();
    }
  }

  public class AllSet {
    public Intent build() {
      // build copies the collected extras onto the same intent object each time it is called.
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
