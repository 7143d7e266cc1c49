/*
 * Typed view holder for the change-password layout. inflate() creates the view tree and hands its
 * root to bind(). bind() looks up nine required views under that root and stores them in final
 * fields, or throws NullPointerException naming the first id it cannot find. The app bar is an
 * included layout, so it is kept as its own nested binding rather than as a raw view.
 */
package ch.evtevex.bring.onboarding.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.databinding.IncludeBringDefaultAppbarlayoutBinding;

import com.google.android.material.textfield.TextInputEditText;

public final class ActivityBringChangePasswordBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * Nested binding of the included app-bar layout, built by that layout's own bind() from the
     * view that carries the appbar id.
     */
    @NonNull
    public final IncludeBringDefaultAppbarlayoutBinding appbar;

    @NonNull
    public final Button btnChangePassword;

    @NonNull
    public final ConstraintLayout clChangePassword;

    @NonNull
    public final TextInputEditText etConfirmPassword;

    @NonNull
    public final TextInputEditText etNewPassword;

    /**
     * A ConstraintLayout Group: setting its visibility applies to every view it references, rather
     * than acting as a container of its own.
     */
    @NonNull
    public final Group grChangePassword;

    @NonNull
    public final Group grVerification;

    @NonNull
    public final LinearLayoutCompat layoutErrorMessage;

    @NonNull
    public final TextView tvAttentionText;

    /**
     * Stores the given views without checking them; bind() is the path that ensures none of them
     * is null.
     */
    public ActivityBringChangePasswordBinding(
            @NonNull CoordinatorLayout rootView,
            @NonNull IncludeBringDefaultAppbarlayoutBinding appbar,
            @NonNull Button btnChangePassword,
            @NonNull ConstraintLayout clChangePassword,
            @NonNull TextInputEditText etConfirmPassword,
            @NonNull TextInputEditText etNewPassword,
            @NonNull Group grChangePassword,
            @NonNull Group grVerification,
            @NonNull LinearLayoutCompat layoutErrorMessage,
            @NonNull TextView tvAttentionText
    ) {
        this.rootView = rootView;
        this.appbar = appbar;
        this.btnChangePassword = btnChangePassword;
        this.clChangePassword = clChangePassword;
        this.etConfirmPassword = etConfirmPassword;
        this.etNewPassword = etNewPassword;
        this.grChangePassword = grChangePassword;
        this.grVerification = grVerification;
        this.layoutErrorMessage = layoutErrorMessage;
        this.tvAttentionText = tvAttentionText;
    }

    /**
     * Returns the CoordinatorLayout at the top of the inflated layout, which is the view to show
     * or to attach.
     */
    @Override
    @NonNull
    public final CoordinatorLayout getRoot() {
        return rootView;
    }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container.
   */
  @NonNull
  public static ActivityBringChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBringChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root.
    // Passing parent still lets the inflater give that root layout params generated by the parent.
    View root = inflater.inflate(R.layout.activity_bring_change_password, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that has already been inflated. rootView must be a CoordinatorLayout, or the cast
   * at the end throws ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ActivityBringChangePasswordBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was missing.
    int id;
    // Labeled block: a failed lookup breaks out to the error code below, and full success returns
    // from inside the block.
    missingId: {
      id = R.id.appbar;
      // findViewById checks rootView itself and then its whole subtree, and returns the first view
      // with this id.
      View appbar = rootView.findViewById(id);
      if (appbar == null) {
        break missingId;
      }
      // Built as soon as the appbar view is found, so any exception from the nested bind() happens
      // before the remaining lookups run.
      IncludeBringDefaultAppbarlayoutBinding binding_appbar = IncludeBringDefaultAppbarlayoutBinding.bind(appbar);
      id = R.id.btnChangePassword;
      Button btnChangePassword = rootView.findViewById(id);
      if (btnChangePassword == null) {
        break missingId;
      }
      id = R.id.clChangePassword;
      ConstraintLayout clChangePassword = rootView.findViewById(id);
      if (clChangePassword == null) {
        break missingId;
      }
      id = R.id.etConfirmPassword;
      TextInputEditText etConfirmPassword = rootView.findViewById(id);
      if (etConfirmPassword == null) {
        break missingId;
      }
      id = R.id.etNewPassword;
      TextInputEditText etNewPassword = rootView.findViewById(id);
      if (etNewPassword == null) {
        break missingId;
      }
      id = R.id.grChangePassword;
      Group grChangePassword = rootView.findViewById(id);
      if (grChangePassword == null) {
        break missingId;
      }
      id = R.id.grVerification;
      Group grVerification = rootView.findViewById(id);
      if (grVerification == null) {
        break missingId;
      }
      id = R.id.layoutErrorMessage;
      LinearLayoutCompat layoutErrorMessage = rootView.findViewById(id);
      if (layoutErrorMessage == null) {
        break missingId;
      }
      id = R.id.tvAttentionText;
      TextView tvAttentionText = rootView.findViewById(id);
      if (tvAttentionText == null) {
        break missingId;
      }
      // Lookups run in field order, so the first missing view decides the message. For example, if
      // etNewPassword is absent, the four lookups before it succeed and the exception names
      // id/etNewPassword.
      return new ActivityBringChangePasswordBinding((CoordinatorLayout) rootView, binding_appbar, btnChangePassword, clChangePassword, etConfirmPassword, etNewPassword, grChangePassword, grVerification, layoutErrorMessage, tvAttentionText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, such as
    // <package>:id/btnChangePassword. It throws Resources.NotFoundException if the id has no
    // resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
