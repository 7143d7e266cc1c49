// Stand-in for AndroidX Slice's SliceAction (androidx.slice is served by no registry; see README, "Stand-ins").
package androidx.slice.builders;

import android.app.PendingIntent;

import androidx.core.graphics.drawable.IconCompat;

/** A tappable item of a slice: the intent it sends, its icon and title. */
public class SliceAction {
  private final PendingIntent action;
  private final IconCompat icon;
  private final int imageMode;
  private final CharSequence title;

  public SliceAction(PendingIntent action, IconCompat actionIcon, int imageMode, CharSequence actionTitle) {
    this.action = action;
    this.icon = actionIcon;
    this.imageMode = imageMode;
    this.title = actionTitle;
  }

  public PendingIntent getAction() {
    return action;
  }

  public IconCompat getIcon() {
    return icon;
  }

  public int getImageMode() {
    return imageMode;
  }

  public CharSequence getTitle() {
    return title;
  }
}
