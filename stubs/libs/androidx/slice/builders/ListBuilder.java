// Stand-in for AndroidX Slice's ListBuilder (androidx.slice is served by no registry; see README, "Stand-ins").
package androidx.slice.builders;

import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;

import androidx.slice.Slice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Builds a list slice: an optional header followed by rows and grid rows. */
public class ListBuilder {

  public static final long INFINITY = -1L;

  public static final int ICON_IMAGE = 0;
  public static final int SMALL_IMAGE = 1;
  public static final int LARGE_IMAGE = 2;

  private final Context context;
  private final Uri uri;
  private final long ttl;
  private Integer accentColor;
  private HeaderBuilder header;
  private final List<Object> rows = new ArrayList<>();
  private PendingIntent seeMoreAction;

  public ListBuilder(Context context, Uri uri, long ttl) {
    this.context = context;
    this.uri = uri;
    this.ttl = ttl;
  }

  public ListBuilder setAccentColor(int color) {
    this.accentColor = color;
    return this;
  }

  public ListBuilder setHeader(HeaderBuilder builder) {
    this.header = builder;
    return this;
  }

  public ListBuilder addRow(RowBuilder builder) {
    rows.add(builder);
    return this;
  }

  public ListBuilder addGridRow(GridRowBuilder builder) {
    rows.add(builder);
    return this;
  }

  /** The intent a host sends when the list shows more rows than fit. */
  public ListBuilder setSeeMoreAction(PendingIntent intent) {
    this.seeMoreAction = intent;
    return this;
  }

  public Slice build() {
    return new Slice(uri, ttl, accentColor, header, rows, seeMoreAction);
  }

  /** The title row of a list slice. */
  public static class HeaderBuilder {
    private CharSequence title;
    private CharSequence subtitle;
    private CharSequence summary;
    private SliceAction primaryAction;

    public HeaderBuilder setTitle(CharSequence title) {
      this.title = title;
      return this;
    }

    public HeaderBuilder setSubtitle(CharSequence subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    /** The text shown when the slice is displayed in its small form. */
    public HeaderBuilder setSummary(CharSequence summary) {
      this.summary = summary;
      return this;
    }

    public HeaderBuilder setPrimaryAction(SliceAction action) {
      this.primaryAction = action;
      return this;
    }

    public CharSequence getTitle() {
      return title;
    }

    public CharSequence getSubtitle() {
      return subtitle;
    }

    public CharSequence getSummary() {
      return summary;
    }

    public SliceAction getPrimaryAction() {
      return primaryAction;
    }
  }

  /** One row of a list slice, with actions at its end. */
  public static class RowBuilder {
    private CharSequence title;
    private CharSequence subtitle;
    private SliceAction primaryAction;
    private final List<SliceAction> endItems = new ArrayList<>();

    public RowBuilder setTitle(CharSequence title) {
      this.title = title;
      return this;
    }

    public RowBuilder setSubtitle(CharSequence subtitle) {
      this.subtitle = subtitle;
      return this;
    }

    public RowBuilder setPrimaryAction(SliceAction action) {
      this.primaryAction = action;
      return this;
    }

    public RowBuilder addEndItem(SliceAction action) {
      endItems.add(action);
      return this;
    }

    public CharSequence getTitle() {
      return title;
    }

    public CharSequence getSubtitle() {
      return subtitle;
    }

    public SliceAction getPrimaryAction() {
      return primaryAction;
    }

    public List<SliceAction> getEndItems() {
      return Collections.unmodifiableList(endItems);
    }
  }
}
