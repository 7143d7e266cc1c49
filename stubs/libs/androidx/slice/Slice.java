// Stand-in for AndroidX Slice's Slice (androidx.slice is served by no registry; see README, "Stand-ins").
package androidx.slice;

import android.app.PendingIntent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The content a slice provider built for one uri: the header and the rows, in the order they were
 * added, with their actions. Nothing renders it; hosts and tests read it back.
 */
public final class Slice {
  private final Uri uri;
  private final long ttl;
  private final Integer accentColor;
  private final Object header;
  private final List<Object> rows;
  private final PendingIntent seeMoreAction;

  public Slice(Uri uri, long ttl, Integer accentColor, Object header, List<Object> rows, PendingIntent seeMoreAction) {
    this.uri = uri;
    this.ttl = ttl;
    this.accentColor = accentColor;
    this.header = header;
    this.rows = Collections.unmodifiableList(new ArrayList<>(rows));
    this.seeMoreAction = seeMoreAction;
  }

  public Uri getUri() {
    return uri;
  }

  public long getTtl() {
    return ttl;
  }

  /** Null when no accent color was set. */
  public Integer getAccentColor() {
    return accentColor;
  }

  /** The ListBuilder.HeaderBuilder, or null without a header. */
  public Object getHeader() {
    return header;
  }

  /** Each entry is a ListBuilder.RowBuilder or a GridRowBuilder. */
  public List<Object> getRows() {
    return rows;
  }

  public PendingIntent getSeeMoreAction() {
    return seeMoreAction;
  }
}
