/*
 * Copies four required extras (mode, outputImage, cropAspectX, cropAspectY) from a source into the
 * chooser activity's fields, in that order. Any missing key throws IllegalStateException at once,
 * so fields copied before it stay set and later ones keep their old values.
 */
package ch.evtevex.bring.activities;

import android.net.Uri;

import com.f2prateek.dart.Dart;

public class BringImageChooserActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, BringImageChooserActivity target, Object source) {
    Object value = null;
    value = finder.getExtra(source, "mode");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'mode' for field 'mode' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast unboxes the stored Integer; an extra of another type would throw ClassCastException
    // here.
    target.mode = (int) value;
    value = finder.getExtra(source, "outputImage");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'outputImage' for field 'outputImage' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.outputImage = (Uri) value;
    value = finder.getExtra(source, "cropAspectX");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'cropAspectX' for field 'cropAspectX' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.cropAspectX = (int) value;
    value = finder.getExtra(source, "cropAspectY");
    if (null == value) {
      throw new IllegalStateException("Required extra with key 'cropAspectY' for field 'cropAspectY' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.cropAspectY = (int) value;
  }
}
