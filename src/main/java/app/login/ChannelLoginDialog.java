/*
 * Builds and runs a full-window login chooser. createContentView filters the builder's channel
 * list down to the channels setChannel accepts. It lays out a centered fixed-width column holding
 * an optional logo and a height-capped, scrollable list of rows, and puts a close button in the
 * top-right corner of the window. Each row, built by createChannelRow, starts the social login for
 * its channel when tapped. Success, update-required and maintenance results go to the
 * LoginDialogListener and close the dialog, while errors and cancellations only show a toast. The
 * close button and the back key both report onCancel and dismiss.
 */
package app.login;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import io.lorrerel.common.BaseDialog;
import io.lorrerel.common.LorreRelError;
import io.lorrerel.common.CommonUtils;
import io.lorrerel.common.LorreRelManager;
import io.lorrerel.common.LorrerelLog;
import io.lorrerel.common.AppStatus;

import java.util.ArrayList;

public class ChannelLoginDialog extends BaseDialog {

    /**
     * Holds the most recently constructed dialog.
     */
    private static ChannelLoginDialog instance = null;
    private final int LIST_ID = 102;
    private final int LOGO_ID = 103;
    /**
     * Row and icon ids add the channel's ordinal to these bases, so GOOGLE (ordinal 1) gets row id
     * 1001 and icon id 2001.
     */
    private final int ROW_BASE_ID = 1000;
    private final int ICON_BASE_ID = 2000;



    /**
     * These sizes are in dp and pass through dpToPx before use, except TEXT_SIZE, which goes
     * straight to setTextSize.
     */
    private final  int CORNER_RADIUS_DP = 5;
    private final  int CLOSE_SIZE_DP = 60;
    private final  int ROW_HEIGHT_DP = 40;
    private final  int ROW_SPACING_DP = 10;
    private final  int ICON_SIZE_DP = 50;
    private final  int LOGO_MARGIN_DP = 20;
    private final  int ICON_WIDTH_DP = 25;

    private final  int MARGIN_DP = 10;
    private final  int DIALOG_WIDTH_DP = 300;
    private final  int TEXT_SIZE = 16;


