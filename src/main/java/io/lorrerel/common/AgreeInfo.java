/*
 * Holds a user's consent flags (marketing, push, night push), a GDPR status with a list of GDPR
 * settings, and an email-verified string, and moves them to and from a JSON string. The
 * four-argument constructor starts the GDPR status at the -1 sentinel and the list at null.
 * toJsonString leaves out whichever of those two is still in that state and joins the list with
 * commas. The JSON-string constructor reads the same keys back and splits the comma text into a
 * list, so text written by toJsonString can be parsed again.
 */
package io.lorrerel.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AgreeInfo {

    /**
     * Marketing
     * agree of user's marketing agree
     * agreePush of user's agree notification
     * agreeNight of user's agree notification at night
     * <p>
     * GDPR agree
     * agreeGDPRStatus of GDPR agree status, -1 when unset
     * agreeGDPR of agree setting list
     * emailVerified
     */
    private boolean agree;

    private boolean agreePush;
    private boolean agreeNight;

    private int agreeGDPRStatus;
    private List<String> agreeGDPR;
    private String emailVerified;

    public AgreeInfo(boolean agree, boolean agreePush, boolean agreeNight, String emailVerified) {
        this.agree = agree;
        this.agreePush = agreePush;
        this.agreeNight = agreeNight;
        this.emailVerified = emailVerified;

        // -1 marks the status as unset, and toJsonString checks for exactly -1 to skip the key.
        agreeGDPRStatus = -1;
        agreeGDPR = null;
    }

    public List<String> getAgreeGDPR() {
        return agreeGDPR;
    }

    public int getAgreeGDPRStatus() {
        return agreeGDPRStatus;
    }

    public String getEmailVerified() {
        return emailVerified;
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

    public void setAgreeGDPR(List<String> agreeGDPR) {
        this.agreeGDPR = agreeGDPR;
    }

    public void setAgreeGDPRStatus(int agreeGDPRStatus) {
        this.agreeGDPRStatus = agreeGDPRStatus;
    }

    public void setAgreeNight(boolean agreeNight) {
        this.agreeNight = agreeNight;
    }

    public void setAgreePush(boolean agreePush) {
        this.agreePush = agreePush;
    }

    public String toJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("agree", agree);
            jsonObject.put("agreePush", agreePush);
            jsonObject.put("agreeNight", agreeNight);

            // Only a status other than -1 is written, so 0 or any positive value appears in the
            // output.
            if(agreeGDPRStatus != -1) {
                jsonObject.put("agreeGDPRStatus", agreeGDPRStatus);
            }

            if(agreeGDPR != null) {
                // The list becomes one string, e.g. ["a","b"] gives "a,b"; an empty list gives ""
                // and the key is still written.
                jsonObject.put("agreeGDPR", TextUtils.join(",", agreeGDPR));
            }

            // org.json's put removes the key when the value is null, so a null emailVerified does
            // not appear in the output.
            jsonObject.put("emailVerified", emailVerified);
        } catch (JSONException e) {
            LorrerelLog.logError("LorreRelAgreeInfo toJSONString fail!", e);
        }

        // If a put throws, the error is logged and the keys added before it are still returned.
        return jsonObject.toString();
    }

    @Override
    public String toString() {

        return "LorreRelAgreeInfo{"
            + "agree="
            + agree
            + ", agreePush="
            + agreePush
            + ", agreeNight="
            + agreeNight
            + ", agreeGDPRStatus="
            + agreeGDPRStatus
            + ", agreeGDPR="
            + agreeGDPR
            + ", emailVerified="
            + emailVerified
            + '}';
    }

    /**
     * A field is applied only when its key's string form is non-empty; fields whose keys are
     * missing keep Java defaults (false, 0, null).
     */
    public AgreeInfo(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);

        // optString turns a boolean value into "true" or "false", so any boolean that is present
        // passes this check.
        if (!TextUtils.isEmpty(jsonObject.optString("agree"))) {
            this.agree = jsonObject.optBoolean("agree");
        }

        if (!TextUtils.isEmpty(jsonObject.optString("agreePush"))) {
            this.agreePush = jsonObject.optBoolean("agreePush");
        }

        if (!TextUtils.isEmpty(jsonObject.optString("agreeNight"))) {
            this.agreeNight = jsonObject.optBoolean("agreeNight");
        }

        if (!TextUtils.isEmpty(jsonObject.optString("agreeGDPRStatus"))) {
            // A non-numeric value such as "x" passes the emptiness check, but optInt then returns
            // the -1 fallback.
            this.agreeGDPRStatus = jsonObject.optInt("agreeGDPRStatus", -1);
        }

        if (!TextUtils.isEmpty(jsonObject.optString("agreeGDPR"))) {
            // split drops trailing empty pieces: "a,b," gives [a, b], while "a,,b" gives [a, "",
            // b]. The ArrayList copy makes the list resizable, unlike Arrays.asList alone.
            String[] vals = jsonObject.optString("agreeGDPR").split(",");
            this.agreeGDPR = new ArrayList<>(Arrays.asList(vals));
        }

        if (!TextUtils.isEmpty(jsonObject.optString("emailVerified"))) {
            this.emailVerified = jsonObject.optString("emailVerified", "");
        }
    }
}
