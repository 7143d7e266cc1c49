/*
 * Binds the list-chooser card for one user list: a CardView root with twelve child views. These
 * include controls for adding friends and for list settings, image indicators, a reorder handle, a
 * profile picture stack, a settings overlay and two text labels. inflate creates the tree and
 * hands its root to bind. bind looks up all twelve children by id in a fixed order and throws on
 * the first one missing, so a returned binding has no null field.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePicturesStackView;

public final class ViewListchooserUserListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageView btnAddFriends;

  /**
   * Unlike btnAddFriends this is an ImageButton, so the view under this id must be an ImageButton
   * or a subclass of it.
   */
  @NonNull
  public final ImageButton btnListSettings;

  @NonNull
  public final FrameLayout flCurrentListIndicatorBorder;

  @NonNull
  public final ImageView ivCurrentListIndicator;

  @NonNull
  public final ImageView ivNextBackground;

  @NonNull
  public final ImageView ivNextIc;

  @NonNull
  public final ImageView ivReorderHandle;

  @NonNull
  public final ImageView ivThemeImage;

  /**
   * A custom profile picture stack view from the base views package; the lookup in bind is
   * assigned to this type.
   */
  @NonNull
  public final BringProfilePicturesStackView members;

  /**
   * Declared as plain View, so any view type under this id passes the lookup.
   */
  @NonNull
  public final View settingsOverlay;

  @NonNull
  public final TextView tvItemCount;

  @NonNull
  public final TextView tvName;

  /**
   * Stores all thirteen views as given without checking them; bind is the path that ensures they
   * come from one tree and that none is null.
   */
  public ViewListchooserUserListBinding(@NonNull CardView rootView,
      @NonNull ImageView btnAddFriends, @NonNull ImageButton btnListSettings,
      @NonNull FrameLayout flCurrentListIndicatorBorder, @NonNull ImageView ivCurrentListIndicator,
      @NonNull ImageView ivNextBackground, @NonNull ImageView ivNextIc,
      @NonNull ImageView ivReorderHandle, @NonNull ImageView ivThemeImage,
      @NonNull BringProfilePicturesStackView members, @NonNull View settingsOverlay,
      @NonNull TextView tvItemCount, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAddFriends = btnAddFriends;
    this.btnListSettings = btnListSettings;
    this.flCurrentListIndicatorBorder = flCurrentListIndicatorBorder;
    this.ivCurrentListIndicator = ivCurrentListIndicator;
    this.ivNextBackground = ivNextBackground;
    this.ivNextIc = ivNextIc;
    this.ivReorderHandle = ivReorderHandle;
    this.ivThemeImage = ivThemeImage;
    this.members = members;
    this.settingsOverlay = settingsOverlay;
    this.tvItemCount = tvItemCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewListchooserUserListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewListchooserUserListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent, when given, only supplies layout params; attachToParent true needs a non-null
    // parent because addView is then called on it.
    View root = inflater.inflate(R.layout.view_listchooser_user_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewListchooserUserListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order of the fields; the first null breaks out with id set to that view's
    // id, so only the first missing view is reported even if several are absent.
    missingId: {
      id = R.id.btnAddFriends;
      ImageView btnAddFriends = rootView.findViewById(id);
      if (btnAddFriends == null) {
        break missingId;
      }
      id = R.id.btnListSettings;
      ImageButton btnListSettings = rootView.findViewById(id);
      if (btnListSettings == null) {
        break missingId;
      }
      id = R.id.flCurrentListIndicatorBorder;
      FrameLayout flCurrentListIndicatorBorder = rootView.findViewById(id);
      if (flCurrentListIndicatorBorder == null) {
        break missingId;
      }
      id = R.id.ivCurrentListIndicator;
      ImageView ivCurrentListIndicator = rootView.findViewById(id);
      if (ivCurrentListIndicator == null) {
        break missingId;
      }
      id = R.id.ivNextBackground;
      ImageView ivNextBackground = rootView.findViewById(id);
      if (ivNextBackground == null) {
        break missingId;
      }
      id = R.id.ivNextIc;
      ImageView ivNextIc = rootView.findViewById(id);
      if (ivNextIc == null) {
        break missingId;
      }
      id = R.id.ivReorderHandle;
      ImageView ivReorderHandle = rootView.findViewById(id);
      if (ivReorderHandle == null) {
        break missingId;
      }
      id = R.id.ivThemeImage;
      ImageView ivThemeImage = rootView.findViewById(id);
      if (ivThemeImage == null) {
        break missingId;
      }
      id = R.id.members;
      // Assigning the lookup to a typed local casts it, so a view of another type under this id
      // throws ClassCastException rather than reaching the error path.
      BringProfilePicturesStackView members = rootView.findViewById(id);
      if (members == null) {
        break missingId;
      }
      id = R.id.settingsOverlay;
      View settingsOverlay = rootView.findViewById(id);
      if (settingsOverlay == null) {
        break missingId;
      }
      id = R.id.tvItemCount;
      TextView tvItemCount = rootView.findViewById(id);
      if (tvItemCount == null) {
        break missingId;
      }
      id = R.id.tvName;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }
      // Only reached when all twelve lookups succeed; the root is cast to CardView, so a different
      // root type throws here.
      return new ViewListchooserUserListBinding((CardView) rootView, btnAddFriends, btnListSettings, flCurrentListIndicatorBorder, ivCurrentListIndicator, ivNextBackground, ivNextIc, ivReorderHandle, ivThemeImage, members, settingsOverlay, tvItemCount, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
