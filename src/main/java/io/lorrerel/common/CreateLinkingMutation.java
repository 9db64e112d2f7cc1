package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * This operation takes six optional string variables. Data wraps the nullable createLinking
 * result, which holds an optional linking with a required id.
 */
public final class CreateLinkingMutation implements h.b.a.i.f_2<CreateLinkingMutation.Data, CreateLinkingMutation.Data, CreateLinkingMutation.Variables> {
    public static final h.b.a.i.h_2 OPERATION_NAME = new h.b.a.i.h_2() {
        public String name() {
            return "CreateLinking";
        }
    };

    private final CreateLinkingMutation.Variables variables;

    public CreateLinkingMutation(h.b.a.i.b<String> projectId, h.b.a.i.b<String> memberId, h.b.a.i.b<String> username, h.b.a.i.b<String> password, h.b.a.i.b<String> provider, h.b.a.i.b<String> email) {
        // All six inputs pass through g_2.b before Variables is built. The Builder supplies b.a()
        // for any field never set.
        h.b.a.i.r.g_2.b(projectId, "projectId == null");
        h.b.a.i.r.g_2.b(memberId, "memberId == null");
        h.b.a.i.r.g_2.b(username, "username == null");
        h.b.a.i.r.g_2.b(password, "password == null");
        h.b.a.i.r.g_2.b(provider, "provider == null");
        h.b.a.i.r.g_2.b(email, "email == null");
        this.variables = new CreateLinkingMutation.Variables(projectId, memberId, username, password, provider, email);
    }

    public static CreateLinkingMutation.Builder builder() {
        return new CreateLinkingMutation.Builder();
    }

    public h.b.a.i.h_2 name() {
        return OPERATION_NAME;
    }

    public String b() {
        // Each $name here must match a key in Variables and a variableName in Data.FIELDS.
        // Renaming it in only one place breaks that link.
        return "mutation CreateLinking($projectId: String, $memberId: String, $username: String, $password: String, $provider: String, $email: String) {\n  createLinking(input: {projectId: $projectId, memberId: $memberId, username: $username, password: $password, provider: $provider, email: $email}) {\n    __typename\n    linking {\n      __typename\n      id\n    }\n  }\n}";
    }

    public String c() {
        return "e6c0a56d435e308865d9cc036bb025b8b009b196ace1ff2a59f56938c2a6a4bd";
    }

    /**
     * The parsed data is returned unchanged, since Data serves as both the response type and the
     * wrapped type.
     */
    public Data d(Data data) {
        return data;
    }

    public h.b.a.i.l_2<Data> a() {
        return new Data.DataMapper();
    }

    public CreateLinkingMutation.Variables e() {
        return this.variables;
    }

    public static class Linking {
        final String typename;
        final String id;
        static final h.b.a.i.k_2[] FIELDS = new h.b.a.i.k_2[]{h.b.a.i.k_2.j("__typename", "__typename", null, false, Collections.emptyList()), h.b.a.i.k_2.e("id", "id", null, false, io.lorrerel.common.CustomType.ID, Collections.emptyList())};
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        public Linking(String typename, String id) {
            // Both fields must be present, unlike linking in CreateLinking.
            this.typename = h.b.a.i.r.g_2.b(typename, "__typename == null");
            this.id = h.b.a.i.r.g_2.b(id, "id == null");
        }

        public h.b.a.i.m_2 marshaller() {
            return new h.b.a.i.m_2() {
                public void a(h.b.a.i.o_2 writer) {
                    writer.c(CreateLinkingMutation.Linking.FIELDS[0], CreateLinkingMutation.Linking.this.typename);
                    writer.a((h.b.a.i.k_2.c) CreateLinkingMutation.Linking.FIELDS[1], CreateLinkingMutation.Linking.this.id);
                }
            };
        }

