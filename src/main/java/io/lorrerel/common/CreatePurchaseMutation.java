package io.lorrerel.common;

import io.lorrerel.common.CustomTypes;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Wraps the createPurchase mutation. The variables are fixed at construction, and the response is
 * read back through CreatePurchaseData.Builder.
 */
public final class CreatePurchaseMutation implements h.b.a.i.f_2<CreatePurchaseMutation.CreatePurchaseData, CreatePurchaseMutation.CreatePurchaseData, CreatePurchaseMutation.Variables> {
    public static final h.b.a.i.h_2 OPERATION_NAME = new h.b.a.i.h_2() {
        public String name() {
            return "createPurchase";
        }
    };
    
    private final Variables variables;

    /**
     * Every reference argument, including the three wrappers, goes through the same check as the
     * required strings. price is a primitive double and needs none.
     */
    public CreatePurchaseMutation(String projectId, String orderId, String receipt, String signature, String itemId, String storeId, h.b.a.i.b<String> country, String paymentId, String currency, double price, h.b.a.i.b<Integer> iapVersion, h.b.a.i.b<String> userdata) {
        h.b.a.i.r.g_2.b(projectId, "projectId == null");
        h.b.a.i.r.g_2.b(orderId, "orderId == null");
        h.b.a.i.r.g_2.b(receipt, "receipt == null");
        h.b.a.i.r.g_2.b(signature, "signature == null");
        h.b.a.i.r.g_2.b(itemId, "itemId == null");
        h.b.a.i.r.g_2.b(storeId, "storeId == null");
        h.b.a.i.r.g_2.b(country, "country == null");
        h.b.a.i.r.g_2.b(paymentId, "paymentId == null");
        h.b.a.i.r.g_2.b(currency, "currency == null");
        h.b.a.i.r.g_2.b(iapVersion, "iapVersion == null");
        h.b.a.i.r.g_2.b(userdata, "userdata == null");
        this.variables = new Variables(projectId, orderId, receipt, signature, itemId, storeId, country, paymentId, currency, price, iapVersion, userdata);
    }

    /**
     * The builder gives the three wrapped inputs a default from b.a(), so only the eight plain
     * strings must be set before build().
     */
    public static CreatePurchaseMutation.CreatePurchaseBuilder createPurchaseBuilder() {
        return new CreatePurchaseMutation.CreatePurchaseBuilder();
    }


    public h.b.a.i.l_2<CreatePurchaseData> a() {
        return new CreatePurchaseData.Builder();
    }

    public CreatePurchaseMutation.Variables e() {
        return this.variables;
    }

    public h.b.a.i.h_2 name() {
        return OPERATION_NAME;
    }

    /**
     * The $ names here must match the keys in Variables and the variable names in
     * CreatePurchaseData.RESPONSE_FIELDS. The selection (__typename at each level, plus
     * purchase.id) must match the RESPONSE_FIELDS of CreatePurchase and Purchase2.
     */
    public String b() {
        return "mutation createPurchase($projectId: String!, $orderId: String!, $receipt: String!, $signature: String!, $itemId: String!, $storeId: String!, $country: String, $paymentId: String!, $currency: String!, $price: Float!, $iapVersion: Int, $userdata: String) {\n  createPurchase(input: {projectId: $projectId, orderId: $orderId, receipt: $receipt, signature: $signature, itemId: $itemId, storeId: $storeId, country: $country, paymentId: $paymentId, currency: $currency, price: $price, iapVersion: $iapVersion, userdata: $userdata}) {\n    __typename\n    purchase {\n      __typename\n      id\n    }\n  }\n}";
    }

    public String c() {
        return "0aee155e32f751265c24dcad1c0e690e85921c608a796ede0067aaa16c2c0e68";
    }

    /**
     * The response data is returned unchanged, since both type parameters are the same class.
     */
    public CreatePurchaseData d(CreatePurchaseMutation.CreatePurchaseData data) {
        return data;
    }

