/*
 * Runs a swipeable pager of intro pages, locked to portrait. Intent extra "introMode" 1 loads the
 * release-notes arrays; any other value, including a missing extra, loads the intro arrays.
 * Swiping left on the last page stores the completed intro state and closes the screen. Back steps
 * to the previous page, and on the first page it closes the screen.
 */
package ch.evtevex.bring.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.GestureDetector;
import android.view.MotionEvent;

import ch.evtevex.bring.BringApplication;
import ch.evtevex.bring.R;
import ch.evtevex.bring.views.IntroPagerAdapter;

import com.viewpagerindicator.CirclePageIndicator;

public class BringIntroActivity extends android.support.v4.app.p {

	ViewPager pager;
	private CirclePageIndicator pageIndicator;
	private IntroPagerAdapter introAdapter;

	/**
	 * Uses downX, kept between events. A finger-up on the last page that ends left of where it
	 * went down completes the intro. For example, down at x=400 and up at x=150 on the last of 4
	 * pages finishes; on page 3 nothing happens.
	 */
	private void handleSwipe(final MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// swiping left on the last page completes the intro
			if (pager.getCurrentItem() == pager.getAdapter().b() - 1) {
				if (event.getX() < downX) {
					completeIntro();
				}
			}
			break;
		default:
			break;
		}
	}

	private float downX;

	final void completeIntro() {
		((BringApplication) getApplication()).getUserSettings().setIntroState(((BringApplication) getApplication()).getIntroState(true));
		finish();
	}

	@Override
	public void onBackPressed() {
		// Back walks one page at a time toward the first page and never skips straight to
		// finishing.
		if (pager.getCurrentItem() > 0) {
			pager.setCurrentItem(pager.getCurrentItem() - 1);
		} else if (pager.getCurrentItem() == 0) {
			finish();
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bring_intro);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		final int introMode = getIntent().getIntExtra("introMode", 0);
		if (introMode == 1) {
			introAdapter = new IntroPagerAdapter(f(), (BringApplication) getApplication(), R.array.releaseText, R.array.releaseImageId, R.array.releaseColorId);
		} else {
			introAdapter = new IntroPagerAdapter(f(), (BringApplication) getApplication(), R.array.introText, R.array.introImageId, R.array.introColorId);
		}

		pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(introAdapter);
		final GestureDetector gesture = new GestureDetector(this, new IntroGestureListener(this));
		pager.setOnTouchListener(new IntroTouchListener(this, gesture));

		pageIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
		pageIndicator.setViewPager(pager);
		pageIndicator.setOnClickListener(new IntroIndicatorClickListener(this));

	}

}
