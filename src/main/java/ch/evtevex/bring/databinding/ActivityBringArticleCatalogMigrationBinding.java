package ch.evtevex.bring.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of the article catalog migration screen, with the ScrollView as root. Every
 * field is final and non-null, set once in the constructor, and getRoot returns that ScrollView.
 */
public final class ActivityBringArticleCatalogMigrationBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final TextView btnLater;

  @NonNull
  public final Button btnPerformArticleCatalogMigration;

  @NonNull
  public final ImageView ivArticleCatalogMigration;

  public ActivityBringArticleCatalogMigrationBinding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnClose, @NonNull TextView btnLater,
      @NonNull Button btnPerformArticleCatalogMigration,
      @NonNull ImageView ivArticleCatalogMigration) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnLater = btnLater;
    this.btnPerformArticleCatalogMigration = btnPerformArticleCatalogMigration;
    this.ivArticleCatalogMigration = ivArticleCatalogMigration;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