        public String toString() {
            // All fields are final, so the cached text never goes stale. Threads racing here at
            // worst build the same string twice.
            if (this.cachedToString == null) {
                this.cachedToString = "Linking{__typename=" + this.typename + ", id=" + this.id + "}";
            }

            return this.cachedToString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof CreateLinkingMutation.Linking) {
                    CreateLinkingMutation.Linking that = (CreateLinkingMutation.Linking)o;
                    return this.typename.equals(that.typename) && this.id.equals(that.id);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                // The int arithmetic wraps on overflow, giving h = (1 * 1000003 ^
                // typename.hashCode()) * 1000003 ^ id.hashCode().
                h = h * 1000003 ^ this.typename.hashCode();
                h = h * 1000003 ^ this.id.hashCode();
                this.cachedHashCode = h;
                // Written after cachedHashCode: both are volatile, so a thread that sees the flag
                // true also sees the stored hash. With the two writes swapped, a reader could
                // return 0.
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class LinkingMapper implements h.b.a.i.l_2<Linking> {
            public LinkingMapper() {
            }

            public Linking a(h.b.a.i.n_2 reader) {
                String __typename = reader.g(CreateLinkingMutation.Linking.FIELDS[0]);
                // The cast needs FIELDS[1] to stay the entry built by k_2.e. Reordering FIELDS
                // would throw ClassCastException here. Reads follow the same order the marshaller
                // writes.
                String id = (String)reader.d((h.b.a.i.k_2.c) CreateLinkingMutation.Linking.FIELDS[1]);
                return new Linking(__typename, id);
            }
        }
    }

    public static class CreateLinking {
        final String typename;
        final CreateLinkingMutation.Linking linking;
        static final h.b.a.i.k_2[] FIELDS = new h.b.a.i.k_2[]{h.b.a.i.k_2.j("__typename", "__typename", null, false, Collections.emptyList()), h.b.a.i.k_2.i("linking", "linking", null, true, Collections.emptyList())};
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        public CreateLinking(String typename, CreateLinkingMutation.Linking linking) {
            this.typename = h.b.a.i.r.g_2.b(typename, "__typename == null");
            // linking is optional. The marshaller writes null for it, and equals treats two nulls
            // as equal, adding 0 to the hash.
            this.linking = linking;
        }

