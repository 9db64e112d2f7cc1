/*
 * Builds one GraphQL createPurchase mutation for the Apollo client: it packs twelve purchase
 * inputs into a Variables object and maps the reply into nested value objects. A caller creates
 * the mutation through the public constructor or CreatePurchaseBuilder, which checks the required
 * inputs and freezes them in Variables. The client reads queryDocument(), name() and variables()
 * to send the request, and uses responseFieldMapper() to turn the reply into CreatePurchaseData,
 * which holds an optional CreatePurchase, which holds an optional Purchase. Each response class
 * keeps a RESPONSE_FIELDS array that its Mapper reads and its marshaller writes in the same index
 * order, and caches its hash and string after the first call.
 */
package io.lorrerel.common;

import io.lorrerel.common.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Wraps the createPurchase mutation. The variables are fixed at construction, and the response is
 * read back through CreatePurchaseData.Mapper.
 */
public final class CreatePurchaseMutation implements com.apollographql.apollo.api.Mutation<CreatePurchaseMutation.CreatePurchaseData, CreatePurchaseMutation.CreatePurchaseData, CreatePurchaseMutation.Variables> {
    /**
     * Shared constant returned by name() on every instance; the string must match the operation
     * name written after "mutation" in queryDocument().
     */
    public static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        public String name() {
            return "createPurchase";
        }
    };
    
    /**
     * Built once in the constructor and returned as the same object by variables(), so the inputs
     * of a mutation never change after it is created.
     */
    private final Variables variables;

    /**
     * Every reference argument is checked, including the three Input wrappers: an optional value
     * is left out by passing Input.absent(), not null. price is a primitive double, so it needs no
     * check. Direct callers must build the Input objects themselves, while the builder supplies
     * absent defaults.
     */
    public CreatePurchaseMutation(String projectId, String orderId, String receipt, String signature, String itemId, String storeId, com.apollographql.apollo.api.Input<String> country, String paymentId, String currency, double price, com.apollographql.apollo.api.Input<Integer> iapVersion, com.apollographql.apollo.api.Input<String> userdata) {
        com.apollographql.apollo.api.internal.Utils.checkNotNull(projectId, "projectId == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(orderId, "orderId == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(receipt, "receipt == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(signature, "signature == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(itemId, "itemId == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(storeId, "storeId == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(country, "country == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(paymentId, "paymentId == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(currency, "currency == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(iapVersion, "iapVersion == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(userdata, "userdata == null");
        // Created only after all eleven checks pass, so a null argument stops construction before
        // any Variables object exists.
        this.variables = new Variables(projectId, orderId, receipt, signature, itemId, storeId, country, paymentId, currency, price, iapVersion, userdata);
    }

    /**
     * The builder gives the three wrapped inputs a default from Input.absent(), so only the eight plain
     * strings must be set before build().
     */
    public static CreatePurchaseMutation.CreatePurchaseBuilder createPurchaseBuilder() {
        // Each call returns a fresh builder, so two callers never share one builder's fields.
        return new CreatePurchaseMutation.CreatePurchaseBuilder();
    }


    /**
     * A new mapper each call. It holds a CreatePurchase.Mapper, which holds a Purchase.Mapper, so
     * the chain of three mappers follows the nesting data, then createPurchase, then purchase.
     */
    public com.apollographql.apollo.api.ResponseFieldMapper<CreatePurchaseData> responseFieldMapper() {
        return new CreatePurchaseData.Mapper();
    }

    /**
     * The same Variables instance every time. Its valueMap() view is read-only, so callers cannot
     * change the inputs through it.
     */
    public CreatePurchaseMutation.Variables variables() {
        return this.variables;
    }

    public com.apollographql.apollo.api.OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * The $ names here must match the keys in Variables and the variable names in
     * CreatePurchaseData.RESPONSE_FIELDS. The selection (__typename at each level, plus
     * purchase.id) must match the RESPONSE_FIELDS of CreatePurchase and Purchase.
     */
    public String queryDocument() {
        return "mutation createPurchase($projectId: String!, $orderId: String!, $receipt: String!, $signature: String!, $itemId: String!, $storeId: String!, $country: String, $paymentId: String!, $currency: String!, $price: Float!, $iapVersion: Int, $userdata: String) {\n  createPurchase(input: {projectId: $projectId, orderId: $orderId, receipt: $receipt, signature: $signature, itemId: $itemId, storeId: $storeId, country: $country, paymentId: $paymentId, currency: $currency, price: $price, iapVersion: $iapVersion, userdata: $userdata}) {\n    __typename\n    purchase {\n      __typename\n      id\n    }\n  }\n}";
    }

    public String operationId() {
        return "0aee155e32f751265c24dcad1c0e690e85921c608a796ede0067aaa16c2c0e68";
    }

    /**
     * The data type and the wrapped type are both CreatePurchaseData, so the reply passes through
     * unchanged.
     */
    public CreatePurchaseData wrapData(CreatePurchaseMutation.CreatePurchaseData data) {
        return data;
    }

    /**
     * Innermost reply object. Both fields are required: the constructor rejects a null __typename
     * or id, so equals and hashCode can call methods on them without null checks.
     */
    public static class Purchase {
        final String typename;
        final String id;
        /**
         * The three volatile fields cache toString() and hashCode() results, because every field
         * they are built from is final.
         */
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        /**
         * The marshaller and reader index this array as 0 = __typename and 1 = id, so its order
         * must not change. id is declared with CustomType.ID, which is why it is read and written
         * through the cast field type.
         */
        static final com.apollographql.apollo.api.ResponseField[] RESPONSE_FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())};

        public Purchase(String typename, String id) {
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
        }

        /**
         * Writes the fields in RESPONSE_FIELDS order, the same order Mapper.map reads them, so a
         * written object reads back equal.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], Purchase.this.typename);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField)RESPONSE_FIELDS[1], Purchase.this.id);
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Purchase) {
                Purchase that = (Purchase)o;
                // No null branch is needed, since the constructor guarantees both fields are set.
                return this.typename.equals(that.typename) && this.id.equals(that.id);
            } else {
                return false;
            }
        }

        public int hashCode() {
            // Example: h = ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^ id.hashCode(), with
            // int overflow wrapping. The flag is set after the value, so a thread that sees it set
            // also sees the hash. Two threads may compute it at once, but they store the same
            // number.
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

        public String toString() {
            // Two threads may both build the string; the results are equal, so the race costs only
            // extra work.
            if (this.cachedToString == null) {
                this.cachedToString = "Purchase{__typename=" + this.typename + ", id=" + this.id + "}";
            }

            return this.cachedToString;
        }

        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<Purchase> {
            public Mapper() {
            }

            /**
             * Reads by index from the same array the marshaller writes; a missing __typename or id
             * then fails the Purchase constructor check.
             */
            public Purchase map(com.apollographql.apollo.api.ResponseReader reader) {
                com.apollographql.apollo.api.ResponseField[] fields = Purchase.RESPONSE_FIELDS;
                String typename = reader.readString(fields[0]);
                String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField)fields[1]);
                return new Purchase(typename, id);
            }
        }
    }

    /**
     * Middle reply object. Only __typename is required; purchase is declared optional in
     * RESPONSE_FIELDS and may be null.
     */
    public static class CreatePurchase {
        final String typename;
        final Purchase purchase;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        /**
         * Index 0 is __typename and index 1 is purchase; the marshaller and Mapper both use these
         * indexes, so the order is fixed.
         */
        static final com.apollographql.apollo.api.ResponseField[] RESPONSE_FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("purchase", "purchase", null, true, Collections.emptyList())};

        public CreatePurchase(String typename, Purchase purchase) {
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            // Not checked, so a reply without a purchase yields an object whose purchase is null.
            this.purchase = purchase;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(RESPONSE_FIELDS[0], CreatePurchase.this.typename);
                    // Writes the nested Purchase marshaller when a purchase is present, or null in
                    // its place.
                    writer.writeObject(RESPONSE_FIELDS[1], CreatePurchase.this.purchase != null ? CreatePurchase.this.purchase.marshaller() : null);
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof CreatePurchase) {
                CreatePurchase that = (CreatePurchase)o;
                // Two objects with a null purchase compare equal on that field; otherwise equality
                // defers to Purchase.equals.
                return this.typename.equals(that.typename) && (this.purchase == null ? that.purchase == null : this.purchase.equals(that.purchase));
            } else {
                return false;
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                // A null purchase adds 0, so for example h = ((1 * 1000003) ^ typename.hashCode())
                // * 1000003.
                h ^= this.purchase == null ? 0 : this.purchase.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public String toString() {
            if (this.cachedToString == null) {
                // Embeds Purchase.toString(), or "purchase=null" when there is none.
                this.cachedToString = "CreatePurchase{__typename=" + this.typename + ", purchase=" + this.purchase + "}";
            }

            return this.cachedToString;
        }

        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<CreatePurchase> {
            /**
             * Created once per mapper and reused for every nested purchase this mapper reads.
             */
            final Purchase.Mapper purchaseFieldMapper = new Purchase.Mapper();

            public Mapper() {
            }

            public CreatePurchase map(com.apollographql.apollo.api.ResponseReader reader) {
                com.apollographql.apollo.api.ResponseField[] fields = CreatePurchase.RESPONSE_FIELDS;
                String typename = reader.readString(fields[0]);
                // The reader hands the nested purchase object to this callback, which delegates to
                // purchaseFieldMapper.
                Purchase purchase = reader.readObject(fields[1], new com.apollographql.apollo.api.ResponseReader.ObjectReader<Purchase>() {
                    public Purchase read(com.apollographql.apollo.api.ResponseReader reader) {
                        return Mapper.this.purchaseFieldMapper.map(reader);
                    }
                });
                return new CreatePurchase(typename, purchase);
            }
        }
    }

    /**
     * Root of the reply. Its single field is the createPurchase result, read with the argument map
     * described on RESPONSE_FIELDS.
     */
    public static class CreatePurchaseData implements com.apollographql.apollo.api.Operation.Data {
        final CreatePurchase createPurchase;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        /**
         * The one field carries the mutation's argument map. input holds twelve entries, each
         * mapping to the variable of the same name, so these names must stay in step with queryDocument() and
         * Variables. The numbers passed when each map is created (1, 12, 2) equal the entries
         * added to it.
         */
        static final com.apollographql.apollo.api.ResponseField[] RESPONSE_FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forObject("createPurchase", "createPurchase", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(1).put("input", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(12)).put("projectId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "projectId").build()).put("orderId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "orderId").build()).put("receipt", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "receipt").build()).put("signature", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "signature").build()).put("itemId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "itemId").build()).put("storeId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "storeId").build()).put("country", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "country").build()).put("paymentId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "paymentId").build()).put("currency", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "currency").build()).put("price", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "price").build()).put("iapVersion", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "iapVersion").build()).put("userdata", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "userdata").build()).build()).build(), true, Collections.emptyList())};

        public CreatePurchaseData(CreatePurchase createPurchase) {
            // Not checked, so the root may carry a null createPurchase.
            this.createPurchase = createPurchase;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // Writes the nested CreatePurchase marshaller, which in turn writes Purchase,
                    // or null when there is no result.
                    writer.writeObject(RESPONSE_FIELDS[0], CreatePurchaseData.this.createPurchase != null ? CreatePurchaseData.this.createPurchase.marshaller() : null);
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof CreatePurchaseMutation.CreatePurchaseData) {
                CreatePurchaseMutation.CreatePurchaseData that = (CreatePurchaseMutation.CreatePurchaseData)o;
                // Equal when both results are null; otherwise equality defers to
                // CreatePurchase.equals.
                return this.createPurchase == null ? that.createPurchase == null : this.createPurchase.equals(that.createPurchase);
            } else {
                return false;
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // Example with a null result: h = 1 * 1000003 ^ 0 = 1000003.
                h ^= this.createPurchase == null ? 0 : this.createPurchase.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Data{createPurchase=" + this.createPurchase + "}";
            }

            return this.cachedToString;
        }

        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<CreatePurchaseMutation.CreatePurchaseData> {
            /**
             * One CreatePurchase.Mapper per root mapper, reused for each reply this mapper reads.
             */
            final CreatePurchase.Mapper createPurchaseFieldMapper = new CreatePurchase.Mapper();

            public Mapper() {
            }

            public CreatePurchaseMutation.CreatePurchaseData map(com.apollographql.apollo.api.ResponseReader reader) {
                // Reads the createPurchase object by index 0 and passes it to the nested mapper
                // through the callback.
                CreatePurchase createPurchase = reader.readObject(CreatePurchaseMutation.CreatePurchaseData.RESPONSE_FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<CreatePurchase>() {
                    public CreatePurchase read(com.apollographql.apollo.api.ResponseReader reader) {
                        return Mapper.this.createPurchaseFieldMapper.map(reader);
                    }
                });
                return new CreatePurchaseMutation.CreatePurchaseData(createPurchase);
            }
        }
    }

    /**
     * The constructor is package-private, so code outside io.lorrerel.common gets a builder only
     * through createPurchaseBuilder(). Calling a setter twice keeps the last value.
     */
    public static final class CreatePurchaseBuilder {
        private String projectId;
        private String orderId;
        private String receipt;
        private String signature;
        private String itemId;
        private String storeId;
        private com.apollographql.apollo.api.Input<String> country;
        private String paymentId;
        private String currency;
        /**
         * A primitive, so if price() is never called, build() passes 0.0 and the request carries
         * that value.
         */
        private double price;
        private com.apollographql.apollo.api.Input<Integer> iapVersion;
        private com.apollographql.apollo.api.Input<String> userdata;

        /**
         * The wrapped inputs start from Input.absent(), so build() can pass them on even if their setters
         * were never called.
         */
        CreatePurchaseBuilder() {
            this.country = com.apollographql.apollo.api.Input.absent();
            this.iapVersion = com.apollographql.apollo.api.Input.absent();
            this.userdata = com.apollographql.apollo.api.Input.absent();
        }

        public CreatePurchaseMutation.CreatePurchaseBuilder projectId(String projectId) {
            this.projectId = projectId;
            return this;
        }

        public CreatePurchaseMutation.CreatePurchaseBuilder orderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public CreatePurchaseMutation.CreatePurchaseBuilder receipt(String receipt) {
            this.receipt = receipt;
            return this;
        }

        public CreatePurchaseMutation.CreatePurchaseBuilder signature(String signature) {
            this.signature = signature;
            return this;
        }

        public CreatePurchaseMutation.CreatePurchaseBuilder itemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public CreatePurchaseMutation.CreatePurchaseBuilder storeId(String storeId) {
            this.storeId = storeId;
            return this;
        }

        /**
         * Wraps the value with Input.fromNullable(), replacing the default set in the constructor.
         */
        public CreatePurchaseMutation.CreatePurchaseBuilder country(String country) {
            this.country = com.apollographql.apollo.api.Input.fromNullable(country);
            return this;
        }

        public CreatePurchaseMutation.CreatePurchaseBuilder paymentId(String paymentId) {
            this.paymentId = paymentId;
            return this;
        }

        public CreatePurchaseMutation.CreatePurchaseBuilder currency(String currency) {
            this.currency = currency;
            return this;
        }

        public CreatePurchaseMutation.CreatePurchaseBuilder price(double price) {
            this.price = price;
            return this;
        }

        public CreatePurchaseMutation.CreatePurchaseBuilder iapVersion(Integer iapVersion) {
            this.iapVersion = com.apollographql.apollo.api.Input.fromNullable(iapVersion);
            return this;
        }

        public CreatePurchaseMutation.CreatePurchaseBuilder userdata(String userdata) {
            this.userdata = com.apollographql.apollo.api.Input.fromNullable(userdata);
            return this;
        }

        /**
         * Only the eight plain strings are checked here; the three Input fields start absent and
         * are checked again by the constructor. A missing required string stops build() at the
         * first failed check, in the order listed.
         */
        public CreatePurchaseMutation build() {
            com.apollographql.apollo.api.internal.Utils.checkNotNull(this.projectId, "projectId == null");
            com.apollographql.apollo.api.internal.Utils.checkNotNull(this.orderId, "orderId == null");
            com.apollographql.apollo.api.internal.Utils.checkNotNull(this.receipt, "receipt == null");
            com.apollographql.apollo.api.internal.Utils.checkNotNull(this.signature, "signature == null");
            com.apollographql.apollo.api.internal.Utils.checkNotNull(this.itemId, "itemId == null");
            com.apollographql.apollo.api.internal.Utils.checkNotNull(this.storeId, "storeId == null");
            com.apollographql.apollo.api.internal.Utils.checkNotNull(this.paymentId, "paymentId == null");
            com.apollographql.apollo.api.internal.Utils.checkNotNull(this.currency, "currency == null");
            // Arguments are passed in the constructor's order, where country sits between storeId
            // and paymentId.
            return new CreatePurchaseMutation(this.projectId, this.orderId, this.receipt, this.signature, this.itemId, this.storeId, this.country, this.paymentId, this.currency, this.price, this.iapVersion, this.userdata);
        }
    }

    /**
     * Variables for one request, kept two ways: as a map for valueMap() and through the writer in marshaller().
     * Both must list the same keys under the same conditions.
     */
    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
        /**
         * Insertion-ordered map filled once in the constructor and never changed afterwards;
         * valueMap() wraps it read-only.
         */
        private final transient Map<String, Object> valueMap;
        private final String projectId;
        private final String orderId;
        private final String receipt;
        private final String signature;
        private final String itemId;
        private final String storeId;
        private final com.apollographql.apollo.api.Input<String> country;
        private final String paymentId;
        private final String currency;
        private final double price;
        private final com.apollographql.apollo.api.Input<Integer> iapVersion;
        private final com.apollographql.apollo.api.Input<String> userdata;

        Variables(String projectId, String orderId, String receipt, String signature, String itemId, String storeId, com.apollographql.apollo.api.Input<String> country, String paymentId, String currency, double price, com.apollographql.apollo.api.Input<Integer> iapVersion, com.apollographql.apollo.api.Input<String> userdata) {
            // LinkedHashMap keeps insertion order, so valueMap() lists keys in the order the query
            // declares them.
            this.valueMap = new LinkedHashMap<>();
            this.projectId = projectId;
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
            // Example: a builder given only the eight strings and a price yields nine keys
            // (projectId, orderId, receipt, signature, itemId, storeId, paymentId, currency,
            // price) with country, iapVersion and userdata left out.
            this.valueMap.put("projectId", projectId);
            this.valueMap.put("orderId", orderId);
            this.valueMap.put("receipt", receipt);
            this.valueMap.put("signature", signature);
            this.valueMap.put("itemId", itemId);
            this.valueMap.put("storeId", storeId);
            // The three wrapped inputs are added only under the same flag the writer in marshaller() tests,
            // so both views leave out the same keys.
            if (country.defined) {
                this.valueMap.put("country", country.value);
            }

            this.valueMap.put("paymentId", paymentId);
            this.valueMap.put("currency", currency);
            // The double is boxed to a Double in the map, while marshaller() writes it with
            // writeDouble.
            this.valueMap.put("price", price);
            if (iapVersion.defined) {
                this.valueMap.put("iapVersion", iapVersion.value);
            }

            if (userdata.defined) {
                this.valueMap.put("userdata", userdata.value);
            }

        }

        /**
         * Each call returns a new marshaller that reads the final fields, so it can be written
         * more than once with the same result. The write order and conditions match the puts in
         * the constructor.
         */
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws IOException {
                    writer.writeString("projectId", Variables.this.projectId);
                    writer.writeString("orderId", Variables.this.orderId);
                    writer.writeString("receipt", Variables.this.receipt);
                    writer.writeString("signature", Variables.this.signature);
                    writer.writeString("itemId", Variables.this.itemId);
                    writer.writeString("storeId", Variables.this.storeId);
                    if (Variables.this.country.defined) {
                        writer.writeString("country", Variables.this.country.value);
                    }

                    writer.writeString("paymentId", Variables.this.paymentId);
                    writer.writeString("currency", Variables.this.currency);
                    // Written as a number with writeDouble, matching the Float! type of $price in
                    // queryDocument().
                    writer.writeDouble("price", Variables.this.price);
                    if (Variables.this.iapVersion.defined) {
                        // Written with writeInt to match the Int type of $iapVersion in
                        // queryDocument().
                        writer.writeInt("iapVersion", Variables.this.iapVersion.value);
                    }

                    if (Variables.this.userdata.defined) {
                        writer.writeString("userdata", Variables.this.userdata.value);
                    }

                }
            };
        }

        /**
         * A read-only view of the map built in the constructor; callers cannot add, remove or
         * replace keys through it.
         */
        public Map<String, Object> valueMap() {
            return Collections.unmodifiableMap(this.valueMap);
        }
    }
}