    /**
     * Builds one tappable row: a rounded rectangle filled with the channel's background color, the
     * icon at the left, and bold centered title text to its right. It returns null without
     * building anything when findViewById already finds a view with this channel's row id.
     */
    private View createChannelRow(ChannelType channel){
        if(findViewById(ROW_BASE_ID + channel.ordinal()) != null){
            return null;
        }

        // This is not null here, because createContentView only passes channels that setChannel
        // accepted.
        ChannelLoginBuilder.Builder data = new ChannelLoginBuilder.Builder().setChannel(channel);

        final int iconId = ICON_BASE_ID + channel.ordinal();
        RelativeLayout row = new RelativeLayout(currentActivity);
        row.setId(ROW_BASE_ID + channel.ordinal());
        // The click handler reads the channel back from this tag on the clicked view.
        row.setTag(channel);
        row.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, dpToPx(ROW_HEIGHT_DP)));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final ChannelType channelType = (ChannelType) view.getTag();
                SocialLoginManager.getInstance().login(currentActivity, channelType, new LoginResultListener<UserInfo>() {
                    @Override
                    public void onError(final LorreRelError error) {
                        // runOnUiThread lets this callback be run from any thread. The dialog
                        // stays open so the user can pick another channel.
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LorreRelManager.getInstance().showToast(error.getMessage());
                            }
                        });
                    }
                    // Update, maintenance and success follow the same pattern: forward to the
                    // listener if one was given, then dismiss.
                    @Override
                    public void onNeedUpdate(AppStatus appStatus) {
                        if(listener != null) {
                            listener.onNeedUpdate(appStatus);
                        }
                        dismissDialog();
                    }
                    @Override
                    public void onMaintenance(AppStatus appStatus) {
                        if(listener != null) {
                            listener.onMaintenance(appStatus);
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onSuccess(UserInfo userInfo) {
                        if(listener != null) {
                            listener.onSuccess(userInfo);
                        }
                        dismissDialog();
                    }

                    @Override
                    public void onCancel() {
                        // A cancelled login only shows a toast. Unlike the back key or the close
                        // button, it neither calls listener.onCancel nor dismisses.
                        currentActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LorreRelManager.getInstance().showToast(CommonUtils.getStringForAppContext(ChannelStrings.login_cancelled));
                            }
                        });
                    }
                });

            }
        });
        // Both gradient stops use the same color, which gives a flat fill. The eight radii are an
        // x and a y value for each of the four corners.
        GradientDrawable rowDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{data.backgroundColor, data.backgroundColor});
        rowDrawable.setCornerRadii(new float[]{dpToPx(CORNER_RADIUS_DP),dpToPx(CORNER_RADIUS_DP), dpToPx(CORNER_RADIUS_DP),dpToPx(CORNER_RADIUS_DP),dpToPx(CORNER_RADIUS_DP),dpToPx(CORNER_RADIUS_DP),dpToPx(CORNER_RADIUS_DP),dpToPx(CORNER_RADIUS_DP)});
        setViewBackground(row, rowDrawable);


        RelativeLayout.LayoutParams iconParam = new RelativeLayout.LayoutParams(dpToPx(ICON_WIDTH_DP), RelativeLayout.LayoutParams.MATCH_PARENT);
        ImageView icon = new ImageView(currentActivity);
        icon.setId(iconId);
        icon.setImageResource(data.iconResource);
        // Not clickable, so a tap on the icon does not consume the touch and the row's listener
        // receives it.
        icon.setClickable(false);
        iconParam.setMargins(dpToPx(MARGIN_DP),0,0,0);
        row.addView(icon, iconParam);

        // Width is dpToPx(300) - dpToPx(25) - dpToPx(10): dialog width less icon width and left margin.
        RelativeLayout.LayoutParams textParam =    new RelativeLayout.LayoutParams(dpToPx(DIALOG_WIDTH_DP) - dpToPx(ICON_WIDTH_DP) - dpToPx(MARGIN_DP), RelativeLayout.LayoutParams.MATCH_PARENT);
        // Anchoring to iconId is why the icon needs its own id set before this rule is used.
        textParam.addRule(RelativeLayout.RIGHT_OF, iconId);
        TextView text = new TextView(currentActivity);
        text.setText(data.title);
        text.setTextSize(TEXT_SIZE);
        text.setGravity(Gravity.CENTER);
        text.setTextColor(data.textColor);
        text.setTypeface(null, Typeface.BOLD);
        row.addView(text, textParam);
        return row;
    }
    private LoginDialogListener listener;

    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed: the listener gets onCancel, the dialog dismisses, and
        // returning true stops further handling. All other keys go to the base class.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(listener != null) {
                listener.onCancel();
            }
            dismissDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public ChannelLoginDialog(Activity currentActivity, ChannelLoginBuilder builder, LoginDialogListener listener) {
        // createContentView casts dialogBuilder to ChannelLoginBuilder, so the builder passed here
        // must be that type. Every new dialog overwrites instance.
        super(currentActivity, builder);
        getWindow().setDimAmount(0.3f);
        instance = this;
        this.listener = listener;
    }

    @Override
    public int getMargin() {
        return 0;
    }

    @Override
    public View createContentView(Activity activity) {
        ChannelLoginBuilder builder = (ChannelLoginBuilder) dialogBuilder;
        ArrayList<ChannelType> supportList = new ArrayList<>();
        ArrayList<ChannelType> list = builder.getChannelList();
        // With a null or empty list, supportList stays empty. Only the close button and an empty
        // list box of dpToPx(3) height are then shown.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ChannelType channel = list.get(i);
                ChannelLoginBuilder.Builder supportData =  new ChannelLoginBuilder.Builder().setChannel(channel);
                // A second setChannel call is used only as a support test; its styling is
                // discarded here and rebuilt in createChannelRow.
                if(supportData != null) {
                    supportList.add(channel);
                }
            }
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The window is stretched to the display size, so the outer layout can center the column
        // and pin the close button to the screen corner. After this, width is reused for the
        // column width and height for later sizes.
        getWindow().setLayout(width, height);
        width = dpToPx(DIALOG_WIDTH_DP);

        RelativeLayout contentLayout = new RelativeLayout(currentActivity);
        RelativeLayout.LayoutParams contentParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(contentParam);

        RelativeLayout.LayoutParams centerParam = new RelativeLayout.LayoutParams(width,RelativeLayout.LayoutParams.MATCH_PARENT);
        centerParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout center = new RelativeLayout(currentActivity);
        center.setLayoutParams(centerParam);
        contentLayout.addView(center);


        RelativeLayout.LayoutParams container_param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The container wraps its content and is centered, so the logo and list sit vertically
        // centered in the column.
        container_param.addRule(RelativeLayout.CENTER_IN_PARENT);
        RelativeLayout container = new RelativeLayout(currentActivity);
        container.setLayoutParams(container_param);
        center.addView(container);



        width = dpToPx(CLOSE_SIZE_DP);
        height = dpToPx(CLOSE_SIZE_DP);

        RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(width,height);
        // The close button is added to contentLayout, not to the column, so it sits at the
        // top-right of the whole window.
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        closeParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        RelativeLayout close = new RelativeLayout(currentActivity);
        close.setLayoutParams(closeParam);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same outcome as the back key: onCancel to the listener, then dismiss.
                if(listener != null){
                    listener.onCancel();
                }
                dismissDialog();
            }
        });

        RelativeLayout.LayoutParams closeIconParam = new RelativeLayout.LayoutParams(dpToPx(ICON_SIZE_DP),dpToPx(ICON_SIZE_DP));
        closeIconParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        ImageView closeIcon = new ImageView(currentActivity);
        closeIcon.setLayoutParams(closeIconParam);
        closeIcon.setImageResource(ChannelResources.icon_close);
        close.addView(closeIcon);

        contentLayout.addView(close);

        // 내부 컨텐츠
        LinearLayout.LayoutParams contentLayoutParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout contents = new LinearLayout(currentActivity);
        contents.setLayoutParams(contentLayoutParams);
        contents.setOrientation(LinearLayout.VERTICAL);
        container.addView(contents);


        width = RelativeLayout.LayoutParams.MATCH_PARENT;
        height = dpToPx(ICON_SIZE_DP);

        // 로고
        RelativeLayout.LayoutParams logoParam = new RelativeLayout.LayoutParams(width,height);
        ImageView logo = new ImageView(currentActivity);
        logo.setId(LOGO_ID);
        logo.setClickable(false);
        // GONE rather than INVISIBLE, so a hidden logo and its bottom margin take no space. The
        // height check below also reads this visibility to pick its branch.
        logo.setVisibility(View.GONE);
        logoParam.setMargins(0,0,0,dpToPx(LOGO_MARGIN_DP));

        if(builder.isShowLogo()) {
            logo.setImageResource(ChannelResources.logo);
            logo.setVisibility(View.VISIBLE);
        }



        contents.addView(logo,logoParam);

        // 채널 영역
        //한줄 높이(패딩 + 높이) + 한줄 간격  * 라인수
        int channelHeight = dpToPx((ROW_HEIGHT_DP * supportList.size()) + (ROW_SPACING_DP * Math.max(supportList.size() - 1, 0)) + 3);

        // channelHeight above is ROW_HEIGHT_DP per row, plus ROW_SPACING_DP between rows, plus 3,
        // passed through dpToPx(). Three rows give 120 + 20 + 3 = 143; one row gives 43; none gives 3.
        // height now restarts from the display height.
        height = size.y;

        // Without a logo, the list is capped at display height minus dpToPx(85), and anything taller
        // scrolls.
        if (logo.getVisibility() != View.VISIBLE) {
            // 채널 영역 체크

            if(channelHeight > height - dpToPx(85)){
                // Only a list taller than the cap is shortened. Shorter lists keep their exact
                // height, so the box fits the rows with no gap.
                height = height - dpToPx(85);
                channelHeight = height;
            }

        }
        // 채널 영역 체크
        else {
            // 로고 높이와 여백만큼 제외
            height = height - dpToPx(ICON_SIZE_DP) - dpToPx(LOGO_MARGIN_DP);
            // By this point height has already had the logo and its margin (50 + 20 dp) taken off
            // the display height. The same dpToPx(85) cap then applies.
            if(channelHeight > height - dpToPx(85)){
                // Taken together, with a logo the list is capped at display height minus
                // dpToPx(50), dpToPx(20) and dpToPx(85). Without a logo the cap is display height
                // minus dpToPx(85).
                channelHeight = height - dpToPx(85);
            }
        }

        width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The list box gets this fixed height. The ScrollView inside wraps its content, so rows
        // beyond a capped height scroll instead of spilling out.
        height = channelHeight;

        RelativeLayout.LayoutParams listParam = new RelativeLayout.LayoutParams(width,height);
        RelativeLayout listLayout = new RelativeLayout(currentActivity);
        listLayout.setLayoutParams(listParam);
        contents.addView(listLayout);

        RelativeLayout.LayoutParams listContainerParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        ScrollView listContainer = new ScrollView(currentActivity);
        listContainer.setLayoutParams(listContainerParam);
        listLayout.addView(listContainer);

        LinearLayout linearLayout = new LinearLayout(currentActivity);
        linearLayout.setId(LIST_ID);
        linearLayout.setOrientation(LinearLayout.VERTICAL);

        // Each row is followed by a spacer of ROW_SPACING_DP. A row that cannot be built or added
        // is logged and skipped along with its spacer, and the remaining channels still get rows.
        for(int i = 0; i < supportList.size(); i++){
            try {
                ChannelType channel = supportList.get(i);
                View rowView = createChannelRow(channel);
                linearLayout.addView(rowView);
                Space spacer = new Space(currentActivity);
                spacer.setMinimumHeight(dpToPx(ROW_SPACING_DP));
                linearLayout.addView(spacer);

            }catch (Exception ex){
                LorrerelLog.logError("LorreRelChannelLoginDialog - setBuilder",ex);
            }

        }

        // The trailing spacer is dropped so gaps fall only between rows. This matches the size − 1
        // spacings counted in channelHeight.
        if(linearLayout.getChildCount() > 0){
            View lastView = linearLayout.getChildAt(linearLayout.getChildCount() - 1);
            if(lastView instanceof Space){
                linearLayout.removeView(lastView);
            }
        }

        LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        listContainer.addView(linearLayout,linearParam);

        return contentLayout;
    }



    /**
     * The dismiss is posted to the UI thread, so the login callbacks as well as the key and click
     * handlers can all call this.
     */
    public void dismissDialog() {
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ChannelLoginDialog.this.dismiss();
            }
        });
    }
}
