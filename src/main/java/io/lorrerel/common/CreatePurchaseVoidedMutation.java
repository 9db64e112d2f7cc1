/*
 * Describes one GraphQL mutation for the Apollo client: the call's input values, the query text
 * sent to the server, and the mappers that turn the reply into value objects. Callers build an
 * instance through Builder or the constructor, which null-checks the required arguments and
 * freezes them in Variables. The runtime then reads queryDocument and variables(), marshals the
 * inputs, and parses the response with the mapper from responseFieldMapper. Parsing descends from
 * Data to CreatePurchaseVoided to Purchase, and each level uses its own $responseFields table for
 * both reading and writing. The result objects are immutable and cache their hash codes and
 * strings after first use.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import io.lorrerel.common.CustomType;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Data fills both the raw and the wrapped result slots, so the parsed result reaches callers
 * unchanged; Variables is the input type.
 */
public final class CreatePurchaseVoidedMutation implements Mutation<CreatePurchaseVoidedMutation.Data, CreatePurchaseVoidedMutation.Data, CreatePurchaseVoidedMutation.Variables> {
    /**
     * Shared name object returned by name(); its text matches the operation name written in
     * queryDocument.
     */
    public static final OperationName OPERATION_NAME = new OperationName() {
        @Override
        public String name() {
            return "createPurchaseVoided";
        }
    };

    private final Variables variables;

    /**
     * Optional arguments arrive as Input wrappers so that an absent value and a provided value
     * stay distinct. The wrappers themselves must be non-null, as must every required string, and
     * any null throws from Utils.checkNotNull before Variables exists, so no partly filled
     * instance is ever created. price is a primitive, so it has no null case.
     */
    public CreatePurchaseVoidedMutation(String projectId, String voidedId,
                                        String orderId, String receipt, String signature, String itemId,
                                        String storeId, Input<String> country, String paymentId,
                                        String currency, double price, Input<Integer> iapVersion, Input<String> userdata) {
        Utils.checkNotNull(projectId, "projectId == null");
        Utils.checkNotNull(voidedId, "voidedId == null");
        Utils.checkNotNull(orderId, "orderId == null");
        Utils.checkNotNull(receipt, "receipt == null");
        Utils.checkNotNull(signature, "signature == null");
        Utils.checkNotNull(itemId, "itemId == null");
        Utils.checkNotNull(storeId, "storeId == null");
        Utils.checkNotNull(country, "country == null");
        Utils.checkNotNull(paymentId, "paymentId == null");
        Utils.checkNotNull(currency, "currency == null");
        Utils.checkNotNull(iapVersion, "iapVersion == null");
        Utils.checkNotNull(userdata, "userdata == null");
        this.variables = new CreatePurchaseVoidedMutation.Variables( projectId,  voidedId,  orderId,  receipt,  signature,  itemId,  storeId,
                 country,  paymentId,  currency,  price,  iapVersion,  userdata);
    }

    /**
     * Named-argument entry point; Builder's defaults leave the three optional fields absent.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Constant identifier reported to the runtime for this operation, paired with the text
     * returned by queryDocument; the value is opaque here.
     */
    @Override public String operationId() {
        return "551628a3906c374dbfbcb48683e13e2565b55927ac6b98293812284c3d0665c5";
    }

    @Override
    public String queryDocument() {
        // Variables marked with ! are non-null on the server; country, iapVersion and userdata
        // lack the mark, which matches their Input types here. A renamed or retyped variable needs
        // the same edit in Variables, in its marshaller and in the argument map of
        // Data.$responseFields, because all of them refer to the variables by name.
        return "mutation createPurchaseVoided($projectId: String!, $voidedId: String!, $orderId: String!, $receipt: String!, $signature: String!, $itemId: String!, $storeId: String!, $country: String, $paymentId: String!, $currency: String!, $price: Float!, $iapVersion: Int, $userdata: String) {\n"
            + "  createPurchaseVoided(input: {projectId: $projectId, voidedId: $voidedId, orderId: $orderId, receipt: $receipt, signature: $signature, itemId: $itemId, storeId: $storeId, country: $country, paymentId: $paymentId, currency: $currency, price: $price, iapVersion: $iapVersion, userdata: $userdata}) {\n"
            + "    __typename\n"
            + "    purchase {\n"
            + "      __typename\n"
            + "      id\n"
            + "    }\n"
            + "  }\n"
            + "}";
    }

