package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class ViewUserProfileActivatorMessageBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final Button btnCallToAction;

  @NonNull
  public final CardView container;

  @NonNull
  public final ImageView ivAccent;

  @NonNull
  public final ImageView ivActivatorHeader;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvTitle;

  public ViewUserProfileActivatorMessageBinding(@NonNull CardView rootView,
      @NonNull Button btnCallToAction, @NonNull CardView container,
      @NonNull Guideline guideline, @NonNull ImageView ivAccent,
      @NonNull ImageView ivActivatorHeader, @NonNull TextView tvText, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCallToAction = btnCallToAction;
    this.container = container;
    this.ivAccent = ivAccent;
    this.ivActivatorHeader = ivActivatorHeader;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
