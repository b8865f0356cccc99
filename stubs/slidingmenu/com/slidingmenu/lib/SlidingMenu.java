package com.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for the SlidingMenu library, which is not served in the form the app calls: a frame
 * holding the menu view behind the content view, with the members that SlidingMenuHelper calls.
 * The menu shows while the content is hidden.
 */
public class SlidingMenu extends FrameLayout {

	private View behind;
	private View above;

	public SlidingMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setViewBehind(View view) {
		removeView(behind);
		behind = view;
		addView(view, 0);
	}

	public void setViewAbove(View view) {
		removeView(above);
		above = view;
		addView(view);
	}

	public void setFitsSysWindows(boolean fits) {
		setFitsSystemWindows(fits);
	}

	/**
	 * Whether the menu shows.
	 */
	public boolean isMenuShowing() {
		return above != null && above.getVisibility() != VISIBLE;
	}

	/**
	 * Shows the content over the menu.
	 */
	public void showContent() {
		// Just makes the content visible, unlike the library, which slides the content back over
		// the menu.
		above.setVisibility(VISIBLE);
	}
}
