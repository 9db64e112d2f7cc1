/*
 * Describes one completed purchase as strings, serialized to JSON or a readable string. The
 * constructor fixes the unique id, signature and raw data. Chained setters fill price, product id,
 * currency, order id and name, and void setters fill server id, player id and etc. Fields default
 * to "" and price defaults to "0", but signature and originalJSONData have no default.
 */
package io.lorrerel.common;

import org.json.JSONException;
import org.json.JSONObject;

import static io.lorrerel.common.LorrerelLog.logError;

public class PurchaseInfo {
    /**
     * No setter assigns adjustKey or lorrerelOrderId, so toJsonString writes them as "".
     */
    private String adjustKey = "";

    /**
     * The price is kept as text, with "0" until setPrice replaces it.
     */
    private String price = "0";
    private String productId = "";
    private String currency = "";
    private String orderId = "";
    private String productName = "";


    private String lorrerelOrderId = "";

    private String uniqueId = "";
    private String serverId = "";
    private String playerId = "";
    private String etc = "";

    private String signature;
    private String originalJSONData;

    public PurchaseInfo(String uniqueId, String signature, String originalJSONData) {
        // The argument replaces the "" default, so a null passed here stays null.
        this.uniqueId = uniqueId;
        this.signature = signature;
        this.originalJSONData = originalJSONData;
    }

    public PurchaseInfo setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    /**
     * This setter, setPlayerId and setServerId return void, so unlike the others they cannot be
     * chained.
     */
    public void setEtc(String etc) {
        this.etc = etc;
    }

    public PurchaseInfo setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public PurchaseInfo setPrice(String price) {
        this.price = price;
        return this;
    }

    public PurchaseInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    public PurchaseInfo setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            // With org.json, putting a null value omits the key, so a null signature, uniqueId or
            // originalJSONData leaves that key out of the output.
            json.put("orderId", orderId);
            json.put("productId", productId);
            json.put("signature", signature);
            json.put("uniqueId", uniqueId);

            json.put("originalJSONData", originalJSONData);
            json.put("price", price);
            json.put("currency", currency);
            json.put("productName", productName);
            json.put("adjustKey", adjustKey);


            json.put("lorrerelOrderId", lorrerelOrderId);

            json.put("serverId", serverId);
            json.put("playerId", playerId);
            json.put("etc", etc);
        } catch (JSONException e) {
            // On failure, the keys written so far are still returned.
            logError("NBillingResult toJSONString fail!", e);
        }

        return json.toString();
    }


    @Override
    public String toString() {
        // Lists every field in a fixed order, including the signature and the raw purchase data.
        return "LorreRelPurchaseInfo{" +
                "adjustKey='" + adjustKey + '\'' +
                ", price='" + price + '\'' +
                ", productId='" + productId + '\'' +
                ", currency='" + currency + '\'' +
                ", orderId='" + orderId + '\'' +
                ", productName='" + productName + '\'' +
                ", lorrerelOrderId='" + lorrerelOrderId + '\'' +
                ", uniqueId='" + uniqueId + '\'' +
                ", serverId='" + serverId + '\'' +
                ", playerId='" + playerId + '\'' +
                ", etc='" + etc + '\'' +
                ", signature='" + signature + '\'' +
                ", originalJSONData='" + originalJSONData + '\'' +
                '}';
    }
}
