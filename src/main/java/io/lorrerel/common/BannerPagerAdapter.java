/*
 * Feeds a ViewPager one ImageView per notice item; the item count and the image lookup depend on
 * which of two data types the adapter was given. instantiateItem builds each page and shows a
 * white spinner placeholder. It picks an image URL for the device language, falls back to a
 * default-flagged image and then to the first image, prefixes the data's base URL and loads the
 * result with Glide. Clicks on a page go to the listener set by setItemClickListener, along with
 * the page position. destroyItem and isViewFromObject rely on the page object being the ImageView
 * itself.
 */
package io.lorrerel.common;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Pages one image per notice item. data may be a NoticeAppQuery.NoticeApp or a NoticeAppData;
 * any other type gives zero pages.
 */
public class BannerPagerAdapter extends PagerAdapter {
    private Context context;
    private Object data;
    private OnItemClickListener itemClickListener;

    public BannerPagerAdapter(Context context, Object data) {
        super();
        this.context = context;
        this.data = data;
    }

    interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The listener is read at click time, so one set after pages exist still receives their
     * clicks. With no listener set, clicks are ignored.
     */
    void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener=itemClickListener;
    }
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the ImageView that instantiateItem returned, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        int result = 0;

        if (data instanceof NoticeAppQuery.NoticeApp) {
            // The page count follows the item list, so it must match the indexes that
            // instantiateItem reads with get(position).
            result = ((NoticeAppQuery.NoticeApp) data).getItems().size();
        } else if (data instanceof NoticeAppData) {
            result = ((NoticeAppData) data).getEdges().size();
        } else {
            LorrerelLog.logDebug("[indicatorSize] noticeApp incompatible");
        }

        return result;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        ImageView imageView = new ImageView(context);
        // The spinner stays as Glide's placeholder until the image arrives.
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(context);
        progressDrawable.setColorSchemeColors(Color.WHITE);
        progressDrawable.setStrokeWidth(10f);
        progressDrawable.setCenterRadius(60f);
        progressDrawable.start();

        // The language comes from LorreRelManager's context, not from the adapter's own context.
        String deviceLanguage = LocaleHelper.getLanguageCode(LorreRelManager.getInstance().getContext());
        // If every lookup fails, imageUrl stays empty and Glide is given the base URL alone.
        String imageUrl = "";

        try {
            if (data instanceof NoticeAppQuery.NoticeApp) {
                // First pass: the first image whose language list contains the device language
                // code wins.
                for (NoticeAppQuery.Image image : ((NoticeAppQuery.NoticeApp) data).getItems().get(position).getImageSet().getImages()) {
                    if (image != null && image.getLanguages() != null && image.getLanguages().contains(deviceLanguage)) {
                        imageUrl = image.getUrl();
                        break;
                    }
                }

                if (TextUtils.isEmpty(imageUrl)) {
                    for (NoticeAppQuery.Image image : ((NoticeAppQuery.NoticeApp) data).getItems().get(position).getImageSet().getImages()) {
                        // isDefault returns a Boolean object, so it must be checked for null
                        // before it is unboxed in the next condition.
                        if (image != null && image.isDefault() != null) {
                            if (image.isDefault()) {
                                imageUrl = image.getUrl();
                                break;
                            }
                        }
                    }
                }

                if (TextUtils.isEmpty(imageUrl)) {
                    LorrerelLog.logTrace("Not found Image Url. Use zero index image.");

                    // The last resort is the first image; with an empty list, imageUrl stays
                    // empty.
                    if (((NoticeAppQuery.NoticeApp) data).getItems().get(position).getImageSet().getImages().size() > 0) {
                        imageUrl = ((NoticeAppQuery.NoticeApp) data).getItems().get(position).getImageSet().getImages().get(0).getUrl();
                    } else {
                        LorrerelLog.logDebug("I can not find the image anywhere. Something wrong.");
                    }
                }
            } else if (data instanceof NoticeAppData) {
                // the edge carries no node here; the resulting exception is handled below
                ((NoticeAppData) data).getEdges().get(position).getNode();
                throw null;
            } else {
                LorrerelLog.logDebug("[instantiateItem] noticeApp incompatible");
            }
        } catch (Exception exception) {
            LorrerelLog.logError("Exception occurs while fetching images", exception);
        }


        String baseURL = "";
        if (data instanceof NoticeAppQuery.NoticeApp) {
            baseURL = ((NoticeAppQuery.NoticeApp) data).getBaseUrl();
        } else if (data instanceof NoticeAppData) {
            baseURL = ((NoticeAppData) data).getBaseUrl();
        } else {
            LorrerelLog.logDebug("[baseurl] noticeApp incompatible");
        }

        // The URL is plain concatenation, e.g. base "img/" and "a.png" give "img/a.png", so the
        // separator must come from one of the two parts.
        com.bumptech.glide.Glide.with(context).load(baseURL + imageUrl).centerCrop().placeholder(progressDrawable)
                .into(imageView);

        container.addView(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    // position is the page index captured when this page was created.
                    itemClickListener.onItemClick(view,position);
                }
            }
        });

        return imageView;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity comparison works because instantiateItem returns the same view it added to
        // the container.
        return view == object;
    }
}
