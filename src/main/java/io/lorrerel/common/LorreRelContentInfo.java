/*
 * Holds one member's identifiers, tokens, consent flags and attached data as plain per-instance
 * fields, read and written only through its getters and setters. No setter checks its argument, so
 * null or empty values replace the defaults described below as soon as they are passed in, and
 * later reads return whatever was last stored.
 */
package io.lorrerel.common;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Mutable member holder. Strings default to "" and flags to true, while memberInfo, userData and agreeInfo
 * start null and agreeGDPR starts as an empty list.
 */
public class LorreRelContentInfo {

    /**
     * The string fields are independent of each other; setting memberId, token or channelId does
     * not update or clear any of the others.
     */
    private String adid = "";
    private String memberId = "";
    private String token = "";
    private String channelToken = "";
    private String channelId = "";
    private String socialProvider = "";
    private String socialId = "";
    private String channel = "";
    /**
     * Unlike agreeGDPR, memberInfo stays null until set, so getMemberInfo may return null.
     */
    private List<MembersQuery.Member> memberInfo = null;
    /**
     * The three flags are separate, so turning off agree leaves agreePush and agreeNight at their
     * own values.
     */
    private boolean agreePush = true;
    private boolean agreeNight = true;
    private boolean agree = true;
    private String pushToken = "";
    /**
     * Holds the caller's JSONObject reference itself, so changes the caller makes to that object
     * afterwards show through here.
     */
    private JSONObject userData = null;
    /**
     * setAgreeGDPR swaps this reference for the caller's list, so passing null replaces the empty
     * default with null.
     */
    private List<String> agreeGDPR = new ArrayList<>();

    private AgreeInfo agreeInfo = null;
    private String guestPassword = "";

    public void setSocialId(String socialId) {
        this.socialId = socialId;
    }

    public void setSocialProvider(String socialProvider) {
        this.socialProvider = socialProvider;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserData(JSONObject userData) {
        this.userData = userData;
    }

    public String getAdid() {
        return adid;
    }

    public AgreeInfo getAgreeInfo() {
        return agreeInfo;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelToken() {
        return channelToken;
    }

    /**
     * Returns the stored list itself, so a caller that edits it changes this holder's state too.
     */
    public List<MembersQuery.Member> getMemberInfo() {
        return memberInfo;
    }

    public String getChannel() {
        return channel;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getSocialProvider() {
        return socialProvider;
    }

    public String getToken() {
        return token;
    }

    public boolean isAgree() {
        return agree;
    }

    public boolean isAgreeNight() {
        return agreeNight;
    }

    public boolean isAgreePush() {
        return agreePush;
    }

    public void setAgree(boolean agree) {
        this.agree = agree;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    public void setAgreeInfo(AgreeInfo agreeInfo) {
        this.agreeInfo = agreeInfo;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setChannelToken(String channelToken) {
        this.channelToken = channelToken;
    }

    /**
     * Stores the given list reference without copying or checking it.
     */
    public void setAgreeGDPR(List<String> agreeGDPR) {
        this.agreeGDPR = agreeGDPR;
    }

    /**
     * Passing null puts memberInfo back to its initial unset state.
     */
    public void setMemberInfo(List<MembersQuery.Member> memberInfo) {
        this.memberInfo = memberInfo;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setAgreeNight(boolean agreeNight) {
        this.agreeNight = agreeNight;
    }

    public void setAgreePush(boolean agreePush) {
        this.agreePush = agreePush;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    /**
     * Stored as given, like the other string setters; an empty string is accepted too.
     */
    public void setGuestPassword(String guestPassword) {
        this.guestPassword = guestPassword;
    }
}