    /**
     * The purchase object in the response. Both fields go through the constructor check, unlike
     * CreatePurchase.purchase, which may be null.
     */
    public static class Purchase2 {
        final String typename;
        final String id;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        /**
         * The marshaller and reader index this array as 0 = __typename and 1 = id, so its order
         * must not change. id is declared with CustomTypes.ID, which is why it is read and written
         * through the cast field type.
         */
        static final h.b.a.i.k_2[] RESPONSE_FIELDS = new h.b.a.i.k_2[]{h.b.a.i.k_2.j("__typename", "__typename", null, false, Collections.emptyList()), h.b.a.i.k_2.e("id", "id", null, false, CustomTypes.ID, Collections.emptyList())};

        public Purchase2(String typename, String id) {
            this.typename = h.b.a.i.r.g_2.b(typename, "__typename == null");
            this.id = h.b.a.i.r.g_2.b(id, "id == null");
        }

        public h.b.a.i.m_2 marshaller() {
            return new h.b.a.i.m_2() {
                public void a(h.b.a.i.o_2 writer) {
                    writer.c(RESPONSE_FIELDS[0], Purchase2.this.typename);
                    writer.a((h.b.a.i.k_2.c)RESPONSE_FIELDS[1], Purchase2.this.id);
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Purchase2) {
                Purchase2 that = (Purchase2)o;
                return this.typename.equals(that.typename) && this.id.equals(that.id);
            } else {
                return false;
            }
        }

        /**
         * The hash is computed once. Two threads may both compute it, but the fields are final, so
         * they store the same value. The flag is written after the value and both are volatile, so
         * a thread that sees the flag set also sees the stored hash. Example: h = ((1000003 ^ t) *
         * 1000003) ^ i, where t and i are the field hash codes; int overflow wraps, which is
         * harmless for hashing.
         */
        public int hashCode() {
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

        /**
         * Caching holds because both fields are final. A race only builds the same string twice.
         */
        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Purchase{__typename=" + this.typename + ", id=" + this.id + "}";
            }

            return this.cachedToString;
        }

        public static final class Builder implements h.b.a.i.l_2<Purchase2> {
            public Builder() {
            }

            /**
             * Reads fields in RESPONSE_FIELDS order. Both values then pass through the
             * constructor's checks.
             */
            public Purchase2 a(h.b.a.i.n_2 reader) {
                h.b.a.i.k_2[] fields = Purchase2.RESPONSE_FIELDS;
                String typename = reader.g(fields[0]);
                String id = (String)reader.d((h.b.a.i.k_2.c)fields[1]);
                return new Purchase2(typename, id);
            }
        }
    }

    /**
     * The createPurchase payload. purchase is not checked and may be null; the constructor,
     * equals, hashCode and the marshaller all carry that null through.
     */
    public static class CreatePurchase {
        final String typename;
        final Purchase2 purchase;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        static final h.b.a.i.k_2[] RESPONSE_FIELDS = new h.b.a.i.k_2[]{h.b.a.i.k_2.j("__typename", "__typename", null, false, Collections.emptyList()), h.b.a.i.k_2.i("purchase", "purchase", null, true, Collections.emptyList())};

        public CreatePurchase(String typename, Purchase2 purchase) {
            this.typename = h.b.a.i.r.g_2.b(typename, "__typename == null");
            this.purchase = purchase;
        }

        public h.b.a.i.m_2 marshaller() {
            return new h.b.a.i.m_2() {
                public void a(h.b.a.i.o_2 writer) {
                    writer.c(RESPONSE_FIELDS[0], CreatePurchase.this.typename);
                    // A null purchase is written as a null marshaller rather than skipped.
                    writer.d(RESPONSE_FIELDS[1], CreatePurchase.this.purchase != null ? CreatePurchase.this.purchase.marshaller() : null);
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof CreatePurchase) {
                CreatePurchase that = (CreatePurchase)o;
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
                // A null purchase contributes 0. So two payloads with no purchase and the same
                // typename hash equally.
                h ^= this.purchase == null ? 0 : this.purchase.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "CreatePurchase{__typename=" + this.typename + ", purchase=" + this.purchase + "}";
            }

            return this.cachedToString;
        }

        public static final class Builder implements h.b.a.i.l_2<CreatePurchase> {
            final Purchase2.Builder purchaseFieldMapper = new Purchase2.Builder();

            public Builder() {
            }

            public CreatePurchase a(h.b.a.i.n_2 reader) {
                h.b.a.i.k_2[] fields = CreatePurchase.RESPONSE_FIELDS;
                String typename = reader.g(fields[0]);
                Purchase2 purchase = reader.a(fields[1], new h.b.a.i.n_2.c<Purchase2>() {
                    public Purchase2 a(h.b.a.i.n_2 reader) {
                        return Builder.this.purchaseFieldMapper.a(reader);
                    }
                });
                return new CreatePurchase(typename, purchase);
            }
        }
    }

