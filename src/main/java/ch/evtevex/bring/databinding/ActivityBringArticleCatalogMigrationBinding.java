/*
 * Binds the article catalog migration screen's layout to typed fields. inflate builds the view
 * tree from R.layout.activity_bring_article_catalog_migration and hands its root to bind. bind
 * looks up btnClose, btnLater, btnPerformArticleCatalogMigration and ivArticleCatalogMigration by
 * id, and fails at once if any is absent. The root must be a ScrollView, and the final fields are
 * set once by the constructor.
 */
package ch.evtevex.bring.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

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
  public final ScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's own layout_ attributes get no LayoutParams from a container
   * until something adds it to one.
   */
  @NonNull
  public static ActivityBringArticleCatalogMigrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attachToParent is true, so LayoutInflater returns
   * the layout's own root rather than the parent, and the root is then added by hand. parent still
   * supplies LayoutParams when given. It must be non-null when attachToParent is true, or addView
   * throws NullPointerException.
   */
  @NonNull
  public static ActivityBringArticleCatalogMigrationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bring_article_catalog_migration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is reassigned before each lookup, so when a lookup returns null and the labelled block is
   * left, id still holds the id that was not found. Views are checked in field order, and the
   * first gap is the one reported.
   */
  @NonNull
  public static ActivityBringArticleCatalogMigrationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }
      id = R.id.btnLater;
      TextView btnLater = rootView.findViewById(id);
      if (btnLater == null) {
        break missingId;
      }
      id = R.id.btnPerformArticleCatalogMigration;
      Button btnPerformArticleCatalogMigration = rootView.findViewById(id);
      if (btnPerformArticleCatalogMigration == null) {
        break missingId;
      }
      id = R.id.ivArticleCatalogMigration;
      ImageView ivArticleCatalogMigration = rootView.findViewById(id);
      if (ivArticleCatalogMigration == null) {
        break missingId;
      }
      // The cast assumes the view passed in is the layout's ScrollView root; any other root type
      // throws ClassCastException here.
      return new ActivityBringArticleCatalogMigrationBinding((ScrollView) rootView, btnClose, btnLater, btnPerformArticleCatalogMigration, ivArticleCatalogMigration);
    }
    // getResourceName turns the numeric id into the resource's full name for the message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
