package ch.evtevex.bring.templates.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Three buttons and tvRecipeName are AppCompatTextView, while tvAuthor and tvText are plain
 * TextView. Only the former expose AppCompat-specific methods.
 */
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

  /**
   * Arguments are positional and four share the AppCompatTextView type. Swapping two of them
   * compiles but binds the wrong view.
   */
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
  public final View getRoot() {
    return rootView;
  }
}