    /**
     * Top-level response data. createPurchase is not checked and may be null.
     */
    public static class CreatePurchaseData implements h.b.a.i.g_2.a {
        final CreatePurchase createPurchase;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        /**
         * The one field carries the mutation's argument map. input holds twelve entries, each
         * mapping to the variable of the same name, so these names must stay in step with b() and
         * Variables. The numbers passed when each map is created (1, 12, 2) equal the entries
         * added to it.
         */
        static final h.b.a.i.k_2[] RESPONSE_FIELDS = new h.b.a.i.k_2[]{h.b.a.i.k_2.i("createPurchase", "createPurchase", new h.b.a.i.r.f_2(1).b("input", (new h.b.a.i.r.f_2(12)).b("projectId", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "projectId").a()).b("orderId", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "orderId").a()).b("receipt", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "receipt").a()).b("signature", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "signature").a()).b("itemId", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "itemId").a()).b("storeId", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "storeId").a()).b("country", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "country").a()).b("paymentId", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "paymentId").a()).b("currency", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "currency").a()).b("price", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "price").a()).b("iapVersion", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "iapVersion").a()).b("userdata", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "userdata").a()).a()).a(), true, Collections.emptyList())};

        public CreatePurchaseData(CreatePurchase createPurchase) {
            this.createPurchase = createPurchase;
        }

        public h.b.a.i.m_2 a() {
            return new h.b.a.i.m_2() {
                public void a(h.b.a.i.o_2 writer) {
                    writer.d(RESPONSE_FIELDS[0], CreatePurchaseData.this.createPurchase != null ? CreatePurchaseData.this.createPurchase.marshaller() : null);
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof CreatePurchaseMutation.CreatePurchaseData) {
                CreatePurchaseMutation.CreatePurchaseData that = (CreatePurchaseMutation.CreatePurchaseData)o;
                return this.createPurchase == null ? that.createPurchase == null : this.createPurchase.equals(that.createPurchase);
            } else {
                return false;
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // With a null createPurchase this gives 1 * 1000003 ^ 0 = 1000003.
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

        public static final class Builder implements h.b.a.i.l_2<CreatePurchaseMutation.CreatePurchaseData> {
            final CreatePurchase.Builder createPurchaseFieldMapper = new CreatePurchase.Builder();

            public Builder() {
            }

            public CreatePurchaseMutation.CreatePurchaseData a(h.b.a.i.n_2 reader) {
                CreatePurchase createPurchase = reader.a(CreatePurchaseMutation.CreatePurchaseData.RESPONSE_FIELDS[0], new h.b.a.i.n_2.c<CreatePurchase>() {
                    public CreatePurchase a(h.b.a.i.n_2 reader) {
                        return Builder.this.createPurchaseFieldMapper.a(reader);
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
        private h.b.a.i.b<String> country;
        private String paymentId;
        private String currency;
        private double price;
        private h.b.a.i.b<Integer> iapVersion;
        private h.b.a.i.b<String> userdata;

        /**
         * The wrapped inputs start from b.a(), so build() can pass them on even if their setters
         * were never called.
         */
        CreatePurchaseBuilder() {
            this.country = h.b.a.i.b.a();
            this.iapVersion = h.b.a.i.b.a();
            this.userdata = h.b.a.i.b.a();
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
         * Wraps the value with b.b(), replacing the default set in the constructor.
         */
        public CreatePurchaseMutation.CreatePurchaseBuilder country(String country) {
            this.country = h.b.a.i.b.b(country);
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

        /**
         * price is a primitive. If this setter is never called, build() still succeeds and sends
         * 0.0.
         */
        public CreatePurchaseMutation.CreatePurchaseBuilder price(double price) {
            this.price = price;
            return this;
        }

        public CreatePurchaseMutation.CreatePurchaseBuilder iapVersion(Integer iapVersion) {
            this.iapVersion = h.b.a.i.b.b(iapVersion);
            return this;
        }

        public CreatePurchaseMutation.CreatePurchaseBuilder userdata(String userdata) {
            this.userdata = h.b.a.i.b.b(userdata);
            return this;
        }

        /**
         * Only the eight plain strings are checked here. price has no unset state, and the wrapped
         * inputs already hold defaults. The constructor repeats these checks.
         */
        public CreatePurchaseMutation build() {
            h.b.a.i.r.g_2.b(this.projectId, "projectId == null");
            h.b.a.i.r.g_2.b(this.orderId, "orderId == null");
            h.b.a.i.r.g_2.b(this.receipt, "receipt == null");
            h.b.a.i.r.g_2.b(this.signature, "signature == null");
            h.b.a.i.r.g_2.b(this.itemId, "itemId == null");
            h.b.a.i.r.g_2.b(this.storeId, "storeId == null");
            h.b.a.i.r.g_2.b(this.paymentId, "paymentId == null");
            h.b.a.i.r.g_2.b(this.currency, "currency == null");
            return new CreatePurchaseMutation(this.projectId, this.orderId, this.receipt, this.signature, this.itemId, this.storeId, this.country, this.paymentId, this.currency, this.price, this.iapVersion, this.userdata);
        }
    }

    /**
     * Variables for one request, kept two ways: as a map for b() and through the writer in a().
     * Both must list the same keys under the same conditions.
     */
    public static final class Variables extends h.b.a.i.g_2.b {
        private final transient Map<String, Object> valueMap;
        private final String projectId;
        private final String orderId;
        private final String receipt;
        private final String signature;
        private final String itemId;
        private final String storeId;
        private final h.b.a.i.b<String> country;
        private final String paymentId;
        private final String currency;
        private final double price;
        private final h.b.a.i.b<Integer> iapVersion;
        private final h.b.a.i.b<String> userdata;

        Variables(String projectId, String orderId, String receipt, String signature, String itemId, String storeId, h.b.a.i.b<String> country, String paymentId, String currency, double price, h.b.a.i.b<Integer> iapVersion, h.b.a.i.b<String> userdata) {
            // LinkedHashMap keeps insertion order, so b() lists keys in the order the query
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
            this.valueMap.put("projectId", projectId);
            this.valueMap.put("orderId", orderId);
            this.valueMap.put("receipt", receipt);
            this.valueMap.put("signature", signature);
            this.valueMap.put("itemId", itemId);
            this.valueMap.put("storeId", storeId);
            // The three wrapped inputs are added only under the same flag the writer in a() tests,
            // so both views leave out the same keys.
            if (country.b) {
                this.valueMap.put("country", country.a);
            }

            this.valueMap.put("paymentId", paymentId);
            this.valueMap.put("currency", currency);
            // price is boxed to Double here. An unset price is stored as 0.0.
            this.valueMap.put("price", price);
            if (iapVersion.b) {
                this.valueMap.put("iapVersion", iapVersion.a);
            }

            if (userdata.b) {
                this.valueMap.put("userdata", userdata.a);
            }

        }

        /**
         * Writes the variables in the same order as the query declares them and as the map above
         * holds them.
         */
        public h.b.a.i.c a() {
            return new h.b.a.i.c() {
                public void a(h.b.a.i.d writer) {
                    writer.a("projectId", Variables.this.projectId);
                    writer.a("orderId", Variables.this.orderId);
                    writer.a("receipt", Variables.this.receipt);
                    writer.a("signature", Variables.this.signature);
                    writer.a("itemId", Variables.this.itemId);
                    writer.a("storeId", Variables.this.storeId);
                    if (Variables.this.country.b) {
                        writer.a("country", (String)Variables.this.country.a);
                    }

                    writer.a("paymentId", Variables.this.paymentId);
                    writer.a("currency", Variables.this.currency);
                    writer.d("price", Variables.this.price);
                    if (Variables.this.iapVersion.b) {
                        writer.f("iapVersion", (Integer)Variables.this.iapVersion.a);
                    }

                    if (Variables.this.userdata.b) {
                        writer.a("userdata", (String)Variables.this.userdata.a);
                    }

                }
            };
        }

        /**
         * Returns a read-only view. Callers cannot change it, but it is not a copy.
         */
        public Map<String, Object> b() {
            return Collections.unmodifiableMap(this.valueMap);
        }
    }
}
