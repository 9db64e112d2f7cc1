// Stand-in for Samsung IAP (not served): see IapHelper. The item fields every value object has,
// read from the store's JSON.
package com.samsung.android.sdk.iap.lib.vo;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseVo {
    final JSONObject json;
    private final String jsonString;

    BaseVo(String jsonString) {
        this.jsonString = jsonString;
        try {
            this.json = new JSONObject(jsonString);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public String getItemId() {
        return json.optString("mItemId");
    }

    public String getItemName() {
        return json.optString("mItemName");
    }

    public double getItemPrice() {
        return json.optDouble("mItemPrice", 0);
    }

    public String getItemPriceString() {
        return json.optString("mItemPriceString");
    }

    public String getCurrencyCode() {
        return json.optString("mCurrencyCode");
    }

    public String getType() {
        return json.optString("mType");
    }

    public boolean getIsConsumable() {
        return "Y".equals(json.optString("mConsumableYN"));
    }

    public String getJsonString() {
        return jsonString;
    }

    /**
     * Returns the raw JSON here; the library's dump lays the item fields out as labelled lines.
     */
    public String dump() {
        return jsonString;
    }
}
