/*
 * Wraps a MaterialDialog builder preset with app colors, a dark theme, end-aligned stacked buttons
 * and two fonts. The setters pass the title, message and button texts to that builder and store
 * one plain click listener per button. show then attaches a single button callback that sends each
 * press to the stored listener for that button.
 */
package ch.evtevex.bring.base.views;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.core.content.res.ResourcesCompat;

import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;

public class BringDialog
{
	public static class DialogBuilder
	{
		private final MaterialDialog.Builder materialBuilder;
		private final Context context;

		/**
		 * The primary button maps to the dialog's positive action, the alert button to the
		 * negative one and the secondary button to the neutral one.
		 */
		private DialogBuilder.OnClickListener positiveListener;
		private DialogBuilder.OnClickListener negativeListener;
		private DialogBuilder.OnClickListener neutralListener;

		public interface OnClickListener
		{
			void onClick();
		}

		public DialogBuilder(final Context context)
		{
			this.context = context;
			this.materialBuilder = new MaterialDialog.Builder(context)
					.positiveColorRes(ch.evtevex.bring.base.R.color.bring_green)
					.negativeColorRes(ch.evtevex.bring.base.R.color.bring_red)
					.neutralColorRes(ch.evtevex.bring.base.R.color.bring_white)
					.backgroundColorRes(ch.evtevex.bring.base.R.color.bring_black)
					.btnStackedGravity(GravityEnum.END)
					.theme(Theme.DARK)
					.typeface(
							ResourcesCompat.getFont(context, ch.evtevex.bring.ui.R.font.museo_sans_500),
							ResourcesCompat.getFont(context, ch.evtevex.bring.ui.R.font.museo_sans_300));
		}

		/**
		 * Exposes the underlying builder for options not wrapped here; changes made through it
		 * apply to the dialog that show builds.
		 */
		public MaterialDialog.Builder getMaterialBuilder()
		{
			return this.materialBuilder;
		}

		public DialogBuilder setTitle(final String title)
		{
			this.materialBuilder.title(title);
			return this;
		}

		public DialogBuilder setTitle(@StringRes final int title)
		{
			this.materialBuilder.title(title);
			return this;
		}

		public DialogBuilder setMessage(final String message)
		{
			this.materialBuilder.content(message);
			return this;
		}

		public DialogBuilder setMessage(@StringRes final int message)
		{
			this.materialBuilder.content(message);
			return this;
		}

		public DialogBuilder setPrimaryButton(@StringRes final int text,
				final DialogBuilder.OnClickListener listener)
		{
			this.materialBuilder.positiveText(text);
			this.positiveListener = listener;
			return this;
		}

		public DialogBuilder setSecondaryButton(@StringRes final int text,
				final DialogBuilder.OnClickListener listener)
		{
			this.materialBuilder.neutralText(text);
			this.neutralListener = listener;
			return this;
		}

		public DialogBuilder setAlertButton(@StringRes final int text,
				final DialogBuilder.OnClickListener listener)
		{
			this.materialBuilder.negativeText(text);
			this.negativeListener = listener;
			return this;
		}

		/**
		 * The callback is attached here, after the setters, so one callback covers every button; a
		 * button whose listener is null does nothing beyond the dialog's own behavior.
		 */
		public void show()
		{
			this.materialBuilder.callback(new MaterialDialog.ButtonCallback()
			{
				@Override
				public void onPositive(final MaterialDialog dialog)
				{
					if (DialogBuilder.this.positiveListener != null)
					{
						DialogBuilder.this.positiveListener.onClick();
					}
				}

				@Override
				public void onNegative(final MaterialDialog dialog)
				{
					if (DialogBuilder.this.negativeListener != null)
					{
						DialogBuilder.this.negativeListener.onClick();
					}
				}

				@Override
				public void onNeutral(final MaterialDialog dialog)
				{
					if (DialogBuilder.this.neutralListener != null)
					{
						DialogBuilder.this.neutralListener.onClick();
					}
				}
			});
			this.materialBuilder.show();
		}
	}
}