        public h.b.a.i.m_2 marshaller() {
            return new h.b.a.i.m_2() {
                public void a(h.b.a.i.o_2 writer) {
                    writer.c(CreateLinkingMutation.CreateLinking.FIELDS[0], CreateLinkingMutation.CreateLinking.this.typename);
                    writer.d(CreateLinkingMutation.CreateLinking.FIELDS[1], CreateLinkingMutation.CreateLinking.this.linking != null ? CreateLinkingMutation.CreateLinking.this.linking.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "CreateLinking{__typename=" + this.typename + ", linking=" + this.linking + "}";
            }

            return this.cachedToString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof CreateLinkingMutation.CreateLinking) {
                    CreateLinkingMutation.CreateLinking that = (CreateLinkingMutation.CreateLinking)o;
                    return this.typename.equals(that.typename) && (this.linking == null ? that.linking == null : this.linking.equals(that.linking));
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h = h * 1000003 ^ this.typename.hashCode();
                h = h * 1000003 ^ (this.linking == null ? 0 : this.linking.hashCode());
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class CreateLinkingMapper implements h.b.a.i.l_2<CreateLinking> {
            /**
             * One LinkingMapper is created per CreateLinkingMapper and reused for every nested
             * linking read.
             */
            final CreateLinkingMutation.Linking.LinkingMapper linkingFieldMapper = new CreateLinkingMutation.Linking.LinkingMapper();

            public CreateLinkingMapper() {
            }

            public CreateLinking a(h.b.a.i.n_2 reader) {
                String __typename = reader.g(CreateLinkingMutation.CreateLinking.FIELDS[0]);
                CreateLinkingMutation.Linking linking = reader.a(CreateLinkingMutation.CreateLinking.FIELDS[1], new h.b.a.i.n_2.c<CreateLinkingMutation.Linking>() {
                    public CreateLinkingMutation.Linking a(h.b.a.i.n_2 reader) {
                        return CreateLinkingMapper.this.linkingFieldMapper.a(reader);
                    }
                });
                return new CreateLinking(__typename, linking);
            }
        }
    }

    public static class Data implements h.b.a.i.g_2.a {
        final CreateLinkingMutation.CreateLinking createLinking;
        /**
         * createLinking takes one "input" object whose six fields each refer to the variable of
         * the same name. The numbers 1, 6 and 2 equal the entries each chain adds.
         */
        static final h.b.a.i.k_2[] FIELDS = new h.b.a.i.k_2[]{h.b.a.i.k_2.i("createLinking", "createLinking", (new h.b.a.i.r.f_2<>(1)).b("input", (new h.b.a.i.r.f_2<>(6)).b("projectId", (new h.b.a.i.r.f_2<>(2)).b("kind", "Variable").b("variableName", "projectId").a()).b("memberId", (new h.b.a.i.r.f_2<>(2)).b("kind", "Variable").b("variableName", "memberId").a()).b("username", (new h.b.a.i.r.f_2<>(2)).b("kind", "Variable").b("variableName", "username").a()).b("password", (new h.b.a.i.r.f_2<>(2)).b("kind", "Variable").b("variableName", "password").a()).b("provider", (new h.b.a.i.r.f_2<>(2)).b("kind", "Variable").b("variableName", "provider").a()).b("email", (new h.b.a.i.r.f_2<>(2)).b("kind", "Variable").b("variableName", "email").a()).a()).a(), true, Collections.emptyList())};
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        /**
         * createLinking is not checked and may be null. The marshaller in a(), equals and hashCode
         * all handle null.
         */
        public Data(CreateLinkingMutation.CreateLinking createLinking) {
            this.createLinking = createLinking;
        }

        public CreateLinkingMutation.CreateLinking createLinking() {
            return this.createLinking;
        }

        @Override
        public h.b.a.i.m_2 a() {
            return new h.b.a.i.m_2() {
                public void a(h.b.a.i.o_2 writer) {
                    writer.d(CreateLinkingMutation.Data.FIELDS[0], CreateLinkingMutation.Data.this.createLinking != null ? CreateLinkingMutation.Data.this.createLinking.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Data{createLinking=" + this.createLinking + "}";
            }

            return this.cachedToString;
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else {
                if (o instanceof Data) {
                    CreateLinkingMutation.Data that = (CreateLinkingMutation.Data)o;
                    return this.createLinking == null ? that.createLinking == null : this.createLinking.equals(that.createLinking);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                // This matches the two-step form used above. A null createLinking gives 1 *
                // 1000003 ^ 0 = 1000003.
                h *= 1000003;
                h ^= this.createLinking == null ? 0 : this.createLinking.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class DataMapper implements h.b.a.i.l_2<Data> {
            final CreateLinkingMutation.CreateLinking.CreateLinkingMapper createLinkingFieldMapper = new CreateLinkingMutation.CreateLinking.CreateLinkingMapper();

            public DataMapper() {
            }

            public Data a(h.b.a.i.n_2 reader) {
                CreateLinkingMutation.CreateLinking createLinking = reader.a(CreateLinkingMutation.Data.FIELDS[0], new h.b.a.i.n_2.c<CreateLinkingMutation.CreateLinking>() {
                    public CreateLinkingMutation.CreateLinking a(h.b.a.i.n_2 reader) {
                        return DataMapper.this.createLinkingFieldMapper.a(reader);
                    }
                });
                return new Data(createLinking);
            }
        }
    }

    public static final class Variables extends h.b.a.i.g_2.b {
        private final h.b.a.i.b<String> projectId;
        private final h.b.a.i.b<String> memberId;
        private final h.b.a.i.b<String> username;
        private final h.b.a.i.b<String> password;
        private final h.b.a.i.b<String> provider;
        private final h.b.a.i.b<String> email;
        /**
         * Holds only the variables whose b flag is set. Insertion order is fixed as projectId,
         * memberId, username, password, provider, email. The map is transient, so Java
         * serialization skips it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        Variables(h.b.a.i.b<String> projectId, h.b.a.i.b<String> memberId, h.b.a.i.b<String> username, h.b.a.i.b<String> password, h.b.a.i.b<String> provider, h.b.a.i.b<String> email) {
            this.projectId = projectId;
            this.memberId = memberId;
            this.username = username;
            this.password = password;
            this.provider = provider;
            this.email = email;
            // A variable whose b flag is false gets no key at all, so b() is empty when no flag is
            // set.
            if (projectId.b) {
                this.valueMap.put("projectId", projectId.a);
            }

            if (memberId.b) {
                this.valueMap.put("memberId", memberId.a);
            }

            if (username.b) {
                this.valueMap.put("username", username.a);
            }

            if (password.b) {
                this.valueMap.put("password", password.a);
            }

            if (provider.b) {
                this.valueMap.put("provider", provider.a);
            }

            if (email.b) {
                this.valueMap.put("email", email.a);
            }

        }

        public h.b.a.i.c a() {
            return new h.b.a.i.c() {
                // This writes the same variables, under the same names and gates, as valueMap.
                // Changing the gating in only one place makes b() disagree with what is written.
                public void a(h.b.a.i.d writer) {
                    if (CreateLinkingMutation.Variables.this.projectId.b) {
                        writer.a("projectId", (String)CreateLinkingMutation.Variables.this.projectId.a);
                    }

                    if (CreateLinkingMutation.Variables.this.memberId.b) {
                        writer.a("memberId", (String)CreateLinkingMutation.Variables.this.memberId.a);
                    }

                    if (CreateLinkingMutation.Variables.this.username.b) {
                        writer.a("username", (String)CreateLinkingMutation.Variables.this.username.a);
                    }

                    if (CreateLinkingMutation.Variables.this.password.b) {
                        writer.a("password", (String)CreateLinkingMutation.Variables.this.password.a);
                    }

                    if (CreateLinkingMutation.Variables.this.provider.b) {
                        writer.a("provider", (String)CreateLinkingMutation.Variables.this.provider.a);
                    }

                    if (CreateLinkingMutation.Variables.this.email.b) {
                        writer.a("email", (String)CreateLinkingMutation.Variables.this.email.a);
                    }

                }
            };
        }

        /**
         * This is a read-only view over valueMap, and the map is never changed after the
         * constructor.
         */
        public Map<String, Object> b() {
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    public static final class Builder {
        private h.b.a.i.b<String> projectId;
        private h.b.a.i.b<String> memberId;
        private h.b.a.i.b<String> username;
        private h.b.a.i.b<String> password;
        private h.b.a.i.b<String> provider;
        private h.b.a.i.b<String> email;

        /**
         * Every field starts from b.a() rather than null, so build() never hands the constructor a
         * null.
         */
        Builder() {
            this.projectId = h.b.a.i.b.a();
            this.memberId = h.b.a.i.b.a();
            this.username = h.b.a.i.b.a();
            this.password = h.b.a.i.b.a();
            this.provider = h.b.a.i.b.a();
            this.email = h.b.a.i.b.a();
        }

        /**
         * Calling a setter again replaces the earlier value, and each setter returns this for
         * chaining.
         */
        public CreateLinkingMutation.Builder projectId(String projectId) {
            this.projectId = h.b.a.i.b.b(projectId);
            return this;
        }

        public CreateLinkingMutation.Builder memberId(String memberId) {
            this.memberId = h.b.a.i.b.b(memberId);
            return this;
        }

        public CreateLinkingMutation.Builder username(String username) {
            this.username = h.b.a.i.b.b(username);
            return this;
        }

        public CreateLinkingMutation.Builder password(String password) {
            this.password = h.b.a.i.b.b(password);
            return this;
        }

        public CreateLinkingMutation.Builder provider(String provider) {
            this.provider = h.b.a.i.b.b(provider);
            return this;
        }

        public CreateLinkingMutation.Builder email(String email) {
            this.email = h.b.a.i.b.b(email);
            return this;
        }

        public CreateLinkingMutation build() {
            return new CreateLinkingMutation(this.projectId, this.memberId, this.username, this.password, this.provider, this.email);
        }
    }
}
