/*
 * Binds the home_view_toolbar layout, whose AppBarLayout root contains a collapsing toolbar, a
 * header image, a stacked profile pictures view, a toolbar, a back control and an expanded title.
 * It is used both on its own through inflate() and inside FragmentHomeViewBinding, which hands its
 * included view to bind(). bind() requires all seven child ids and reports the first missing one
 * in the exception.
 */
package ch.evtevex.bring.homeview.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.base.views.BringProfilePicturesStackView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class HomeViewToolbarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  /**
   * alHome has the same type as the root. Because findViewById checks the view it is called on
   * first, alHome is the root object itself whenever the root carries that id.
   */
  @NonNull
  public final AppBarLayout alHome;

  @NonNull
  public final CollapsingToolbarLayout clHome;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final BringProfilePicturesStackView pvUsers;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Typed as FrameLayout, so the view under this id in the layout must be a FrameLayout or the
   * assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final FrameLayout tvBackHomeList;

  @NonNull
  public final TextView tvExpandedTitle;

  public HomeViewToolbarBinding(@NonNull AppBarLayout rootView, @NonNull AppBarLayout alHome,
      @NonNull CollapsingToolbarLayout clHome, @NonNull ImageView ivHeader,
      @NonNull BringProfilePicturesStackView pvUsers, @NonNull Toolbar toolbar,
      @NonNull FrameLayout tvBackHomeList, @NonNull TextView tvExpandedTitle) {
    this.rootView = rootView;
    this.alHome = alHome;
    this.clHome = clHome;
    this.ivHeader = ivHeader;
    this.pvUsers = pvUsers;
    this.toolbar = toolbar;
    this.tvBackHomeList = tvBackHomeList;
    this.tvExpandedTitle = tvExpandedTitle;
  }

  @Override
  @NonNull
  public final AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeViewToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the inflated AppBarLayout itself, so bind() receives the layout
    // root; any attaching is done by hand below.
    View root = inflater.inflate(R.layout.home_view_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewToolbarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; each reassigns id first, so the exception always names the view
    // whose lookup failed.
    missingId: {
      id = R.id.alHome;
      AppBarLayout alHome = rootView.findViewById(id);
      if (alHome == null) {
        break missingId;
      }
      id = R.id.clHome;
      CollapsingToolbarLayout clHome = rootView.findViewById(id);
      if (clHome == null) {
        break missingId;
      }
      id = R.id.ivHeader;
      ImageView ivHeader = rootView.findViewById(id);
      if (ivHeader == null) {
        break missingId;
      }
      id = R.id.pvUsers;
      // The custom stack view is matched by id like the platform views; a view of another class
      // under this id fails the implicit cast on this assignment.
      BringProfilePicturesStackView pvUsers = rootView.findViewById(id);
      if (pvUsers == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      id = R.id.tvBackHomeList;
      FrameLayout tvBackHomeList = rootView.findViewById(id);
      if (tvBackHomeList == null) {
        break missingId;
      }
      id = R.id.tvExpandedTitle;
      TextView tvExpandedTitle = rootView.findViewById(id);
      if (tvExpandedTitle == null) {
        break missingId;
      }
      // The AppBarLayout cast ties this binding to the layout's root element. An included view
      // whose root has another type fails here, even after all children were found.
      return new HomeViewToolbarBinding((AppBarLayout) rootView, alHome, clHome, ivHeader, pvUsers, toolbar, tvBackHomeList, tvExpandedTitle);
    }
    // The resource name, not the numeric id, goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
