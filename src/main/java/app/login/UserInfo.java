/*
 * Holds the user data that a successful login passes to the dialog's listener. It can serialize
 * that data to a JSON string or to a readable debug string. String fields default to "", so
 * getters return "" rather than null unless a setter stores null.
 */
package app.login;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.lorrerel.common.LorrerelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
    private String memberId = "";
    private String userId = "";
    private String name = "";
    private String profileUrl = "";
    private String token = "";
    private String email = "";
    /**
     * Only read through getKakaoRawData, which replaces null with an empty object.
     */
    private JSONObject rawData;

    public UserInfo(){}
    /**
     * TextUtils.isEmpty is true for both null and "", so either value leaves the "" default in
     * place. For example, passing null for email still makes getEmail return "". memberId is not a
     * parameter and stays "" until setMemberId is called.
     */
    public UserInfo( String userid, String name, String profileUrl, String email, String token) {
        if(!TextUtils.isEmpty(userid)){
            this.userId = userid;
        }
        if(!TextUtils.isEmpty(name)){
            this.name = name;
        }
        if(!TextUtils.isEmpty(profileUrl)){
            this.profileUrl = profileUrl;
        }
        if(!TextUtils.isEmpty(email)){
            this.email = email;
        }
        if(!TextUtils.isEmpty(token)){
            this.token = token;
        }
    }




    @Nullable
    public String getEmail() {
        return email;
    }

    /**
     * When rawData is null, each call returns a new empty JSONObject, so changes made to the
     * returned object are not kept.
     */
    public JSONObject getKakaoRawData() {
        if(rawData == null) {
            return new JSONObject();
        }
        return rawData;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public String getToken() {
        return token;
    }

    @Nullable
    public String getUserId() {
        return userId;
    }

    /**
     * Both setters store the argument as given, null included, unlike the constructor's empty
     * check.
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }
    public void setToken(String token){
        this.token = token;
    }

    /**
     * kakaorawdata is put as the text form of the object, so a null rawData yields
     * "kakaorawdata":"{}", a JSON string nested in JSON. JSONObject.put drops a key whose value is
     * null, so a memberId or token set to null is left out. On JSONException the error is logged
     * and the keys added so far are returned.
     */
    public String toJsonString()
    {
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("memberid",memberId);
            jsonObject.put("userid",userId);
            jsonObject.put("name",name);
            jsonObject.put("profileUrl",profileUrl);
            jsonObject.put("token",token);
            jsonObject.put("email",email);
            jsonObject.put("kakaorawdata",getKakaoRawData().toString());
        }catch (JSONException ex)
        {
            LorrerelLog.logError("userinfo toJSONString fail!",ex);
        }
        return jsonObject.toString();
    }
    @Override
    public String toString() {
        return "userinfo{" +
                "memberid='" + memberId + '\'' +
                ", userid='" + userId + '\'' +
                ", name='" + name + '\'' +
                ", profileUrl='" + profileUrl + '\'' +
                ", token='" + token + '\'' +
                ", email='" + email + '\'' +
                ", kakaorawdata='" + getKakaoRawData().toString() + '\'' +
                '}';
    }
}
