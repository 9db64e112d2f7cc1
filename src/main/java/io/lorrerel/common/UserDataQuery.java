package io.lorrerel.common;

import java.util.Collections;

/**
 * Query for member.userdata. It declares no variables, so e() returns a shared value rather than a
 * Variables instance.
 */
public final class UserDataQuery implements h.b.a.i.i_2<UserDataQuery.QueryData, UserDataQuery.QueryData, h.b.a.i.g_2.b> {
    public static final h.b.a.i.h_2 OPERATION_NAME = new h.b.a.i.h_2() {
        public String name() {
            return "UserData";
        }
    };

    private final h.b.a.i.g_2.b variables = h.b.a.i.g_2.a_4;

    public static UserDataQuery.UserDataQueryBuilder userDataQueryBuilder() {
        return new UserDataQuery.UserDataQueryBuilder();
    }

    @Override
    public h.b.a.i.l_2<QueryData> a() {
        return new QueryData.Builder();
    }

    @Override
    public h.b.a.i.g_2.b e() {
        return variables;
    }

    @Override
    public h.b.a.i.h_2 name() {
        return OPERATION_NAME;
    }

    /**
     * This selection must match the RESPONSE_FIELDS of QueryData and Member: member, then
     * __typename and userdata inside it.
     */
    @Override
    public String b() {
        return "query UserData {\n" +
                "  member {\n" +
                "    __typename\n" +
                "    userdata\n" +
                "  }\n"+
                "}";
    }

    @Override
    public String c() {
        return "368960fd75f03be2575f5d91e8be9a823c2f878d2ca3a1323562c91ba75ea1f4";
    }

    @Override
    public QueryData d(UserDataQuery.QueryData data) {
        return data;
    }


    /**
     * member is not checked and may be null. equals, hashCode and the marshaller all handle that
     * case.
     */
    public static class QueryData implements h.b.a.i.g_2.a {
        final Member member;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        static final h.b.a.i.k_2[] RESPONSE_FIELDS = new h.b.a.i.k_2[]{h.b.a.i.k_2.i(
                "member",
                "member", null, true, Collections.emptyList()
        )};

        public QueryData(Member member) {
            this.member = member;
        }

        public h.b.a.i.m_2 a() {
            return new h.b.a.i.m_2() {
                public void a(h.b.a.i.o_2 writer) {
                    writer.d(RESPONSE_FIELDS[0], QueryData.this.member != null ? QueryData.this.member.marshaller() : null);
                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof QueryData) {
                QueryData that = (QueryData)o;
                return this.member == null ? that.member == null : this.member.equals(that.member);
            } else {
                return false;
            }
        }

        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                // With no member the hash is 1 * 1000003 ^ 0 = 1000003.
                h ^= this.member == null ? 0 : this.member.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Data{member=" + this.member + "}";
            }

            return this.cachedToString;
        }

        public static final class Builder implements h.b.a.i.l_2<UserDataQuery.QueryData> {
            final Member.Builder memberFieldMapper = new Member.Builder();

            public Builder() {
            }

            public QueryData a(h.b.a.i.n_2 reader) {
                Member member = reader.a(QueryData.RESPONSE_FIELDS[0], new h.b.a.i.n_2.c<Member>() {
                    public Member a(h.b.a.i.n_2 reader) {
                        return Builder.this.memberFieldMapper.a(reader);
                    }
                });
                return new QueryData(member);
            }
        }
    }

    /**
     * Only __typename goes through the constructor check. userdata may be null and is compared,
     * hashed and written as such.
     */
    public static class Member {
        final String typename;
        final String userdata;
        private volatile String cachedToString;
        private volatile int cachedHashCode;
        private volatile boolean hashCodeComputed;
        /**
         * The marshaller and reader index this array as 0 = __typename and 1 = userdata, so its
         * order is fixed.
         */
        static final h.b.a.i.k_2[] RESPONSE_FIELDS = new h.b.a.i.k_2[]{h.b.a.i.k_2.j(
                "__typename",
                "__typename", null, false, Collections.emptyList()
        ), h.b.a.i.k_2.j(
                "userdata",
                "userdata", null, true, Collections.emptyList()
        )};

        public Member(String typename, String userdata) {
            this.typename = h.b.a.i.r.g_2.b(typename, "__typename == null");
            this.userdata = userdata;
        }

        public h.b.a.i.m_2 marshaller() {
            return new h.b.a.i.m_2() {
                public void a(h.b.a.i.o_2 writer) {
                    writer.c(Member.RESPONSE_FIELDS[0], Member.this.typename);
                    writer.c(Member.RESPONSE_FIELDS[1], Member.this.userdata);

                }
            };
        }

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (o instanceof Member) {
                Member that = (Member)o;
                return this.typename.equals(that.typename) && (this.userdata == null ?  that.userdata == null : this.userdata.equals(that.userdata));
            } else {
                return false;
            }
        }

        /**
         * The hash is computed once and cached. The flag is written after the value, so a thread
         * that sees it set also sees the hash. Example with null userdata: h = (1000003 ^
         * typename.hashCode()) * 1000003, with int overflow wrapping.
         */
        public int hashCode() {
            if (!this.hashCodeComputed) {
                int h = 1;
                h *= 1000003;
                h ^= this.typename.hashCode();
                h *= 1000003;
                h ^= this.userdata == null ? 0 : this.userdata.hashCode();
                this.cachedHashCode = h;
                this.hashCodeComputed = true;
            }

            return this.cachedHashCode;
        }

        public String toString() {
            if (this.cachedToString == null) {
                this.cachedToString = "Member{__typename=" + this.typename + ", userdata=" + this.userdata  + "}";
            }

            return this.cachedToString;
        }

        public static final class Builder implements h.b.a.i.l_2<Member> {
            public Builder() {
            }

            public Member a(h.b.a.i.n_2 reader) {
                h.b.a.i.k_2[] fields = Member.RESPONSE_FIELDS;
                String typename = reader.g(fields[0]);
                String userdata = reader.g(fields[1]);
                return new Member(typename, userdata);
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

        public UserDataQuery build() {
            return new UserDataQuery();
        }
    }
}
