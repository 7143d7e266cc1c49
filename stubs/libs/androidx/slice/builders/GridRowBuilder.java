// Stand-in for AndroidX Slice's GridRowBuilder (androidx.slice is served by no registry; see README, "Stand-ins").
package androidx.slice.builders;

import android.app.PendingIntent;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A row of cells side by side. */
public class GridRowBuilder {
  private final List<CellBuilder> cells = new ArrayList<>();

  public GridRowBuilder addCell(CellBuilder builder) {
    cells.add(builder);
    return this;
  }

  public List<CellBuilder> getCells() {
    return Collections.unmodifiableList(cells);
  }

  /** One cell: images and texts, and the intent sent when it is tapped. */
  public static class CellBuilder {
    private final List<IconCompat> images = new ArrayList<>();
    private final List<Integer> imageModes = new ArrayList<>();
    private final List<CharSequence> texts = new ArrayList<>();
    private CharSequence titleText;
    private PendingIntent contentIntent;

    public CellBuilder addImage(IconCompat image, int imageMode) {
      images.add(image);
      imageModes.add(imageMode);
      return this;
    }

    public CellBuilder addText(CharSequence text) {
      texts.add(text);
      return this;
    }

    public CellBuilder addTitleText(CharSequence text) {
      this.titleText = text;
      return this;
    }

    public CellBuilder setContentIntent(PendingIntent intent) {
      this.contentIntent = intent;
      return this;
    }

    public List<IconCompat> getImages() {
      return Collections.unmodifiableList(images);
    }

    public List<Integer> getImageModes() {
      return Collections.unmodifiableList(imageModes);
    }

    public List<CharSequence> getTexts() {
      return Collections.unmodifiableList(texts);
    }

    public CharSequence getTitleText() {
      return titleText;
    }

    public PendingIntent getContentIntent() {
      return contentIntent;
    }
  }
}
