package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class SignInV2Mutation implements h.b.a.i.f_2<SignInV2Mutation.DataInfo, SignInV2Mutation.DataInfo, SignInV2Mutation.Variables> {
   public static final h.b.a.i.h_2 OPERATION_NAME = new h.b.a.i.h_2() {
      @Override
      public String name() {
         return "signInV2";
      }
   };
   private final SignInV2Mutation.Variables variables;

   /**
    * All five arguments must be non-null. The two wrapped ones are checked as wrappers, so a
    * wrapped null value still gets past these checks.
    */
   public SignInV2Mutation(h.b.a.i.b<String> projectId, String memberId, String storeId, h.b.a.i.b<String> username, String password) {
      h.b.a.i.r.g_2.b(projectId, "projectId == null");
      h.b.a.i.r.g_2.b(memberId, "memberId == null");
      h.b.a.i.r.g_2.b(storeId, "storeId == null");
      h.b.a.i.r.g_2.b(username, "username == null");
      h.b.a.i.r.g_2.b(password, "password == null");
      variables = new Variables(projectId, memberId, storeId, username, password);
   }

   public static SignInV2Mutation.Builder builder() {
      return new Builder();
   }

   @Override
   public h.b.a.i.l_2<SignInV2Mutation.DataInfo> a() {
      return new DataInfo.DataMapper();
   }

   @Override
   public String b() {
      // The variable names and types here must match the keys in Variables and in DataInfo.FIELDS.
      // Only memberId is typed ID!, which is why it is written with the ID custom type.
      return "mutation signInV2($projectId: String, $memberId: ID!, $storeId: String!, $username: String, $password: String!) {\n" + "  signInV2(input: {projectId: $projectId, memberId: $memberId, storeId: $storeId, username: $username, password: $password}) {\n" + "    __typename\n" + "    token\n" + "    member {\n" + "      __typename\n" + "      push\n" + "      night\n" + "      ad\n" + "      gdpr {\n" + "        __typename\n" + "        checked_story_category_ids\n" + "      }\n" + "    }\n" + "  }\n" + "}";
   }

   @Override
   public SignInV2Mutation.DataInfo d(SignInV2Mutation.DataInfo data) {
      // DataInfo is both the parsed data type and the returned type, so the data passes through
      // unchanged.
      return data;
   }

   @Override
   public String c() {
      return "f3a10e0ddd856585e914dd26a0771a694101e89bfd6f5d91c85649d81c9ed238";
   }

   @Override
   public h.b.a.i.h_2 name() {
      return OPERATION_NAME;
   }

   @Override
   public SignInV2Mutation.Variables e() {
      return variables;
   }

   public static final class Builder {
      private String memberId;
      private String storeId;
      private String password;
      private h.b.a.i.b<String> projectId;
      private h.b.a.i.b<String> username;

      Builder() {
         // Both optional inputs start from h.b.a.i.b.a(), so build() never passes null for them.
         projectId = h.b.a.i.b.a();
         username = h.b.a.i.b.a();
      }

      public SignInV2Mutation.Builder projectId(String s) {
         // The setter wraps the string with h.b.a.i.b.b, so even a null argument gives a non-null
         // wrapper.
         projectId = h.b.a.i.b.b(s);
         return this;
      }

      public SignInV2Mutation.Builder memberId(String s) {
         memberId = s;
         return this;
      }

      public SignInV2Mutation.Builder storeId(String s) {
         storeId = s;
         return this;
      }

      public SignInV2Mutation.Builder username(String s) {
         username = h.b.a.i.b.b(s);
         return this;
      }

      public SignInV2Mutation.Builder password(String s) {
         password = s;
         return this;
      }

      /**
       * Only these three are checked here because the query marks $memberId, $storeId and
       * $password as non-null. projectId and username always hold a value set in the constructor,
       * even if their setters are never called.
       */
      public SignInV2Mutation build() {
         h.b.a.i.r.g_2.b(memberId, "memberId == null");
         h.b.a.i.r.g_2.b(storeId, "storeId == null");
         h.b.a.i.r.g_2.b(password, "password == null");
         return new SignInV2Mutation(projectId, memberId, storeId, username, password);
      }
   }

   public static class GdprInfo {
      /**
       * The marshaller and the mapper both read these by index, so the array order is part of the
       * contract. Reordering entries without updating both would pair values with the wrong
       * fields.
       */
      static final h.b.a.i.k_2[] FIELDS;
      final String typename;
      final List<String> checkedStoryCategoryIds;
      private volatile String toStringCache;
      private volatile int hashCodeCache;
      private volatile boolean hashCodeComputed;

      public GdprInfo(String typename, List<String> checkedStoryCategoryIds) {
         // typename must be non-null, which lets equals and hashCode call its methods without a
         // null check.
         this.typename = h.b.a.i.r.g_2.b(typename, "__typename == null");
         // The list may be null. equals, hashCode and toString all accept that.
         this.checkedStoryCategoryIds = checkedStoryCategoryIds;
      }

      public h.b.a.i.m_2 marshaller() {
         return new h.b.a.i.m_2() {
            @Override
            public void a(h.b.a.i.o_2 writer) {
               writer.c(FIELDS[0], typename);
               writer.b(FIELDS[1], checkedStoryCategoryIds, new h.b.a.i.o_2.b() {
                  @Override
                  public void a(Object item, h.b.a.i.o_2.a listItemWriter) {
                     listItemWriter.a(item);
                  }
               });
            }
         };
      }

      public String toString() {
         // The string is built once and reused, which is consistent only because every field is
         // final.
         if(toStringCache == null) {
            toStringCache = "Gdpr{__typename=" + typename + ", " + "checked_story_category_ids=" + checkedStoryCategoryIds + "}";
         }

         return toStringCache;
      }

      public boolean equals(Object o) {
         if(o == this) {
            return true;
         } else if(o instanceof GdprInfo) {
            GdprInfo other = (GdprInfo)o;
            // A null list equals only another null list. It hashes as 0.
            return typename.equals(other.typename) && (checkedStoryCategoryIds == null? other.checkedStoryCategoryIds == null: checkedStoryCategoryIds.equals(other.checkedStoryCategoryIds));
         } else {
            return false;
         }
      }

      public int hashCode() {
         if(!hashCodeComputed) {
            int result = 1000003;
            result ^= typename.hashCode();
            result *= 1000003;
            result ^= (checkedStoryCategoryIds == null? 0: checkedStoryCategoryIds.hashCode());
            // The cache is written before the volatile flag. A thread that sees hashCodeComputed
            // as true then also sees the stored value. Two threads may both compute it, but the
            // fields are final, so both get the same number.
            hashCodeCache = result;
            hashCodeComputed = true;
         }

         return hashCodeCache;
      }

      static {
         FIELDS = new h.b.a.i.k_2[]{h.b.a.i.k_2.j("__typename", "__typename", null, false, Collections.emptyList()), h.b.a.i.k_2.h("checked_story_category_ids", "checked_story_category_ids", null, true, Collections.emptyList())};
      }

      public static final class GdprMapper implements h.b.a.i.l_2<GdprInfo> {
         @Override
         public GdprInfo a(h.b.a.i.n_2 reader) {
            return new GdprInfo(reader.g(FIELDS[0]), reader.e(FIELDS[1], new h.b.a.i.n_2.b<String>() {
               @Override
               public String a(h.b.a.i.n_2.a listItemReader) {
                  return listItemReader.readString();
               }
            }));
         }
      }
   }

   public static class MemberInfo {
      static final h.b.a.i.k_2[] FIELDS;
      final String typename;
      final Boolean push;
      final Boolean night;
      final Boolean ad;
      final GdprInfo gdpr;
      private volatile String toStringCache;
      private volatile int hashCodeCache;
      private volatile boolean hashCodeComputed;

      public MemberInfo(String typename, Boolean push, Boolean night, Boolean ad, GdprInfo gdpr) {
         this.typename = h.b.a.i.r.g_2.b(typename, "__typename == null");
         this.push = push;
         this.night = night;
         this.ad = ad;
         this.gdpr = gdpr;
      }

      public Boolean push() {
         return push;
      }

      public Boolean night() {
         return night;
      }

      public Boolean ad() {
         return ad;
      }

      public GdprInfo gdpr() {
         return gdpr;
      }

      public h.b.a.i.m_2 marshaller() {
         return new h.b.a.i.m_2() {
            @Override
            public void a(h.b.a.i.o_2 writer) {
               writer.c(FIELDS[0], typename);
               writer.f(FIELDS[1], push);
               writer.f(FIELDS[2], night);
               writer.f(FIELDS[3], ad);
               // A null gdpr is written with a null marshaller instead of being skipped.
               writer.d(FIELDS[4], gdpr != null?gdpr.marshaller(): null);
            }
         };
      }

      public String toString() {
         if(toStringCache == null) {
            toStringCache = "Member{__typename=" + typename + ", " + "push=" + push + ", " + "night=" + night + ", " + "ad=" + ad + ", " + "gdpr=" + gdpr + "}";
         }

         return toStringCache;
      }

      public boolean equals(Object o) {
         if(o == this) {
            return true;
         } else if(o instanceof MemberInfo) {
            MemberInfo mi = (MemberInfo)o;
            return typename.equals(mi.typename) && (push == null?mi.push == null: push.equals(mi.push)) && (night == null?mi.night == null: night.equals(mi.night)) && (ad == null?mi.ad == null: ad.equals(mi.ad)) && (gdpr == null?mi.gdpr == null: gdpr.equals(mi.gdpr));
         } else {
            return false;
         }
      }

      public int hashCode() {
         if(!hashCodeComputed) {
            int result = 1000003;
            result ^= typename.hashCode();
            result *= 1000003;
            result ^= (push == null?0: push.hashCode());
            result *= 1000003;
            result ^= (night == null?0: night.hashCode());
            result *= 1000003;
            result ^= (ad == null?0: ad.hashCode());
            result *= 1000003;
            result ^= (gdpr == null?0: gdpr.hashCode());
            hashCodeCache = result;
            hashCodeComputed = true;
         }

         return hashCodeCache;
      }

      static {
         // The entries must stay in the order push, night, ad, gdpr at indices 1 to 4, matching
         // the reads in MemberMapper and the writes in the marshaller.
         FIELDS = new h.b.a.i.k_2[]{h.b.a.i.k_2.j("__typename", "__typename", null, false, Collections.emptyList()), h.b.a.i.k_2.d("push", "push", null, true, Collections.emptyList()), h.b.a.i.k_2.d("night", "night", null, true, Collections.emptyList()), h.b.a.i.k_2.d("ad", "ad", null, true, Collections.emptyList()), h.b.a.i.k_2.i("gdpr", "gdpr", null, true, Collections.emptyList())};
      }

      public static final class MemberMapper implements h.b.a.i.l_2<MemberInfo> {
         final SignInV2Mutation.GdprInfo.GdprMapper gdprMapper;

         /**
          * One GdprMapper is created per MemberMapper and reused for every nested gdpr object it
          * reads.
          */
         public MemberMapper() {
            gdprMapper = new GdprInfo.GdprMapper();
         }

         @Override
         public MemberInfo a(h.b.a.i.n_2 reader) {
            // Arguments are read by FIELDS index in constructor order: typename, push, night, ad,
            // gdpr.
            return new MemberInfo(reader.g(MemberInfo.FIELDS[0]), reader.c(MemberInfo.FIELDS[1]), reader.c(MemberInfo.FIELDS[2]), reader.c(MemberInfo.FIELDS[3]), reader.a(MemberInfo.FIELDS[4], new h.b.a.i.n_2.c<GdprInfo>() {
               @Override
               public GdprInfo a(h.b.a.i.n_2 gdprReader) {
                  return gdprMapper.a(gdprReader);
               }
            }));
         }
      }
   }

   public static class SignInV2Info {
      static final h.b.a.i.k_2[] FIELDS;
      final String typename;
      final String token;
      final MemberInfo member;
      private volatile String toStringCache;
      private volatile int hashCodeCache;
      private volatile boolean hashCodeComputed;

      public SignInV2Info(String typename, String token, MemberInfo member) {
         this.typename = h.b.a.i.r.g_2.b(typename, "__typename == null");
         // token may be null. equals and hashCode treat two null tokens as equal.
         this.token = token;
         this.member = member;
      }

      public String token() {
         return token;
      }

      public MemberInfo member() {
         return member;
      }

      public h.b.a.i.m_2 marshaller() {
         return new h.b.a.i.m_2() {
            @Override
            public void a(h.b.a.i.o_2 writer) {
               writer.c(FIELDS[0], typename);
               writer.c(FIELDS[1], token);
               writer.d(FIELDS[2], member != null?member.marshaller(): null);
            }
         };
      }

      public String toString() {
         if(toStringCache == null) {
            toStringCache = "SignInV2{__typename=" + typename + ", " + "token=" + token + ", " + "member=" + member + "}";
         }

         return toStringCache;
      }

      public boolean equals(Object o) {
         if(o == this) {
            return true;
         } else if(o instanceof SignInV2Info) {
            SignInV2Info other = (SignInV2Info)o;
            return typename.equals(other.typename) && (token == null? other.token == null: token.equals(other.token)) && (member == null? other.member == null: member.equals(other.member));
         } else {
            return false;
         }
      }

      public int hashCode() {
         if(!hashCodeComputed) {
            int result = 1000003;
            result ^= typename.hashCode();
            result *= 1000003;
            result ^= (token == null? 0: token.hashCode());
            result *= 1000003;
            result ^= (member == null? 0: member.hashCode());
            hashCodeCache = result;
            hashCodeComputed = true;
         }

         return hashCodeCache;
      }

      static {
         // Index 1 is token and index 2 is member. The mapper and the marshaller rely on these
         // positions.
         FIELDS = new h.b.a.i.k_2[]{h.b.a.i.k_2.j("__typename", "__typename", null, false, Collections.emptyList()), h.b.a.i.k_2.j("token", "token", null, true, Collections.emptyList()), h.b.a.i.k_2.i("member", "member", null, true, Collections.emptyList())};
      }

      public static final class SignInV2Mapper implements h.b.a.i.l_2<SignInV2Info> {
         final MemberInfo.MemberMapper memberMapper;

         public SignInV2Mapper() {
            memberMapper = new MemberInfo.MemberMapper();
         }

         @Override
         public SignInV2Info a(h.b.a.i.n_2 reader) {
            // The member object is read by a callback that hands the nested reader to the shared
            // memberMapper.
            return new SignInV2Info(reader.g(SignInV2Info.FIELDS[0]), reader.g(SignInV2Info.FIELDS[1]), reader.a(SignInV2Info.FIELDS[2], new h.b.a.i.n_2.c<MemberInfo>() {
               @Override
               public MemberInfo a(h.b.a.i.n_2 memberReader) {
                  return memberMapper.a(memberReader);
               }
            }));
         }
      }
   }

   public static class DataInfo implements h.b.a.i.g_2.a {
      static final h.b.a.i.k_2[] FIELDS;
      final SignInV2Info signInV2;
      private volatile String toStringCache;
      private volatile int hashCodeCache;
      private volatile boolean hashCodeComputed;

      public DataInfo(SignInV2Info signInV2) {
         this.signInV2 = signInV2;
      }

      public SignInV2Info signInV2() {
         return signInV2;
      }

      @Override
      public h.b.a.i.m_2 a() {
         return new h.b.a.i.m_2() {
            @Override
            public void a(h.b.a.i.o_2 writer) {
               // When signInV2 is null, a null marshaller is written for the field.
               writer.d(FIELDS[0], signInV2 != null?signInV2.marshaller(): null);
            }
         };
      }

      public String toString() {
         if(toStringCache == null) {
            toStringCache = "Data{signInV2=" + signInV2 + "}";
         }

         return toStringCache;
      }

      public boolean equals(Object o) {
         if(o == this) {
            return true;
         } else if(o instanceof DataInfo) {
            DataInfo other = (DataInfo)o;
            // Two DataInfo objects are equal when both hold null or their SignInV2Info values are
            // equal.
            return signInV2 == null? other.signInV2 == null: signInV2.equals(other.signInV2);
         } else {
            return false;
         }
      }

      public int hashCode() {
         if(!hashCodeComputed) {
            // The seed 1000003 is XORed with each field hash and multiplied by 1000003 between
            // fields. With a null signInV2 the result is 1000003 ^ 0 = 1000003.
            int result = 1000003;
            result ^= (signInV2 == null? 0: signInV2.hashCode());
            hashCodeCache = result;
            hashCodeComputed = true;
         }

         return hashCodeCache;
      }

      static {
         // The "input" argument maps each key to a variable of the same name. These names must
         // match the keys put into Variables and the $names declared in the query text. Each
         // constructor count (1, 5, 2) equals the number of entries chained after it.
         FIELDS = new h.b.a.i.k_2[]{h.b.a.i.k_2.i("signInV2", "signInV2", (new h.b.a.i.r.f_2(1)).b("input", (new h.b.a.i.r.f_2(5)).b("projectId", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "projectId").a()).b("memberId", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "memberId").a()).b("storeId", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "storeId").a()).b("username", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "username").a()).b("password", (new h.b.a.i.r.f_2(2)).b("kind", "Variable").b("variableName", "password").a()).a()).a(), true, Collections.emptyList())};
      }

      public static final class DataMapper implements h.b.a.i.l_2<DataInfo> {
         final SignInV2Info.SignInV2Mapper signInV2Mapper;

         public DataMapper() {
            signInV2Mapper = new SignInV2Info.SignInV2Mapper();
         }

         @Override
         public DataInfo a(h.b.a.i.n_2 reader) {
            return new DataInfo(reader.a(DataInfo.FIELDS[0], new h.b.a.i.n_2.c<SignInV2Info>() {
               @Override
               public SignInV2Info a(h.b.a.i.n_2 signInReader) {
                  return signInV2Mapper.a(signInReader);
               }
            }));
         }
      }
   }

   public static final class Variables extends h.b.a.i.g_2.b {
      private final h.b.a.i.b<String> projectIdInput;
      private final String memberId;
      private final String storeId;
      private final h.b.a.i.b<String> usernameInput;
      private final String password;
      private final transient Map<String, Object> valueMap;

      Variables(h.b.a.i.b<String> projectId, String memberId, String storeId, h.b.a.i.b<String> username, String password) {
         // A LinkedHashMap keeps the keys in insertion order, which follows the query's variable
         // order. It is transient, so Java serialization leaves it out.
         valueMap = new LinkedHashMap();
         projectIdInput = projectId;
         this.memberId = memberId;
         this.storeId = storeId;
         usernameInput = username;
         this.password = password;
         // projectId goes into the map only when projectId.b is true. The writer at 494 checks the
         // same flag, so the map and the written variables list the same keys and must be changed
         // together.
         if(projectId.b) {
            valueMap.put("projectId", projectId.a);
         }

         valueMap.put("memberId", memberId);
         valueMap.put("storeId", storeId);
         if(username.b) {
            valueMap.put("username", username.a);
         }

         valueMap.put("password", password);
      }

      @Override
      public h.b.a.i.c a() {
         return new h.b.a.i.c() {
            @Override
            public void a(h.b.a.i.d writer) {
               if(projectIdInput.b) {
                  writer.a("projectId", (String)projectIdInput.a);
               }

               // memberId is written with the ID custom type to match its ID! declaration. The
               // other values are written as plain strings.
               writer.b("memberId", GraphQlTypes.CustomType.ID, memberId);
               writer.a("storeId", storeId);
               if(usernameInput.b) {
                  writer.a("username", (String)usernameInput.a);
               }

               writer.a("password", password);
            }
         };
      }

      @Override
      public Map<String, Object> b() {
         // Callers get a read-only view, so they cannot change the variables this operation sends.
         return Collections.unmodifiableMap(valueMap);
      }
   }
}
