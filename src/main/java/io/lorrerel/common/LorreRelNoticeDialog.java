/*
 * Builds a full-screen notice dialog that shows notice items as swipeable pages in a ViewPager
 * with a dot indicator, plus a footer holding a "don't show again" checkbox and a close button.
 * createContentView builds the view tree in code, sizes the content box with adjustContentsSize
 * and tags views with fixed ids from 100 to 106. setupPager runs from the constructor and finds
 * those views by id to attach the adapter, the page and indicator listeners, and the checkbox
 * visibility. Tapping a page opens its url or hands its scheme to the SchemeListener, and closing
 * with the box ticked records the current day in shared preferences.
 */
package io.lorrerel.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.rd.draw.controller.DrawController;

public class LorreRelNoticeDialog extends BaseDialog {
	/**
	 * Padding in dp that is added to the landscape content size and used to tuck the footer up
	 * under the content box.
	 */
	private final int basePadding = 22;

	private ViewPager viewPager;
	private boolean showCheckBox = true;
	/**
	 * Held as Object so the pager handlers can branch on its type; the constructor only ever
	 * passes a NoticeAppQuery.NoticeApp.
	 */
	private Object noticeData;

	private SchemeListener schemeListener;

	public LorreRelNoticeDialog(Activity activity, NoticeAppQuery.NoticeApp noticeData, boolean showCheckBox, SchemeListener schemeListener) {
		super(activity);

		LorrerelLog.logInfo("LorreRelNoticeDialog - " +showCheckBox+", "+noticeData.toString());

		this.noticeData = noticeData;
		this.schemeListener = schemeListener;
		this.showCheckBox = showCheckBox;

		// Runs after the fields are set because its listeners read noticeData, schemeListener and
		// showCheckBox, and it looks up views 101 to 103, so those views must already be in the
		// dialog.
		setupPager();
	}