    /**
     * No conversion is needed because the wrapped type is Data itself.
     */
    @Override
    public CreatePurchaseVoidedMutation.Data wrapData(CreatePurchaseVoidedMutation.Data data) {
        return data;
    }

    @Override
    public CreatePurchaseVoidedMutation.Variables variables() {
        return variables;
    }

    @Override
    public OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * A new mapper is returned on each call, and it builds its own nested mapper chain.
     */
    @Override
    public ResponseFieldMapper<CreatePurchaseVoidedMutation.Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    /**
     * Collects arguments by name before build(). The optional fields start absent, so any that are
     * never set are left out of the request instead of being sent as null.
     */
    public static final class Builder {
        private String projectId;
        private String voidedId;
        private String orderId;
        private String receipt;
        private String signature;
        private String itemId;
        private String storeId;
        private Input<String> country = Input.absent();
        private String paymentId;
        private String currency;
        /**
         * This primitive defaults to 0.0, and build() does not check it, so a price that is never
         * set is sent as 0.0.
         */
        private double price;
        private Input<Integer> iapVersion = Input.absent();
        private Input<String> userdata = Input.absent();

        Builder() {
        }

        public Builder projectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public Builder voidedId(String voidedId) {
            this.voidedId = voidedId;
            return this;
        }

        public Builder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder receipt(String receipt) {
            this.receipt = receipt;
            return this;
        }

        public Builder signature(String signature) {
            this.signature = signature;
            return this;
        }

        public Builder itemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder storeId(String storeId) {
            this.storeId = storeId;
            return this;
        }

        /**
         * Input.optional leaves a null value absent, so passing null omits the field just as never
         * calling this setter does.
         */
        public Builder country(String country) {
            this.country = Input.optional(country);
            return this;
        }

        public Builder paymentId(String paymentId) {
            this.paymentId = paymentId;
            return this;
        }

        public Builder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public Builder price(double price) {
            this.price = price;
            return this;
        }

        /**
         * Follows the same rule as country: a null Integer leaves the field absent.
         */
        public Builder iapVersion(Integer iapVersion) {
            this.iapVersion = Input.optional(iapVersion);
            return this;
        }

        public Builder userdata(String userdata) {
            this.userdata = Input.optional(userdata);
            return this;
        }

        /**
         * Checks the nine required strings before construction. The three Input fields need no
         * check because they start absent and the setters only replace them with results of
         * Input.optional. The constructor repeats all of these checks, so the direct constructor
         * path gets the same guarantees.
         */
        public CreatePurchaseVoidedMutation build() {
            Utils.checkNotNull(projectId, "projectId == null");
            Utils.checkNotNull(voidedId, "voidedId == null");
            Utils.checkNotNull(orderId, "orderId == null");
            Utils.checkNotNull(receipt, "receipt == null");
            Utils.checkNotNull(signature, "signature == null");
            Utils.checkNotNull(itemId, "itemId == null");
            Utils.checkNotNull(storeId, "storeId == null");
            Utils.checkNotNull(paymentId, "paymentId == null");
            Utils.checkNotNull(currency, "currency == null");
            return new CreatePurchaseVoidedMutation( projectId,  voidedId,  orderId,  receipt,  signature,  itemId,  storeId,  country,  paymentId,  currency,  price,  iapVersion,  userdata);
        }
    }

    /**
     * Immutable snapshot of the arguments with two views: valueMap for the runtime's variable map
     * and marshaller for streaming the values out. Both views skip absent optional fields and emit
     * keys in the same order.
     */
    public static final class Variables extends Operation.Variables {
        private final String projectId;

        private final String voidedId;

        private final String orderId;

        private final String receipt;

        private final String signature;

        private final String itemId;

        private final String storeId;

        private final Input<String> country;

        private final String paymentId;

        private final String currency;

        private final double price;

        private final Input<Integer> iapVersion;

        private final Input<String> userdata;

