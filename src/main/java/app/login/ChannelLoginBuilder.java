/*
 * Holds the configuration a ChannelLoginDialog reads: the ordered channel list and a logo flag.
 * The nested Builder turns one ChannelType into the title, background color, text color and icon
 * of its login button. The dialog calls it once per channel to drop unsupported channels, and
 * again for each row it builds to style that row.
 */
package app.login;

import android.graphics.Color;

import io.lorrerel.common.CommonUtils;

import java.util.ArrayList;

public class ChannelLoginBuilder {

    public static class Builder {
        /**
         * All four fields start empty or zero, and only setChannel fills them.
         */
        public String title = "";
        public int backgroundColor = 0;
        public int textColor = 0;
        public int iconResource = 0;



        /**
         * Seven channels are handled. Each case sets all four fields from the string and resource
         * tables and returns this, so the call can be chained onto new Builder(). A null channel
         * makes the switch throw NullPointerException.
         */
        public Builder setChannel(ChannelType channel) {
            switch (channel){
                case GOOGLE:
                { title = CommonUtils.getStringForAppContext(ChannelStrings.google_login);
                    backgroundColor = Color.WHITE;
                    textColor = Color.BLACK;
                    iconResource = ChannelResources.icon_google;
                    break;
                }
                case FACEBOOK:
                {
                    title = CommonUtils.getStringForAppContext(ChannelStrings.facebook_login);
                    backgroundColor = 0xFF1877f2;
                    textColor = Color.WHITE;
                    iconResource = ChannelResources.icon_facebook;
                    break;
                }
                case NAVER:
                {
                    title =  CommonUtils.getStringForAppContext(ChannelStrings.naver_login);
                    backgroundColor = Color.WHITE;
                    textColor = Color.BLACK;
                    iconResource = ChannelResources.icon_naver;
                    break;
                }
                case LINE:
                {
                    title =  CommonUtils.getStringForAppContext(ChannelStrings.line_login);
                    backgroundColor = 0xFF00c300;
                    textColor = Color.WHITE;
                    iconResource = ChannelResources.icon_line;
                    break;
                }
                case TWITTER:
                {
                    title =  CommonUtils.getStringForAppContext(ChannelStrings.twitter_login);
                    backgroundColor = Color.WHITE;
                    textColor = Color.BLACK;
                    iconResource = ChannelResources.icon_twitter;
                    break;
                }
                case APPLE:  {
                    title =  CommonUtils.getStringForAppContext(ChannelStrings.apple_login);
                    backgroundColor = Color.WHITE;
                    textColor = Color.BLACK;
                    iconResource = ChannelResources.icon_apple;
                    break;
                }
                case GUEST: {
                    title =  CommonUtils.getStringForAppContext(ChannelStrings.guest_login);
                    backgroundColor = Color.WHITE;
                    textColor = Color.BLACK;
                    iconResource = ChannelResources.icon_guest;
                    break;
                }
                // NONE, GOOGLEPLAY, EMAIL, THIRDPARTYSDK and KAKAO end up here. Callers detect an
                // unsupported channel by the null return, not by an exception, and no field is
                // changed.
                default:
                    return null;
            }
            return this;
        }

    }


    /**
     * Kept as the same reference that was passed in. The dialog walks it in order, so list order
     * becomes row order from top to bottom.
     */
    private ArrayList<ChannelType> channelList;
    private boolean showLogo = false;
    /**
     * Null is accepted; createContentView checks for it and then builds no rows.
     */
    public ChannelLoginBuilder(ArrayList<ChannelType> channelList)  {
        this.channelList = channelList;
    }

    public ArrayList<ChannelType> getChannelList() {
        return channelList;
    }


    public boolean isShowLogo() { return showLogo;}

    @Override
    public String toString() {
        return "LorreRelChannelLoginBuilder{" +
                "channelList=" + channelList +
                ", showLogo=" + showLogo +
                '}';
    }
}
