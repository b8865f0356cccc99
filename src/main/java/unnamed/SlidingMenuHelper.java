package unnamed;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.slidingmenu.lib.SlidingMenu;

/**
 * Helper class for using {@link SlidingMenu} in an Activity.<br>
 * <br>
 * Usage:<br>
 * <code>menu = new SlidingMenuHelper(this);</code><br>
 * <code>menu.createMenu();</code><br>
 * <code>menu.setBehindView(menuView);</code><br>
 * <code>menu.contentView = contentView;</code><br>
 * <code>menu.attachMenu();</code><br>
 * <br>
 * To look for objects in the menu, call<br>
 * <code>menu.findViewInMenu(id);</code>
 */
public final class SlidingMenuHelper {
	private Activity activity;

	public SlidingMenu slidingMenu;

	/**
	 * Returns a View from the sliding menu.
	 * 
	 * @param id The R.id of the object.
	 * @return The View or null.
	 */
	public final View findViewInMenu(int id) {
		if (slidingMenu != null) {
			View v = slidingMenu.findViewById(id);
			if (v != null)
				return v;
		}

		return null;
	}

	public final void createMenu() {
		// Inflated with no parent, so the root gets no layout params from a container. This must
		// run before setBehindView, findViewInMenu or attachMenu can use the menu.
		slidingMenu = (SlidingMenu) LayoutInflater.from(activity).inflate(ResourceIds.slidingmenumain, null);
	}
	
	private View behindView;
	
	public final void setBehindView(View behindView) {
		this.behindView = behindView;
		// Throws NullPointerException if createMenu has not been called first.
		slidingMenu.setViewBehind(this.behindView);		
	}

	public View contentView;

	/**
	 * Attaches the menu to the Activity.
	 * <p>
	 * The behind view and the content view must already be set.
	 * </p>
	 */
	public final void attachMenu() {
		// Precondition: both views must be set before attaching, or the method throws
		// IllegalStateException and changes nothing.
		if (behindView == null || contentView == null)
			throw new IllegalStateException("Both setBehindContentView must be called in onCreate in addition to setContentView.");
		
		TypedArray attrs = activity.getTheme().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		// Falls back to 0 when the theme defines no windowBackground. setBackgroundResource(0)
		// then leaves the moved view with no background.
		int background = attrs.getResourceId(0, 0);
		attrs.recycle();

		if (useDecorView) {
			slidingMenu.setFitsSysWindows(true);

			ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
			ViewGroup decorChild = (ViewGroup) decor.getChildAt(0);

			decorChild.setBackgroundResource(background);
			// The child is detached before it is handed to the menu, because an Android view can
			// have only one parent.
			decor.removeView(decorChild);
			slidingMenu.setViewAbove(decorChild);
			decor.addView(slidingMenu);

		} else {
			ViewGroup parent = (ViewGroup) contentView.getParent();
			if (parent != null)
				parent.removeView(contentView);

			if (contentView.getBackground() == null)
				contentView.setBackgroundResource(background);
			
			slidingMenu.setViewAbove(contentView);
			parent.addView(slidingMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}

	}

	/**
	 * Whether the menu is attached to the window's decor view instead of the content view's parent.
	 */
	private boolean useDecorView = true;
	
	private boolean touchEnabled = false;

	/**
	 * Use this constructor in your Activity.
	 * 
	 * @param activity the hosting activity
	 */
	public SlidingMenuHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Handles the back key; returns true if it was consumed by the menu.
	 */
	public final boolean handleBackKey(int keyCode) {
		// Only the back key is considered, and slidingMenu must already exist.
		if (keyCode == KeyEvent.KEYCODE_BACK && slidingMenu.isMenuShowing()) {
			slidingMenu.showContent();
			return true;
		}
		return false;
	}
}