        /**
         * LinkedHashMap keeps insertion order, so the keys appear in the order they are put below;
         * transient keeps the map out of Java serialization.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(String projectId, String voidedId, String orderId,
                  String receipt, String signature, String itemId,
                  String storeId, Input<String> country,
                  String paymentId, String currency, double price,
                  Input<Integer> iapVersion, Input<String> userdata) {
            this.projectId = projectId;
            this.voidedId = voidedId;
            this.orderId = orderId;
            this.receipt = receipt;
            this.signature = signature;
            this.itemId = itemId;
            this.storeId = storeId;
            this.country = country;
            this.paymentId = paymentId;
            this.currency = currency;
            this.price = price;
            this.iapVersion = iapVersion;
            this.userdata = userdata;
            this.valueMap.put("projectId", projectId);
            this.valueMap.put("voidedId", voidedId);
            this.valueMap.put("orderId", orderId);
            this.valueMap.put("receipt", receipt);
            this.valueMap.put("signature", signature);
            this.valueMap.put("itemId", itemId);
            this.valueMap.put("storeId", storeId);
            // Only a defined Input adds its key. For example, a builder whose country was never
            // set yields a map with no country entry, so the variable is not supplied at all.
            if (country.defined) {
                this.valueMap.put("country", country.value);
            }
            this.valueMap.put("paymentId", paymentId);
            this.valueMap.put("currency", currency);
            // The double is autoboxed to Double because the map holds Objects.
            this.valueMap.put("price", price);
            if (iapVersion.defined) {
                this.valueMap.put("iapVersion", iapVersion.value);
            }
            if (userdata.defined) {
                this.valueMap.put("userdata", userdata.value);
            }
        }

        /**
         * Each call returns a new marshaller that reads the final fields. It writes them in the
         * same order as valueMap and skips absent optional fields by the same rule.
         */
        @Override public InputFieldMarshaller marshaller() {
            return new InputFieldMarshaller() {
                @Override public void marshal(InputFieldWriter writer) throws IOException {
                    writer.writeString("projectId", projectId);
                    writer.writeString("voidedId", voidedId);
                    writer.writeString("orderId", orderId);
                    writer.writeString("receipt", receipt);
                    writer.writeString("signature", signature);
                    writer.writeString("itemId", itemId);
                    writer.writeString("storeId", storeId);
                    if (country.defined) {
                        writer.writeString("country", country.value);
                    }
                    writer.writeString("paymentId", paymentId);
                    writer.writeString("currency", currency);
                    // writeDouble matches the Float! declaration, since a GraphQL Float is
                    // double-precision.
                    writer.writeDouble("price", price);
                    if (iapVersion.defined) {
                        writer.writeInt("iapVersion", iapVersion.value);
                    }
                    if (userdata.defined) {
                        writer.writeString("userdata", userdata.value);
                    }
                }
            };
        }

