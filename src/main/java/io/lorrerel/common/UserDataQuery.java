/*
 * Defines a GraphQL query with no variables that fetches member's __typename and userdata and maps
 * the reply into QueryData holding an optional Member. The client reads queryDocument(), name()
 * and variables() to send it and calls responseFieldMapper() for the reply. QueryData.Mapper reads
 * the member object and hands it to Member.Mapper, which reads the two strings by RESPONSE_FIELDS
 * index. Marshallers walk the same arrays the other way, and each data class caches its hash and
 * string after the first call.
 */
package io.lorrerel.common;

import java.util.Collections;

/**
 * Query for member.userData. It declares no variables, so variables() returns a shared value rather than a
 * Variables instance.
 */
public final class UserDataQuery implements com.apollographql.apollo.api.Query<UserDataQuery.QueryData, UserDataQuery.QueryData, com.apollographql.apollo.api.Operation.Variables> {
    /**
     * Shared constant returned by name(); the string matches the operation name after "query" in
     * queryDocument().
     */
    public static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
        public String name() {
            return "UserData";
        }
    };

    private final com.apollographql.apollo.api.Operation.Variables variables = com.apollographql.apollo.api.Operation.EMPTY_VARIABLES;

    /**
     * Each call returns a new builder; the builder holds no state.
     */
    public static UserDataQuery.UserDataQueryBuilder userDataQueryBuilder() {
        return new UserDataQuery.UserDataQueryBuilder();
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMapper<QueryData> responseFieldMapper() {
        // A new mapper each call, which holds one Member.Mapper for the nested object.
        return new QueryData.Mapper();
    }

    @Override
    public com.apollographql.apollo.api.Operation.Variables variables() {
        return variables;
    }

    @Override
    public com.apollographql.apollo.api.OperationName name() {
        return OPERATION_NAME;
    }

    /**
     * This selection must match the RESPONSE_FIELDS of QueryData and Member: member, then
     * __typename and userData inside it.
     */
    @Override
    public String queryDocument() {
        return "query UserData {\n" +
                "  member {\n" +
                "    __typename\n" +
                "    userdata\n" +
                "  }\n"+
                "}";
    }

    @Override
    public String operationId() {
        return "368960fd75f03be2575f5d91e8be9a823c2f878d2ca3a1323562c91ba75ea1f4";
    }

    @Override
    public QueryData wrapData(UserDataQuery.QueryData data) {
        // The data type and the wrapped type are both QueryData, so the reply passes through
        // unchanged.
        return data;
    }


    /**
     * Root of the reply. member is declared optional in RESPONSE_FIELDS and is not null-checked,
     * so it may be null.
     */
    public static class QueryData implements com.apollographql.apollo.api.Operation.Data {
        final Member member;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        static final com.apollographql.apollo.api.ResponseField[] RESPONSE_FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forObject(
                "member",
                "member", null, true, Collections.emptyList()
        )};

        public QueryData(Member member) {
            this.member = member;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // Writes the nested Member marshaller when a member is present, or null in its
                    // place.
                    writer.writeObject(RESPONSE_FIELDS[0], QueryData.this.member != null ? QueryData.this.member.marshaller() : null);
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof QueryData) {
                QueryData that = (QueryData)o;
                // Two instances with a null member compare equal; otherwise equality defers to
                // Member.equals.
                return this.member == null ? that.member == null : this.member.equals(that.member);
            } else {
                return false;
            }
        }

        public int hashCode() {
            // Example with a null member: h = 1 * 1000003 ^ 0 = 1000003. The flag is set after the
            // value, so a thread that sees it set also sees the hash.
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.member == null ? 0 : this.member.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public String toString() {
            // Two threads may both build the string; the results are equal, so the race costs only
            // extra work.
            if (this.cachedToString == null) {
                this.cachedToString = "Data{member=" + this.member + "}";
            }

            return this.cachedToString;
        }

        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<UserDataQuery.QueryData> {
            /**
             * Created once per mapper and reused for every member this mapper reads.
             */
            final Member.Mapper memberFieldMapper = new Member.Mapper();

            public Mapper() {
            }

            public QueryData map(com.apollographql.apollo.api.ResponseReader reader) {
                // The reader hands the nested member object to this callback, which delegates to
                // memberFieldMapper.
                Member member = reader.readObject(QueryData.RESPONSE_FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<Member>() {
                    public Member read(com.apollographql.apollo.api.ResponseReader reader) {
                        return Mapper.this.memberFieldMapper.map(reader);
                    }
                });
                return new QueryData(member);
            }
        }
    }

    /**
     * Only __typename goes through the constructor check. userData may be null and is compared,
     * hashed and written as such.
     */
    public static class Member {
        final String typename;
        final String userData;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        /**
         * The marshaller and reader index this array as 0 = __typename and 1 = userData, so its
         * order is fixed.
         */
        static final com.apollographql.apollo.api.ResponseField[] RESPONSE_FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forString(
                "__typename",
                "__typename", null, false, Collections.emptyList()
        ), com.apollographql.apollo.api.ResponseField.forString(
                "userdata",
                "userdata", null, true, Collections.emptyList()
        )};

        public Member(String typename, String userData) {
            this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
            this.userData = userData;
        }

        public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
            return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
                public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
                    // Written in RESPONSE_FIELDS index order, the same order Mapper.map reads
                    // them, so a written member reads back equal.
                    writer.writeString(Member.RESPONSE_FIELDS[0], Member.this.typename);
                    writer.writeString(Member.RESPONSE_FIELDS[1], Member.this.userData);

                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Member) {
                Member that = (Member)o;
                // typename is never null after construction, so only userData needs the null-safe
                // branch.
                return this.typename.equals(that.typename) && (this.userData == null ?  that.userData == null : this.userData.equals(that.userData));
            } else {
                return false;
            }
        }

        /**
         * The hash is computed once and cached. The flag is written after the value, so a thread
         * that sees it set also sees the hash. Example with null userData: h = (1000003 ^
         * typename.hashCode()) * 1000003, with int overflow wrapping.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.userData == null ? 0 : this.userData.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Member{__typename=" + this.typename + ", userdata=" + this.userData  + "}";
            }

            return this.cachedToString;
        }

        public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<Member> {
            public Mapper() {
            }

            public Member map(com.apollographql.apollo.api.ResponseReader reader) {
                com.apollographql.apollo.api.ResponseField[] fields = Member.RESPONSE_FIELDS;
                // Read by index from the same array the marshaller writes; a missing __typename
                // then fails the Member constructor check, while a missing userdata stays null.
                String typename = reader.readString(fields[0]);
                String userData = reader.readString(fields[1]);
                return new Member(typename, userData);
            }
        }
    }

    /**
     * The constructor is package-private, so outside io.lorrerel.common the builder comes only from
     * userDataQueryBuilder(). build() takes no inputs because the query has none.
     */
    public static final class UserDataQueryBuilder {
        UserDataQueryBuilder() {
        }

        /**
         * Each call makes a new query; all instances share the one empty variables constant.
         */
        public UserDataQuery build() {
            return new UserDataQuery();
        }
    }
}
