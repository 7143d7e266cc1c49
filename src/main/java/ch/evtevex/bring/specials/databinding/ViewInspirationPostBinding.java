package ch.evtevex.bring.specials.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ViewInspirationPostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RoundedImageView ivInspirationPostImage;

  /**
   * The attribution row is kept as its own field apart from tvInspirationPostAttribution, so
   * hiding the row is not the same as clearing the text.
   */
  @NonNull
  public final LinearLayout llInspirationPostAttribution;

  @NonNull
  public final TextView tvInspirationPostAttribution;

  @NonNull
  public final TextView tvInspirationPostButton;

  @NonNull
  public final TextView tvInspirationPostContent;

  @NonNull
  public final TextView tvInspirationPostTitle;

  /**
   * Four TextViews share one type. Only the argument order decides which becomes the title,
   * content, button or attribution.
   */
  public ViewInspirationPostBinding(@NonNull LinearLayout rootView,
      @NonNull RoundedImageView ivInspirationPostImage,
      @NonNull LinearLayout llInspirationPostAttribution,
      @NonNull TextView tvInspirationPostAttribution,
      @NonNull TextView tvInspirationPostButton, @NonNull TextView tvInspirationPostContent,
      @NonNull TextView tvInspirationPostTitle) {
    this.rootView = rootView;
    this.ivInspirationPostImage = ivInspirationPostImage;
    this.llInspirationPostAttribution = llInspirationPostAttribution;
    this.tvInspirationPostAttribution = tvInspirationPostAttribution;
    this.tvInspirationPostButton = tvInspirationPostButton;
    this.tvInspirationPostContent = tvInspirationPostContent;
    this.tvInspirationPostTitle = tvInspirationPostTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