	/**
	 * Shrinks the content size until enough room is left around it on the screen.
	 */
	private Point adjustContentsSize(Point deviceSize, int margin) {
		LorrerelLog.logVerbose("adjustContentsSize - "+margin);

		// Width starts as screen width minus the side margin; each retry adds 10 dp of margin, so
		// the box narrows and its height falls until enough screen is left free, which ends the
		// recursion.
		int w = deviceSize.x - dpToPx(margin);
		float h = deviceSize.y;

		boolean isLandscape = deviceSize.x > deviceSize.y;

		int pad = dpToPx(basePadding);

		if (isLandscape == false) {//Portrait
			w = w > dpToPx(700) ? dpToPx(700) : w;
			// The portrait box is 3:5 wide to tall and capped at 700 dp wide: for w = 600 the
			// height is 600 / 0.6 = 1000, and at least 130 dp of screen height must stay free or
			// the method retries.
			h = w/(3f/5f);

			float remain = deviceSize.y - h;
			if (remain < dpToPx(130) ) {
				LorrerelLog.logTrace("adjust again");
				return adjustContentsSize(deviceSize, margin+10);
			}
		} else { //Landscape
			// Landscape adds the base padding back to the width, caps it at 1100 dp and sets the
			// height to padding plus half the width; with w = 800 and pad = 22 the height is 422,
			// which must leave at least 50 dp free.
			w += pad;
			w = w > dpToPx(1100) ? dpToPx(1100) : w;
			h = pad + w/2f;

			float remain = deviceSize.y - h;
			if (remain < dpToPx(50) ) {
				LorrerelLog.logTrace("adjust again");
				return adjustContentsSize(deviceSize, margin+10);
			}
		}

		LorrerelLog.logInfo("end");
		return new Point(w, (int) h);
	}
	/**
	 * Wires the adapter and click handling into views already built by createContentView; item
	 * taps resolve url and scheme by page position from noticeData.
	 */
	private void setupPager() {
		final BannerPagerAdapter imagePagerAdapter = new BannerPagerAdapter(
				currentActivity, noticeData);
		imagePagerAdapter.setItemClickListener(new BannerPagerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Both start empty so a missing value leads to no action; a url wins over a scheme
				// when both are present.
				String url = "";
				String scheme = "";
				if (noticeData instanceof NoticeAppQuery.NoticeApp) {
					url = ((NoticeAppQuery.NoticeApp)noticeData).getItems().get(position).getNode().getUrl();
					scheme = ((NoticeAppQuery.NoticeApp)noticeData).getItems().get(position).getNode().getScheme();
				} else if (noticeData instanceof NoticeAppData){
					// app notices give no landing data and fail here
					((NoticeAppData) noticeData).getEdges().get(position).getNode();
					throw new NullPointerException();
				}else {
					LorrerelLog.logDebug("[datasetting] noticeApp incompatible");
				}

				LorrerelLog.logVerbose("url : "+url+", scheme : "+scheme);
				try {
					if (!TextUtils.isEmpty(url)) {
						final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						currentActivity.startActivity(intent);
					} else if (!TextUtils.isEmpty(scheme)) {
						// A scheme is only acted on when a listener exists, and the dialog closes
						// only in that case.
						if (schemeListener != null) {
							schemeListener.onSchemeSelected(scheme);
							dismissDialog();
						}
					}
				} catch (Exception e) {
					// Covers failures such as an unparsable link or no activity able to view it;
					// the user sees the raw url and scheme in a toast.
					LorrerelLog.logError("landing url was failed.", e);
					LorreRelManager.getInstance().showToast("Data of Click Action was wrong. "+url+", "+ scheme);

				}
			}
		});

		// 101 is the ViewPager id assigned in createContentView.
		ViewPager pager = findViewById(101);
		pager.setAdapter(imagePagerAdapter);
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			// Keeps the indicator dot in step when the user swipes between pages.
			@Override
			public void onPageSelected(int position) {
				((PageIndicatorView) findViewById(102)).setSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});
		PageIndicatorView indicatorView = findViewById(102);
		// Stays 0 for an unknown data type, leaving the indicator without dots.
		int indicatorSize = 0;
		if( noticeData instanceof NoticeAppQuery.NoticeApp) {
			indicatorSize = ((NoticeAppQuery.NoticeApp) noticeData).getItems().size();
		}else if (noticeData instanceof NoticeAppData){
			indicatorSize = ((NoticeAppData) noticeData).getEdges().size();
		}else {
			LorrerelLog.logDebug("[indicatorSize] noticeApp incompatible");
		}
		indicatorView.setCount(indicatorSize);
		indicatorView.setClickListener(new DrawController.ClickListener() {
			@Override
			public void onIndicatorClicked(int position) {
				// Tapping a dot jumps the pager to that page.
				ViewPager pager = findViewById(101);
				pager.setCurrentItem(position);
			}
		});

		CheckBox checkBox = findViewById(103);
		// GONE removes the box from the footer layout rather than just hiding it, and onClick then
		// reads it as unchecked.
		checkBox.setVisibility(showCheckBox ? View.VISIBLE : View.GONE);
	}

	/**
	 * Builds the whole layout in code: a full-screen root holding the sized content box with pager
	 * and indicator, and below it the footer with the checkbox on the left and the close button on
	 * the right.
	 */
	@Override
	public View createContentView(Activity activity) {

		Display display = currentActivity.getWindowManager().getDefaultDisplay();
		Point point  = new Point();
		display.getSize(point);

		// Starts from a 50 dp margin, which adjustContentsSize widens as needed.
		Point contentSize = adjustContentsSize(point, 50);
		LorrerelLog.logInfo("contentSize - "+contentSize.x+", "+contentSize.y);

		Window window = getWindow();
		// The window spans the whole screen so the margins below are measured against full screen
		// coordinates.
		window.setLayout(point.x, point.y);

		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		RelativeLayout deviceGroup = new RelativeLayout(currentActivity);
		deviceGroup.setLayoutParams(layoutParams);


		//create content_group
		RelativeLayout.LayoutParams layoutParams_content_group = new RelativeLayout.LayoutParams(
				contentSize.x, contentSize.y
		);
		// Centres the box vertically, then lifts it by a third of the 25 dp footer height; with a
		// 1920 px screen, a 1000 px box and a 75 px footer this gives 960 - 500 - 25 = 435.
		layoutParams_content_group.topMargin = point.y /2 - contentSize.y /2 - dpToPx(25)/3;
		layoutParams_content_group.addRule(RelativeLayout.CENTER_HORIZONTAL);

		RelativeLayout content_group = new RelativeLayout(currentActivity);

		content_group.setId(100);
		content_group.setLayoutParams(layoutParams_content_group);
		content_group.setBackgroundResource( DrawableIds.dialogBackground);

		//create pager
		viewPager = new ViewPager(currentActivity);
		viewPager.setId(101);
		content_group.addView(viewPager);

		RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		indicatorParams.setMargins(0, 0, 0, dpToPx(10));
		PageIndicatorView indicatorView = new PageIndicatorView(currentActivity);
		indicatorView.setLayoutParams(indicatorParams);
		indicatorView.setViewPager(viewPager);
		indicatorView.setId(102);

		indicatorView.setInteractiveAnimation(true);
		indicatorView.setAnimationType(AnimationType.WORM);
		indicatorView.setPadding(10);
		indicatorView.setRadius(5);
		content_group.addView(indicatorView);
		deviceGroup.addView(content_group);


		RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(contentSize.x - dpToPx(48), dpToPx(25));
		// The negative top margin of 17 dp pulls the footer up over the bottom edge of the content
		// box, and its width is 48 dp narrower so it sits inside the box's sides.
		footerParams.topMargin = - dpToPx(basePadding) + dpToPx(5);
		footerParams.addRule(RelativeLayout.CENTER_HORIZONTAL, content_group.getId());
		footerParams.addRule(RelativeLayout.BELOW, content_group.getId());

		RelativeLayout footer = new RelativeLayout(currentActivity);
		footer.setId(106);
		footer.setLayoutParams(footerParams);

		deviceGroup.addView(footer);


		int icon_size = dpToPx(20);

		RelativeLayout.LayoutParams layoutParams_checkBox = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, icon_size);
		layoutParams_checkBox.addRule(RelativeLayout.CENTER_VERTICAL);

		CheckBox checkBox = new CheckBox(currentActivity);
		checkBox.setId(103);
		checkBox.setLayoutParams(layoutParams_checkBox);
		checkBox.setClickable(true);
		checkBox.setText(CommonUtils.getStringForAppContext(StringKeys.dontShowAgain));
		checkBox.setTextColor(Color.WHITE);
		checkBox.setTextSize(15.0F);
		checkBox.setPadding(dpToPx(5), 0,0,0);
		// onClick acts only on the close button id, so ticking the box just toggles its state.
		checkBox.setOnClickListener(this);

		StateListDrawable states = new StateListDrawable();

		Bitmap bitmap_true = null;
		Bitmap bitmap_false = null;

		try {
			bitmap_false = BitmapFactory.decodeResource(currentActivity.getResources(), DrawableIds.checkboxUnchecked);

			BitmapDrawable uncheckedDrawable = new BitmapDrawable(currentActivity.getResources(),
					Bitmap.createScaledBitmap(bitmap_false, icon_size, icon_size, true));

			bitmap_true = BitmapFactory.decodeResource(currentActivity.getResources(), DrawableIds.checkboxChecked);
			BitmapDrawable checkedDrawable = new BitmapDrawable(currentActivity.getResources(),
					Bitmap.createScaledBitmap(bitmap_true, icon_size, icon_size, true));

			// Unchecked is added first with a negated state so it matches whenever the view is not
			// checked; both bitmaps are scaled to the 20 dp icon size.
			states.addState(new int[]{-android.R.attr.state_checked}, uncheckedDrawable);
			states.addState(new int[]{android.R.attr.state_checked}, checkedDrawable);

		} catch (Exception e) {
			// If a bitmap fails to load, the state list stays empty or partial and the checkbox is
			// drawn without that icon.
			e.printStackTrace();
		}

		checkBox.setButtonDrawable(states);

		footer.addView(checkBox);


		RelativeLayout.LayoutParams layoutParams_close_button = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		layoutParams_close_button.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);


		TextView closeButton = new TextView(currentActivity);
		closeButton.setPadding(
				dpToPx(10), dpToPx(2),
				dpToPx(10), dpToPx(2));
		closeButton.setId(104);
		closeButton.setLayoutParams(layoutParams_close_button);
		closeButton.setText(CommonUtils.getStringForAppContext(StringKeys.CLOSE_BUTTON));
		closeButton.setTextColor(Color.parseColor("#FF222222"));
		closeButton.setTextSize(15.0F);

		closeButton.setMaxWidth(dpToPx(100));
		closeButton.setEllipsize(TextUtils.TruncateAt.END);
		closeButton.setMaxLines(1);
		closeButton.setOnClickListener(this);

		// Two identical colours give a plain white fill with 4 dp rounded corners.
		int colors[] = { Color.WHITE, Color.WHITE };

		GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);

		gradientDrawable.setCornerRadius(dpToPx(4));
		setViewBackground(closeButton, gradientDrawable);

		footer.addView(closeButton);


		return deviceGroup;
	}



	public void dismissDialog() {

		// Posted to the UI thread so it can be called from listener callbacks on any thread.
		currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dismiss();
			}
		});

	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		switch ( viewId){
			case 104: // close button
				CheckBox checkBox = findViewById(103);
				if (checkBox.isChecked()) {
					// store the current day number
					long now = System.currentTimeMillis();
					// Whole days since the Unix epoch in UTC: 90000000 ms gives 1.
					now = (now/1000/60/60/24);

					// Saved only when the box is ticked; the dialog closes either way.
					SharedPrefsUtils.putLong(LorreRelManager.getInstance().getContext(), "name_gamepotdevice", "key_intro_check_oneday", now);

				}


				dismissDialog();
				break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back dismisses through the same path as the close button but never saves the checkbox
		// state, and the event is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			dismissDialog();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public int getMargin() {
		return 0;
	}

	/**
	 * Receives the scheme of a tapped page that has no url; the dialog dismisses itself after the
	 * call.
	 */
	public interface SchemeListener {
		void onSchemeSelected(String scheme);
	}
}
