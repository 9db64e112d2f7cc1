/*
 * Describes one createLinking GraphQL mutation for an Apollo client: six optional string
 * variables, the query text, and the code that turns the response into typed objects and back.
 * Callers fill a Builder, which wraps each value in an Input and passes all six to the
 * constructor, which packs them into Variables. Variables exposes the defined inputs both as a map
 * and through an InputFieldMarshaller. Data.DataMapper reads createLinking with
 * CreateLinking.CreateLinkingMapper, which reads linking with Linking.LinkingMapper, each level
 * reading by index into its own static FIELDS array. Each response class caches its toString and
 * hashCode after the first call.
 */
package io.lorrerel.common;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CreateLinkingMutation implements com.apollographql.apollo.api.Mutation<CreateLinkingMutation.Data, CreateLinkingMutation.Data, CreateLinkingMutation.Variables> {
    /**
     * Shared by every instance, and name() returns this same object, so the operation name does
     * not depend on the variables.
     */
    public static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        public String name() {
            return "CreateLinking";
        }
    };

    private final CreateLinkingMutation.Variables variables;

    /**
     * Variables has a package-private constructor, so outside code gets one only through here or
     * Builder. Pass Input.absent() to leave a variable out of the request, or an Input holding
     * null to send it as null.
     */
    public CreateLinkingMutation(com.apollographql.apollo.api.Input<String> projectId, com.apollographql.apollo.api.Input<String> memberId, com.apollographql.apollo.api.Input<String> username, com.apollographql.apollo.api.Input<String> password, com.apollographql.apollo.api.Input<String> provider, com.apollographql.apollo.api.Input<String> email) {
        // All six inputs pass through Utils.checkNotNull before Variables is built. The Builder supplies Input.absent()
        // for any field never set.
        com.apollographql.apollo.api.internal.Utils.checkNotNull(projectId, "projectId == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(memberId, "memberId == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(username, "username == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(password, "password == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(provider, "provider == null");
        com.apollographql.apollo.api.internal.Utils.checkNotNull(email, "email == null");
        this.variables = new CreateLinkingMutation.Variables(projectId, memberId, username, password, provider, email);
    }

    public static CreateLinkingMutation.Builder builder() {
        return new CreateLinkingMutation.Builder();
    }

    public com.apollographql.apollo.api.OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * The selection asks for __typename at each level and linking.id, which are exactly the
     * entries of Data.FIELDS, CreateLinking.FIELDS and Linking.FIELDS. A field added here reaches
     * the objects only with a matching FIELDS entry and mapper read.
     */
    public String queryDocument() {
        return "mutation CreateLinking($projectId: String, $memberId: String, $username: String, $password: String, $provider: String, $email: String) {\n  createLinking(input: {projectId: $projectId, memberId: $memberId, username: $username, password: $password, provider: $provider, email: $email}) {\n    __typename\n    linking {\n      __typename\n      id\n    }\n  }\n}";
    }

    public String operationId() {
        return "e6c0a56d435e308865d9cc036bb025b8b009b196ace1ff2a59f56938c2a6a4bd";
    }

    /**
     * Data is both the raw and the wrapped data type in the Mutation generics, so wrapping returns
     * the same object.
     */
    public Data wrapData(Data data) {
        return data;
    }

    /**
     * A new DataMapper on each call; its only state is the chain of nested mappers built in its
     * field initialiser.
     */
    public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
        return new Data.DataMapper();
    }

    public CreateLinkingMutation.Variables variables() {
        return this.variables;
    }

    /**
     * Innermost response object for the created linking. Both fields are required: the constructor
     * rejects null, and both FIELDS entries pass false as the optional flag.
     */
    public static class Linking {
        final String typename;
        final String id;
        /**
         * Index 0 is __typename and index 1 is id as the custom ID scalar; the marshaller and
         * LinkingMapper both address entries by these indices.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, io.lorrerel.common.CustomType.ID, Collections.emptyList())};
        /**
         * Lazily filled caches for toString and hashCode. All data fields are final, so two
         * threads racing on a first call just compute the same value twice.
         */
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        public Linking(String typename, String id) {
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
        }

        /**
         * Writes __typename and then id in FIELDS order, taken from this instance's final fields.
         */
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(CreateLinkingMutation.Linking.FIELDS[0], CreateLinkingMutation.Linking.this.typename);
                    writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateLinkingMutation.Linking.FIELDS[1], CreateLinkingMutation.Linking.this.id);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                // For typename "Linking" and id "42" the cached text is
                // Linking{__typename=Linking, id=42}.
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
                    // No null checks are needed because the constructor rejects null in both
                    // fields.
                    return this.typename.equals(that.typename) && this.id.equals(that.id);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                // Starts from 1 and folds each field in by multiplying by 1000003 and then XOR-ing
                // its hash. For typename "A" (hash 65), the first step gives 1000003 ^ 65 =
                // 999938; later products overflow and wrap as int arithmetic does.
                int h = 1;
                h = h * 1000003 ^ this.typename.hashCode();
                h = h * 1000003 ^ this.id.hashCode();
                this.cachedHashCode = h;
                // The flag is written after cachedHashCode, so the volatile write makes the stored
                // hash visible to any thread that later reads the flag as true. Swapping the two
                // lines could let such a thread return 0.
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class LinkingMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Linking> {
            public LinkingMapper() {
            }

            public Linking map(com.apollographql.apollo.api.ResponseReader reader) {
                String __typename = reader.readString(CreateLinkingMutation.Linking.FIELDS[0]);
                // The cast needs FIELDS[1] to stay the entry built by ResponseField.forCustomType. Reordering FIELDS
                // would throw ClassCastException here. Reads follow the same order the marshaller
                // writes.
                String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) CreateLinkingMutation.Linking.FIELDS[1]);
                // A null typename or id from the reader makes this constructor throw, since both
                // are required.
                return new Linking(__typename, id);
            }
        }
    }

    /**
     * Middle response object, the createLinking payload. __typename is required, while linking is
     * optional both in FIELDS, where the flag is true, and in the constructor, which stores it
     * unchecked.
     */
    public static class CreateLinking {
        final String typename;
        final CreateLinkingMutation.Linking linking;
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("linking", "linking", null, true, Collections.emptyList())};
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        public CreateLinking(String typename, CreateLinkingMutation.Linking linking) {
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.linking = linking;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    writer.writeString(CreateLinkingMutation.CreateLinking.FIELDS[0], CreateLinkingMutation.CreateLinking.this.typename);
                    // A null linking is written as a null marshaller instead of calling
                    // marshaller() on it.
                    writer.writeObject(CreateLinkingMutation.CreateLinking.FIELDS[1], CreateLinkingMutation.CreateLinking.this.linking != null ? CreateLinkingMutation.CreateLinking.this.linking.marshaller() : null);
                }
            };
        }

        public String toString() {
            if (this.cachedToString == null) {
                // A null linking prints as linking=null through string concatenation.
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
                    // Two instances with equal typename and null linking are equal.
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
                // A null linking contributes 0, so for a typename hash t the result is (1000003 ^
                // t) * 1000003, because XOR with 0 changes nothing.
                h = h * 1000003 ^ (this.linking == null ? 0 : this.linking.hashCode());
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class CreateLinkingMapper implements com.apollographql.apollo.api.ResponseFieldMapper<CreateLinking> {
            /**
             * Created once for each CreateLinkingMapper and reused for every linking object it
             * reads.
             */
            final CreateLinkingMutation.Linking.LinkingMapper linkingFieldMapper = new CreateLinkingMutation.Linking.LinkingMapper();

            public CreateLinkingMapper() {
            }

            public CreateLinking map(com.apollographql.apollo.api.ResponseReader reader) {
                String __typename = reader.readString(CreateLinkingMutation.CreateLinking.FIELDS[0]);
                // The anonymous ObjectReader passes the nested reader to the shared LinkingMapper,
                // so linking is read by Linking.FIELDS.
                CreateLinkingMutation.Linking linking = reader.readObject(CreateLinkingMutation.CreateLinking.FIELDS[1], new com.apollographql.apollo.api.ResponseReader.ObjectReader<CreateLinkingMutation.Linking>() {
                    public CreateLinkingMutation.Linking read(com.apollographql.apollo.api.ResponseReader reader) {
                        return CreateLinkingMapper.this.linkingFieldMapper.map(reader);
                    }
                });
                // linking goes in as read, and may be null because the constructor does not check
                // it.
                return new CreateLinking(__typename, linking);
            }
        }
    }

    /**
     * Root of the response tree, holding only the createLinking result.
     */
    public static class Data implements com.apollographql.apollo.api.Operation.Data {
        final CreateLinkingMutation.CreateLinking createLinking;
        /**
         * One optional entry, createLinking, whose arguments are {input: {...}}, where each of the
         * six keys maps to kind Variable plus the variable's name, matching the input object in
         * queryDocument. The arguments refer to the operation's variables by name rather than
         * holding their values.
         */
        static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forObject("createLinking", "createLinking", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1)).put("input", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<>(6)).put("projectId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<>(2)).put("kind", "Variable").put("variableName", "projectId").build()).put("memberId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<>(2)).put("kind", "Variable").put("variableName", "memberId").build()).put("username", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<>(2)).put("kind", "Variable").put("variableName", "username").build()).put("password", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<>(2)).put("kind", "Variable").put("variableName", "password").build()).put("provider", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<>(2)).put("kind", "Variable").put("variableName", "provider").build()).put("email", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<>(2)).put("kind", "Variable").put("variableName", "email").build()).build()).build(), true, Collections.emptyList())};
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;

        /**
         * createLinking is not checked and may be null. The marshaller in marshaller(), equals and hashCode
         * all handle null.
         */
        public Data(CreateLinkingMutation.CreateLinking createLinking) {
            this.createLinking = createLinking;
        }

        public CreateLinkingMutation.CreateLinking getCreateLinking() {
            return this.createLinking;
        }

        @Override
        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // A null createLinking is written as a null object, matching the optional flag
                    // in FIELDS, instead of calling marshaller() on it.
                    writer.writeObject(CreateLinkingMutation.Data.FIELDS[0], CreateLinkingMutation.Data.this.createLinking != null ? CreateLinkingMutation.Data.this.createLinking.marshaller() : null);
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
                    // Only createLinking decides equality, and two Data objects whose
                    // createLinking is null are equal.
                    return this.createLinking == null ? that.createLinking == null : this.createLinking.equals(that.createLinking);
                } else {
                    return false;
                }
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                // Same scheme as the other classes, written in two steps. With a null
                // createLinking the result is 1 * 1000003 ^ 0 = 1000003.
                h *= 1000003;
                h ^= this.createLinking == null ? 0 : this.createLinking.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
            /**
             * Builds the chain DataMapper to CreateLinkingMapper to LinkingMapper once, when the
             * DataMapper is constructed.
             */
            final CreateLinkingMutation.CreateLinking.CreateLinkingMapper createLinkingFieldMapper = new CreateLinkingMutation.CreateLinking.CreateLinkingMapper();

            public DataMapper() {
            }

            public Data map(com.apollographql.apollo.api.ResponseReader reader) {
                // readObject gets a callback that runs the nested CreateLinkingMapper on the
                // sub-reader for createLinking. The result goes straight into Data, which accepts
                // null.
                CreateLinkingMutation.CreateLinking createLinking = reader.readObject(CreateLinkingMutation.Data.FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<CreateLinkingMutation.CreateLinking>() {
                    public CreateLinkingMutation.CreateLinking read(com.apollographql.apollo.api.ResponseReader reader) {
                        return DataMapper.this.createLinkingFieldMapper.map(reader);
                    }
                });
                return new Data(createLinking);
            }
        }
    }

    /**
     * Keeps the six Input wrappers as given. Each carries a defined flag and a value, and only
     * defined inputs reach valueMap or the marshaller.
     */
    public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
        private final com.apollographql.apollo.api.Input<String> projectId;
        private final com.apollographql.apollo.api.Input<String> memberId;
        private final com.apollographql.apollo.api.Input<String> username;
        private final com.apollographql.apollo.api.Input<String> password;
        private final com.apollographql.apollo.api.Input<String> provider;
        private final com.apollographql.apollo.api.Input<String> email;
        /**
         * Holds only the variables whose defined flag is set. Insertion order is fixed as projectId,
         * memberId, username, password, provider, email. The map is transient, so Java
         * serialization skips it.
         */
        private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

        /**
         * Reads .defined on each argument directly, so it relies on the outer constructor's null
         * checks. A defined Input with a null value still gets a key: with only projectId("p") set
         * through Builder, valueMap is {projectId=p}, and with projectId(null) it is
         * {projectId=null}.
         */
        Variables(com.apollographql.apollo.api.Input<String> projectId, com.apollographql.apollo.api.Input<String> memberId, com.apollographql.apollo.api.Input<String> username, com.apollographql.apollo.api.Input<String> password, com.apollographql.apollo.api.Input<String> provider, com.apollographql.apollo.api.Input<String> email) {
            this.projectId = projectId;
            this.memberId = memberId;
            this.username = username;
            this.password = password;
            this.provider = provider;
            this.email = email;
            // A variable whose defined flag is false gets no key at all, so valueMap() is empty when no flag is
            // set.
            if (projectId.defined) {
                this.valueMap.put("projectId", projectId.value);
            }

            if (memberId.defined) {
                this.valueMap.put("memberId", memberId.value);
            }

            if (username.defined) {
                this.valueMap.put("username", username.value);
            }

            if (password.defined) {
                this.valueMap.put("password", password.value);
            }

            if (provider.defined) {
                this.valueMap.put("provider", provider.value);
            }

            if (email.defined) {
                this.valueMap.put("email", email.value);
            }

        }

        /**
         * Returns a new marshaller on each call, which reads the stored Input fields when marshal
         * runs. A defined input's value goes to writeString as is, including null.
         */
        public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.InputFieldMarshaller() {
                // This writes the same variables, under the same names and gates, as valueMap.
                // Changing the gating in only one place makes valueMap() disagree with what is written.
                public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws IOException {
                    if (CreateLinkingMutation.Variables.this.projectId.defined) {
                        writer.writeString("projectId", CreateLinkingMutation.Variables.this.projectId.value);
                    }

                    if (CreateLinkingMutation.Variables.this.memberId.defined) {
                        writer.writeString("memberId", CreateLinkingMutation.Variables.this.memberId.value);
                    }

                    if (CreateLinkingMutation.Variables.this.username.defined) {
                        writer.writeString("username", CreateLinkingMutation.Variables.this.username.value);
                    }

                    if (CreateLinkingMutation.Variables.this.password.defined) {
                        writer.writeString("password", CreateLinkingMutation.Variables.this.password.value);
                    }

                    if (CreateLinkingMutation.Variables.this.provider.defined) {
                        writer.writeString("provider", CreateLinkingMutation.Variables.this.provider.value);
                    }

                    if (CreateLinkingMutation.Variables.this.email.defined) {
                        writer.writeString("email", CreateLinkingMutation.Variables.this.email.value);
                    }

                }
            };
        }

        public Map<String, Object> valueMap() {
            // A read-only view over valueMap that keeps its insertion order; callers cannot add,
            // remove or replace entries through it.
            return Collections.unmodifiableMap(this.valueMap);
        }
    }

    /**
     * Mutable, chainable builder. Each setter replaces its field, so the last call for a name
     * wins.
     */
    public static final class Builder {
        private com.apollographql.apollo.api.Input<String> projectId;
        private com.apollographql.apollo.api.Input<String> memberId;
        private com.apollographql.apollo.api.Input<String> username;
        private com.apollographql.apollo.api.Input<String> password;
        private com.apollographql.apollo.api.Input<String> provider;
        private com.apollographql.apollo.api.Input<String> email;

        /**
         * Every field starts from Input.absent() rather than null, so build() never hands the constructor a
         * null.
         */
        Builder() {
            this.projectId = com.apollographql.apollo.api.Input.absent();
            this.memberId = com.apollographql.apollo.api.Input.absent();
            this.username = com.apollographql.apollo.api.Input.absent();
            this.password = com.apollographql.apollo.api.Input.absent();
            this.provider = com.apollographql.apollo.api.Input.absent();
            this.email = com.apollographql.apollo.api.Input.absent();
        }

        /**
         * Input.fromNullable marks the input defined even for a null argument. So projectId(null)
         * sends projectId as null, while never calling it leaves projectId out of valueMap and out
         * of the written variables.
         */
        public CreateLinkingMutation.Builder projectId(String projectId) {
            this.projectId = com.apollographql.apollo.api.Input.fromNullable(projectId);
            return this;
        }

        public CreateLinkingMutation.Builder memberId(String memberId) {
            this.memberId = com.apollographql.apollo.api.Input.fromNullable(memberId);
            return this;
        }

        public CreateLinkingMutation.Builder username(String username) {
            this.username = com.apollographql.apollo.api.Input.fromNullable(username);
            return this;
        }

        /**
         * Same rule as the other setters: once called, the string goes into Variables and into the
         * written variables unchanged.
         */
        public CreateLinkingMutation.Builder password(String password) {
            this.password = com.apollographql.apollo.api.Input.fromNullable(password);
            return this;
        }

        public CreateLinkingMutation.Builder provider(String provider) {
            this.provider = com.apollographql.apollo.api.Input.fromNullable(provider);
            return this;
        }

        public CreateLinkingMutation.Builder email(String email) {
            this.email = com.apollographql.apollo.api.Input.fromNullable(email);
            return this;
        }

        /**
         * Each call makes a new mutation from the current fields. The builder can be changed and
         * built again, and mutations already built keep their own Variables because setters
         * replace fields rather than altering them.
         */
        public CreateLinkingMutation build() {
            return new CreateLinkingMutation(this.projectId, this.memberId, this.username, this.password, this.provider, this.email);
        }
    }
}
