/*
 * Binds the template header section, a ConstraintLayout with six text views for the like count,
 * the template URL and share buttons, the author, the recipe name and the body text. The inflate
 * overloads build the view and defer to bind, which checks the six ids in a fixed sequence and
 * returns a fully populated binding only when each is found. Four fields are typed
 * AppCompatTextView and two TextView, so the layout must supply views assignable to those types.
 */
package ch.evtevex.bring.templates.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewTemplateHeaderSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnLikeCount;

  @NonNull
  public final AppCompatTextView btnOpenTemplateUrl;

  @NonNull
  public final AppCompatTextView btnShare;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final AppCompatTextView tvRecipeName;

  @NonNull
  public final TextView tvText;

  public ViewTemplateHeaderSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnLikeCount, @NonNull AppCompatTextView btnOpenTemplateUrl,
      @NonNull AppCompatTextView btnShare, @NonNull TextView tvAuthor,
      @NonNull AppCompatTextView tvRecipeName, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnLikeCount = btnLikeCount;
    this.btnOpenTemplateUrl = btnOpenTemplateUrl;
    this.btnShare = btnShare;
    this.tvAuthor = tvAuthor;
    this.tvRecipeName = tvRecipeName;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTemplateHeaderSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent false the result stays detached and parent may be null; with true, parent
   * must be non-null.
   */
  @NonNull
  public static ViewTemplateHeaderSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_template_header_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order btnLikeCount, btnOpenTemplateUrl, btnShare, tvAuthor, tvRecipeName,
   * tvText. The first null breaks out with id still set to that view, so if both btnShare and
   * tvText are missing, only btnShare is named in the exception.
   */
  @NonNull
  public static ViewTemplateHeaderSectionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnLikeCount;
      AppCompatTextView btnLikeCount = rootView.findViewById(id);
      if (btnLikeCount == null) {
        break missingId;
      }
      id = R.id.btnOpenTemplateUrl;
      AppCompatTextView btnOpenTemplateUrl = rootView.findViewById(id);
      if (btnOpenTemplateUrl == null) {
        break missingId;
      }
      id = R.id.btnShare;
      AppCompatTextView btnShare = rootView.findViewById(id);
      if (btnShare == null) {
        break missingId;
      }
      id = R.id.tvAuthor;
      TextView tvAuthor = rootView.findViewById(id);
      if (tvAuthor == null) {
        break missingId;
      }
      id = R.id.tvRecipeName;
      AppCompatTextView tvRecipeName = rootView.findViewById(id);
      if (tvRecipeName == null) {
        break missingId;
      }
      id = R.id.tvText;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }
      // Casting requires the layout's root to be a ConstraintLayout.
      return new ViewTemplateHeaderSectionBinding((ConstraintLayout) rootView, btnLikeCount, btnOpenTemplateUrl, btnShare, tvAuthor, tvRecipeName, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
