// Stand-in for AndroidX Slice's SliceProvider (androidx.slice is served by no registry; see README, "Stand-ins").
package androidx.slice;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

/**
 * A content provider that builds slices for uris. Hosts call {@link #bindSlice(Uri)}; the provider
 * answers through {@link #onBindSlice(Uri)}.
 */
public abstract class SliceProvider extends ContentProvider {

  @Override
  public final boolean onCreate() {
    return onCreateSliceProvider();
  }

  public abstract boolean onCreateSliceProvider();

  /** Null when no slice can be shown for the uri (yet). */
  public abstract Slice onBindSlice(Uri sliceUri);

  public Slice bindSlice(Uri sliceUri) {
    return onBindSlice(sliceUri);
  }

  /** Maps an intent to the uri of the slice that shows it; providers that support intents override it. */
  public Uri onMapIntentToUri(Intent intent) {
    throw new UnsupportedOperationException("This provider has not implemented intent to uri mapping");
  }

  /** A host started following the slice at this uri. */
  public void onSlicePinned(Uri sliceUri) {
  }

  /** No host follows the slice at this uri any more. */
  public void onSliceUnpinned(Uri sliceUri) {
  }

  // A slice provider serves slices, not rows: the plain content provider calls have nothing to do.

  @Override
  public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public final String getType(Uri uri) {
    return "vnd.android.slice";
  }

  @Override
  public final Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public final int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }
}