        /**
         * Read-only view over the internal map: callers cannot add or remove variables through it.
         */
        @Override public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(valueMap);
        }
    }

    /**
     * Data class for GraphQL Response
     */
    public static class Data implements Operation.Data {
        /**
         * Single entry describing the root field: its response name and field name, and an
         * argument map that mirrors the input object in the query. Each value in that map points
         * to the variable of the same name, and true marks the field as nullable. DataMapper reads
         * the field and marshaller writes it through this same entry.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forObject("createPurchaseVoided", "createPurchaseVoided",
                        new UnmodifiableMapBuilder<String, Object>(1)
                                .put("input", new UnmodifiableMapBuilder<String, Object>(13)
                                        .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "projectId")
                                                .build())
                                        .put("voidedId", new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "voidedId")
                                                .build())
                                        .put("orderId", new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "orderId")
                                                .build())
                                        .put("receipt", new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "receipt")
                                                .build())
                                        .put("signature", new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "signature")
                                                .build())
                                        .put("itemId", new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "itemId")
                                                .build())
                                        .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "storeId")
                                                .build())
                                        .put("country", new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "country")
                                                .build())
                                        .put("paymentId", new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "paymentId")
                                                .build())
                                        .put("currency", new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "currency")
                                                .build())
                                        .put("price", new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "price")
                                                .build())
                                        .put("iapVersion", new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "iapVersion")
                                                .build())
                                        .put("userdata", new UnmodifiableMapBuilder<String, Object>(2)
                                                .put("kind", "Variable")
                                                .put("variableName", "userdata")
                                                .build())
                                        .build())
                                .build(), true, Collections.<ResponseField.Condition>emptyList())
        };

        /**
         * Null when the server returns no payload; equals, hashCode, toString and marshaller all
         * allow for that case.
         */
        final CreatePurchaseVoidedMutation.CreatePurchaseVoided createPurchaseVoided;

        private volatile String cachedToString;

        /**
         * The hash cache and its flag are volatile, so a value written by one thread is visible to
         * the others.
         */
        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public Data(CreatePurchaseVoidedMutation.CreatePurchaseVoided createPurchaseVoided) {
            this.createPurchaseVoided = createPurchaseVoided;
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreatePurchaseVoidedMutation.Data) {
                CreatePurchaseVoidedMutation.Data that = (CreatePurchaseVoidedMutation.Data) o;
                // A null-safe comparison is needed because the payload may be null.
                return ((this.createPurchaseVoided == null) ? (that.createPurchaseVoided == null) : this.createPurchaseVoided.equals(that.createPurchaseVoided));
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Two threads calling at once may both compute the hash, but they get the same value
            // because the field is final. With a null payload, h = 1 * 1000003 ^ 0 = 1000003.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= (this.createPurchaseVoided == null) ? 0 : this.createPurchaseVoided.hashCode();
                // The value is stored before the flag is set; if the two writes were swapped,
                // another thread could see the flag and return the default 0.
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            // Built on the first call and then reused; the payload's own toString supplies the
            // nested text.
            if (this.cachedToString == null) {
                this.cachedToString = "Data{"
                        + "createPurchaseVoided=" + this.createPurchaseVoided
                        + "}";
            }
            return this.cachedToString;
        }

        @Override
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // A null payload is written as null rather than by calling marshaller on it.
                    writer.writeObject($responseFields[0], createPurchaseVoided != null ? createPurchaseVoided.marshaller() : null);
                }
            };
        }

        /**
         * Holds no state except the nested mapper, which it creates once and reuses for every map
         * call.
         */
        public static final class DataMapper implements ResponseFieldMapper<CreatePurchaseVoidedMutation.Data> {
            final CreatePurchaseVoidedMutation.CreatePurchaseVoided.CreatePurchaseVoidedMapper createPurchaseVoidedMapper = new CreatePurchaseVoidedMutation.CreatePurchaseVoided.CreatePurchaseVoidedMapper();

            @Override
            public CreatePurchaseVoidedMutation.Data map(ResponseReader reader) {
                // readObject passes a nested reader to the callback, which delegates to the
                // payload mapper. Data then holds whatever readObject returns, and the nullable
                // field entry allows that to be null.
                final CreatePurchaseVoidedMutation.CreatePurchaseVoided createPurchaseVoided = reader.readObject($responseFields[0],
                        new ResponseReader.ObjectReader<CreatePurchaseVoidedMutation.CreatePurchaseVoided>() {
                            @Override
                            public CreatePurchaseVoidedMutation.CreatePurchaseVoided read(ResponseReader reader) {
                                return createPurchaseVoidedMapper.map(reader);
                            }
                        });
                return new CreatePurchaseVoidedMutation.Data(createPurchaseVoided);
            }
        }
    }

    /**
     * Payload object of the mutation: a required __typename and a nullable purchase, listed in
     * $responseFields in that order. The mapper and the marshaller both index that table by
     * position.
     */
    public static class CreatePurchaseVoided {
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forObject("purchase", "purchase", null, true, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final Purchase purchase;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public CreatePurchaseVoided(String typename, Purchase purchase) {
            // __typename must be present, so a response without it throws here during parsing.
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.purchase = purchase;
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreatePurchaseVoidedMutation.CreatePurchaseVoided) {
                CreatePurchaseVoidedMutation.CreatePurchaseVoided that = (CreatePurchaseVoidedMutation.CreatePurchaseVoided) o;
                // typename is never null after construction, so only purchase needs a null-safe
                // comparison.
                return this.typename.equals(that.typename)
                        && ((this.purchase == null) ? (that.purchase == null) : this.purchase.equals(that.purchase));
            }
            return false;
        }

        @Override
        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Mixes in each field in turn: h = ((1 * 1000003) ^ typename hash) * 1000003 ^
                // purchase hash, using 0 when purchase is null.
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= (this.purchase == null) ? 0 : this.purchase.hashCode();
                // As in Data, the value is stored before the flag so that a thread seeing the flag
                // also sees the hash.
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "CreatePurchaseVoided{"
                        + "__typename=" + this.typename + ", "
                        + "purchase=" + this.purchase
                        + "}";
            }
            return this.cachedToString;
        }

        /**
         * Writes the fields in table order; a null purchase is written as null instead of by
         * calling its marshaller.
         */
        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    writer.writeString($responseFields[0], typename);
                    writer.writeObject($responseFields[1], purchase != null ? purchase.marshaller() : null);
                }
            };
        }

        public static final class CreatePurchaseVoidedMapper implements ResponseFieldMapper<CreatePurchaseVoidedMutation.CreatePurchaseVoided> {
            /**
             * Nested mapper created once with this mapper and reused for every payload it reads.
             */
            final CreatePurchaseVoidedMutation.Purchase.PurchaseMapper purchaseMapper = new CreatePurchaseVoidedMutation.Purchase.PurchaseMapper();

            @Override
            public CreatePurchaseVoidedMutation.CreatePurchaseVoided map(ResponseReader reader) {
                // Reads by position: index 0 is __typename and index 1 is purchase, matching
                // $responseFields.
                final String typename = reader.readString($responseFields[0]);
                final Purchase purchase = reader.readObject($responseFields[1],
                        new ResponseReader.ObjectReader<Purchase>() {
                            @Override
                            public Purchase read(ResponseReader reader) {
                                return purchaseMapper.map(reader);
                            }
                        });
                return new CreatePurchaseVoided(typename, purchase);
            }
        }
    }

    /**
     * Purchase selected under the payload. Both fields are required, so a response missing either
     * one fails in the constructor.
     */
    public static class Purchase {
        /**
         * id is declared with the ID custom type, so it goes through readCustomType and
         * writeCustom and is held as a String; both of those calls cast this entry to
         * CustomTypeField.
         */
        static final ResponseField[] $responseFields = {
                ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
                ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
        };

        final String typename;

        final String id;

        private volatile String cachedToString;

        private volatile int cachedHashCode;

        private volatile boolean hashCodeComputed;

        public Purchase(String typename, String id) {
            this.typename = Utils.checkNotNull(typename, "__typename == null");
            this.id = Utils.checkNotNull(id, "id == null");
        }

        @SuppressWarnings("SimplifiableIfStatement")
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (o instanceof CreatePurchaseVoidedMutation.Purchase) {
                CreatePurchaseVoidedMutation.Purchase that = (CreatePurchaseVoidedMutation.Purchase) o;
                // Both fields are non-null by construction, so equals is called on them directly,
                // without null guards.
                return this.typename.equals(that.typename)
                        && this.id.equals(that.id);
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Uses the same scheme as the payload's hash; both fields are required, so there is no
            // null branch.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.id.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }
            return this.cachedHashCode;
        }

        @Override
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Purchase{"
                        + "__typename=" + this.typename + ", "
                        + "id=" + this.id
                        + "}";
            }
            return this.cachedToString;
        }

        public ResponseFieldMarshaller marshaller() {
            return new ResponseFieldMarshaller() {
                @Override
                public void marshal(ResponseWriter writer) {
                    // Purchase.this names the enclosing instance explicitly from inside the
                    // anonymous marshaller.
                    writer.writeString($responseFields[0], CreatePurchaseVoidedMutation.Purchase.this.typename);
                    writer.writeCustom((ResponseField.CustomTypeField) $responseFields[1], CreatePurchaseVoidedMutation.Purchase.this.id);
                }
            };
        }

        public static final class PurchaseMapper implements ResponseFieldMapper<CreatePurchaseVoidedMutation.Purchase> {
            @Override
            public CreatePurchaseVoidedMutation.Purchase map(ResponseReader reader) {
                final String typename = reader.readString($responseFields[0]);
                // The cast holds only because entry 1 was created by forCustomType; reordering the
                // table would break this cast and the one in marshaller.
                final String id = reader.readCustomType((ResponseField.CustomTypeField) $responseFields[1]);
                return new CreatePurchaseVoidedMutation.Purchase(typename, id);
            }
        }
    }

}
