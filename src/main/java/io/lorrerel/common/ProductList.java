/*
 * A list of ProductDetail entries that can be turned into a JSON array string through toJson.
 * ProductDetail keeps a product's id, type, price string, two numeric amounts, currency, title and
 * description, and offers three constructors. Fields that a constructor does not set stay "" or 0.
 */
package io.lorrerel.common;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductList extends ArrayList<ProductList.ProductDetail> {
    public String toJson() {
        JSONArray results = new JSONArray();
        for (ProductDetail item : this) {
            // Each item is built in its own try block. A JSONException drops only that item after
            // logging it, and the other items are still written.
            try {
                final JSONObject json = new JSONObject();
                json.put("productId", item.getProductId());
                json.put("type", item.getType());
                json.put("price", item.getPrice());
                // price_with_currency repeats the price string.
                json.put("price_with_currency", item.getPrice());
                // Going through Double.toString and BigDecimal avoids exponent notation. For
                // example, 19900000.0 prints as "1.99E7" via Double.toString and comes out as
                // "19900000" from toPlainString, while 0 gives "0.0".
                json.put("price_amount", new BigDecimal(Double.toString(item.getPriceAmount())).toPlainString());
                json.put("price_amount_micros", new BigDecimal(Double.toString(item.getPriceAmountMicros())).toPlainString());
                json.put("price_currency_code", item.getCurrencyCode());
                json.put("title", item.getTitle());
                json.put("description", item.getDescription());
                results.put(json);
            } catch (JSONException e) {
                LorrerelLog.logError("billingdetail toJSONString fail!", e);
            }
        }
        return results.toString();
    }

    public static class ProductDetail {
        private String productId = "";
        private String type = "";
        private String price = "";
        private double priceAmountMicros = 0.00;
        private double priceAmount = 0.00;
        private String currencyCode = "";
        private String title = "";
        private String description = "";

        /**
         * The four-argument form fixes currencyCode to "KRW", leaves both amounts at 0, and leaves
         * description as "".
         */
        public ProductDetail(String productId, String type, String price, String title) {
            this.productId = productId;
            this.type = type;
            this.price = price;
            this.title = title;
            this.currencyCode = "KRW";
        }

        /**
         * Used by GoogleBillingManager.getDetails. It sets priceAmountMicros and description, and
         * priceAmount stays 0.
         */
        public ProductDetail(String productId, String type, String price, double priceAmountMicros, String currencyCode, String title, String description) {
            this.productId = productId;
            this.type = type;
            this.price = price;
            this.priceAmountMicros = priceAmountMicros;
            this.currencyCode = currencyCode;
            this.title = title;
            this.description = description;
        }

        /**
         * Sets priceAmount rather than micros, leaving priceAmountMicros at 0 and description as
         * "". It differs from the micros form only by the missing description argument.
         */
        public ProductDetail(String productId, String type, String price, double priceAmount, String currencyCode, String title) {
            this.productId = productId;
            this.type = type;
            this.price = price;
            this.priceAmount = priceAmount;
            this.currencyCode = currencyCode;
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public String getPrice() {
            return price;
        }

        public double getPriceAmount() {
            return priceAmount;
        }

        public double getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public String getProductId() {
            return productId;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        @Override
        public String toString() {
            return "NChargeItem{" +
                    "productId='" + productId + '\'' +
                    ", type='" + type + '\'' +
                    ", price='" + price + '\'' +
                    ", price_with_currency='" + price + '\'' +
                    ", price_amount_micros=" + priceAmountMicros +
                    ", price_amount=" + priceAmount +
                    ", price_currency_code='" + currencyCode + '\'' +
                    ", title='" + title + '\'' +
                    ", description='" + description + '\'' +
                    '}';
        }
    }
}
