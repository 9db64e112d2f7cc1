/*
 * Builds one GraphQL sign-in mutation for the Apollo client and parses its reply. A caller
 * supplies five inputs through Builder or the constructor; they are kept in Variables, and the
 * runtime sends queryDocument() together with what Variables.marshaller() writes. The reply is
 * read top-down: DataMapper reads signInV2 with SignInV2Mapper, which reads member with
 * MemberMapper, which reads gdpr with GdprMapper. Each response class can also be written back
 * with its marshaller(). A class's mapper and marshaller both index the same FIELDS array by
 * position, so the array order, the query text and the read order must stay aligned.
 */
package io.lorrerel.common;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The response data type and the wrapped data type are both DataInfo, which is why wrapData can
 * return its argument unchanged.
 */
public final class SignInV2Mutation implements com.apollographql.apollo.api.Mutation<SignInV2Mutation.DataInfo, SignInV2Mutation.DataInfo, SignInV2Mutation.Variables> {
   /**
    * One shared instance is returned by every name() call, and its name equals the operation name
    * used in queryDocument().
    */
   public static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
      @Override
      public String name() {
         return "signInV2";
      }
   };
   /**
    * Set once in the constructor and never reassigned, so variables() always returns the same
    * object.
    */
   private final SignInV2Mutation.Variables variables;

   /**
    * All five arguments must be non-null, including the two Input wrappers; an unset optional
    * input is expressed as an absent Input, not as null.
    */
   public SignInV2Mutation(com.apollographql.apollo.api.Input<String> projectId, String memberId, String storeId, com.apollographql.apollo.api.Input<String> username, String password) {
      // Each check fails with the given message before Variables is built, so no Variables object
      // is created from a null argument.
      com.apollographql.apollo.api.internal.Utils.checkNotNull(projectId, "projectId == null");
      com.apollographql.apollo.api.internal.Utils.checkNotNull(memberId, "memberId == null");
      com.apollographql.apollo.api.internal.Utils.checkNotNull(storeId, "storeId == null");
      com.apollographql.apollo.api.internal.Utils.checkNotNull(username, "username == null");
      com.apollographql.apollo.api.internal.Utils.checkNotNull(password, "password == null");
      variables = new Variables(projectId, memberId, storeId, username, password);
   }

   public static SignInV2Mutation.Builder builder() {
      return new Builder();
   }

   @Override
   public com.apollographql.apollo.api.ResponseFieldMapper<SignInV2Mutation.DataInfo> responseFieldMapper() {
      // A new DataMapper is made on each call, and its constructor builds the whole nested mapper
      // chain down to GdprMapper.
      return new DataInfo.DataMapper();
   }

   @Override
   public String queryDocument() {
      // The three non-null variables here (ID! and String!) are the ones Builder.build() rejects
      // when null, while the nullable projectId and username are the ones held as Input; changing
      // a type here means changing those checks and Variables.marshaller() too.
      return "mutation signInV2($projectId: String, $memberId: ID!, $storeId: String!, $username: String, $password: String!) {\n" + "  signInV2(input: {projectId: $projectId, memberId: $memberId, storeId: $storeId, username: $username, password: $password}) {\n" + "    __typename\n" + "    token\n" + "    member {\n" + "      __typename\n" + "      push\n" + "      night\n" + "      ad\n" + "      gdpr {\n" + "        __typename\n" + "        checked_story_category_ids\n" + "      }\n" + "    }\n" + "  }\n" + "}";
   }

   @Override
   public SignInV2Mutation.DataInfo wrapData(SignInV2Mutation.DataInfo data) {
      return data;
   }

   @Override
   public String operationId() {
      return "f3a10e0ddd856585e914dd26a0771a694101e89bfd6f5d91c85649d81c9ed238";
   }

   @Override
   public com.apollographql.apollo.api.OperationName name() {
      return OPERATION_NAME;
   }

   @Override
   public SignInV2Mutation.Variables variables() {
      return variables;
   }

   /**
    * Collects inputs by name; memberId, storeId and password must be set before build(), while
    * projectId and username may be left unset.
    */
   public static final class Builder {
      private String memberId;
      private String storeId;
      private String password;
      private com.apollographql.apollo.api.Input<String> projectId;
      private com.apollographql.apollo.api.Input<String> username;

      Builder() {
         // Both optional inputs start from com.apollographql.apollo.api.Input.absent(), so build() never passes null for them.
         projectId = com.apollographql.apollo.api.Input.absent();
         username = com.apollographql.apollo.api.Input.absent();
      }

      public SignInV2Mutation.Builder projectId(String projectId) {
         // The setter wraps the string with com.apollographql.apollo.api.Input.fromNullable, so even a null argument gives a non-null
         // wrapper.
         this.projectId = com.apollographql.apollo.api.Input.fromNullable(projectId);
         return this;
      }

      /**
       * A null is accepted here without complaint; it is only rejected later, when build() runs.
       */
      public SignInV2Mutation.Builder memberId(String memberId) {
         this.memberId = memberId;
         return this;
      }

      public SignInV2Mutation.Builder storeId(String storeId) {
         this.storeId = storeId;
         return this;
      }

      /**
       * As with projectId, passing null gives a defined Input with a null value, which is
       * different from never calling this setter.
       */
      public SignInV2Mutation.Builder username(String username) {
         this.username = com.apollographql.apollo.api.Input.fromNullable(username);
         return this;
      }

      public SignInV2Mutation.Builder password(String password) {
         this.password = password;
         return this;
      }

      /**
       * Only the three plain fields need checking here, because the two Input fields start absent
       * and their setters never store null; the constructor then checks all five again.
       */
      public SignInV2Mutation build() {
         com.apollographql.apollo.api.internal.Utils.checkNotNull(memberId, "memberId == null");
         com.apollographql.apollo.api.internal.Utils.checkNotNull(storeId, "storeId == null");
         com.apollographql.apollo.api.internal.Utils.checkNotNull(password, "password == null");
         return new SignInV2Mutation(projectId, memberId, storeId, username, password);
      }
   }

   /**
    * Holds the gdpr object of a member; typename is required, while the category list may be null
    * when the reply has none.
    */
   public static class GdprInfo {
      /**
       * Index 0 is the required __typename string and index 1 is the optional list; marshal and
       * GdprMapper.map both rely on these positions.
       */
      static final com.apollographql.apollo.api.ResponseField[] FIELDS;
      final String typename;
      final List<String> categories;
      /**
       * Built on the first toString() call and reused afterwards; the fields it reads are final,
       * so the cached text cannot drift from the object.
       */
      private volatile String toStringCache;
      private volatile int hashCodeCache;
      /**
       * A separate flag is kept because zero can be a real hash result and so cannot mark "not yet
       * computed".
       */
      private volatile boolean hashCodeComputed;

      public GdprInfo(String typename, List<String> categories) {
         this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
         this.categories = categories;
      }

      public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
         return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
            @Override
            public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
               writer.writeString(FIELDS[0], typename);
               // Each list element is cast to String and written as a string item, in list order.
               writer.writeList(FIELDS[1], categories, new com.apollographql.apollo.api.ResponseWriter.ListWriter() {
                  @Override
                  public void write(List items, com.apollographql.apollo.api.ResponseWriter.ListItemWriter listItemWriter) {
                     for (Object item : items) {
                        listItemWriter.writeString((String) item);
                     }
                  }
               });
            }
         };
      }

      public String toString() {
         if(toStringCache == null) {
            toStringCache = "Gdpr{__typename=" + typename + ", " + "checked_story_category_ids=" + categories + "}";
         }

         return toStringCache;
      }

      public boolean equals(Object o) {
         if(o == this) {
            return true;
         } else if(o instanceof GdprInfo) {
            GdprInfo other = (GdprInfo)o;
            // typename is compared directly because the constructor guarantees it is non-null; the
            // list is compared null-aware, and List.equals compares elements in order.
            return typename.equals(other.typename) && (categories == null? other.categories == null: categories.equals(other.categories));
         } else {
            return false;
         }
      }

      /**
       * Starts at 1000003, XORs in the typename hash, multiplies by 1000003 and XORs in the list
       * hash (zero for null). For example, with both hashes zero the result is 1000003 × 1000003 =
       * 1000006000009, which wraps in int to -721379959.
       */
      public int hashCode() {
         if(!hashCodeComputed) {
            int result = 1000003;
            result ^= typename.hashCode();
            result *= 1000003;
            result ^= (categories == null? 0: categories.hashCode());
            hashCodeCache = result;
            hashCodeComputed = true;
         }

         return hashCodeCache;
      }

      static {
         // Built once when the class loads; both entries use their response name as their field
         // name and take no arguments.
         FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forList("checked_story_category_ids", "checked_story_category_ids", null, true, Collections.emptyList())};
      }

      /**
       * Reads the typename and then the list, each from its FIELDS position, and builds an
       * immutable GdprInfo.
       */
      public static final class GdprMapper implements com.apollographql.apollo.api.ResponseFieldMapper<GdprInfo> {
         @Override
         public GdprInfo map(com.apollographql.apollo.api.ResponseReader reader) {
            return new GdprInfo(reader.readString(FIELDS[0]), reader.readList(FIELDS[1], new com.apollographql.apollo.api.ResponseReader.ListReader<String>() {
               @Override
               public String read(com.apollographql.apollo.api.ResponseReader.ListItemReader listItemReader) {
                  // Each list item is read as a plain string, matching the string items that
                  // marshal writes.
                  return listItemReader.readString();
               }
            }));
         }
      }
   }

   /**
    * Holds the member object; push, night and ad are nullable Booleans, so null means the reply
    * gave no value. gdpr is null when the reply has no gdpr object.
    */
   public static class MemberInfo {
      static final com.apollographql.apollo.api.ResponseField[] FIELDS;
      final String typename;
      final Boolean push;
      final Boolean night;
      final Boolean ad;
      final GdprInfo gdpr;
      private volatile String toStringCache;
      private volatile int hashCodeCache;
      private volatile boolean hashCodeComputed;

      public MemberInfo(String typename, Boolean push, Boolean night, Boolean ad, GdprInfo gdpr) {
         this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
         this.push = push;
         this.night = night;
         this.ad = ad;
         this.gdpr = gdpr;
      }

      public Boolean getPush() {
         return push;
      }

      public Boolean getNight() {
         return night;
      }

      public Boolean getAd() {
         return ad;
      }

      public GdprInfo getGdpr() {
         return gdpr;
      }

      /**
       * Writes the five fields in FIELDS order, and nests the gdpr object's own marshaller inside
       * it.
       */
      public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
         return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
            @Override
            public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
               writer.writeString(FIELDS[0], typename);
               writer.writeBoolean(FIELDS[1], push);
               writer.writeBoolean(FIELDS[2], night);
               writer.writeBoolean(FIELDS[3], ad);
               // A null gdpr is written as a null object rather than being skipped, so the key is
               // still present in the output.
               writer.writeObject(FIELDS[4], gdpr != null?gdpr.marshaller(): null);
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
            // Compares all five fields null-aware, with gdpr compared through GdprInfo.equals,
            // which also compares its list.
            return typename.equals(mi.typename) && (push == null?mi.push == null: push.equals(mi.push)) && (night == null?mi.night == null: night.equals(mi.night)) && (ad == null?mi.ad == null: ad.equals(mi.ad)) && (gdpr == null?mi.gdpr == null: gdpr.equals(mi.gdpr));
         } else {
            return false;
         }
      }

      /**
       * Uses the same multiply-and-XOR chain as GdprInfo over five fields in declaration order, so
       * reordering the steps changes every hash value.
       */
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
         // The positions are 0 __typename, 1 push, 2 night, 3 ad and 4 gdpr; marshal and
         // MemberMapper.map both use these indexes.
         FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("push", "push", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("night", "night", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forBoolean("ad", "ad", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("gdpr", "gdpr", null, true, Collections.emptyList())};
      }

      public static final class MemberMapper implements com.apollographql.apollo.api.ResponseFieldMapper<MemberInfo> {
         /**
          * Created once for each MemberMapper and reused for every gdpr object that mapper reads.
          */
         final SignInV2Mutation.GdprInfo.GdprMapper gdprMapper;

         public MemberMapper() {
            gdprMapper = new GdprInfo.GdprMapper();
         }

         @Override
         public MemberInfo map(com.apollographql.apollo.api.ResponseReader reader) {
            // The arguments are evaluated left to right, so the fields are read in FIELDS order,
            // and the nested gdpr reader is handed to the shared GdprMapper.
            return new MemberInfo(reader.readString(MemberInfo.FIELDS[0]), reader.readBoolean(MemberInfo.FIELDS[1]), reader.readBoolean(MemberInfo.FIELDS[2]), reader.readBoolean(MemberInfo.FIELDS[3]), reader.readObject(MemberInfo.FIELDS[4], new com.apollographql.apollo.api.ResponseReader.ObjectReader<GdprInfo>() {
               @Override
               public GdprInfo read(com.apollographql.apollo.api.ResponseReader gdprReader) {
                  return gdprMapper.map(gdprReader);
               }
            }));
         }
      }
   }

   /**
    * Holds the signInV2 result: a required typename, a nullable token string and a nullable member
    * object.
    */
   public static class SignInV2Info {
      static final com.apollographql.apollo.api.ResponseField[] FIELDS;
      final String typename;
      final String token;
      final MemberInfo member;
      private volatile String toStringCache;
      private volatile int hashCodeCache;
      private volatile boolean hashCodeComputed;

      public SignInV2Info(String typename, String token, MemberInfo member) {
         this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
         this.token = token;
         this.member = member;
      }

      public String getToken() {
         return token;
      }

      public MemberInfo getMember() {
         return member;
      }

      /**
       * Writes typename, token and then member, with member's own marshaller nested, or null when
       * there is no member.
       */
      public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
         return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
            @Override
            public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
               writer.writeString(FIELDS[0], typename);
               writer.writeString(FIELDS[1], token);
               writer.writeObject(FIELDS[2], member != null?member.marshaller(): null);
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
            // Compares typename directly, then token and member null-aware, with member compared
            // through MemberInfo.equals.
            return typename.equals(other.typename) && (token == null? other.token == null: token.equals(other.token)) && (member == null? other.member == null: member.equals(other.member));
         } else {
            return false;
         }
      }

      /**
       * The same chain as the other classes, over typename, token and member, in that order.
       */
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
         // Index 0 is __typename, 1 is token and 2 is member, and SignInV2Mapper reads them in
         // that order.
         FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forString("token", "token", null, true, Collections.emptyList()), com.apollographql.apollo.api.ResponseField.forObject("member", "member", null, true, Collections.emptyList())};
      }

      public static final class SignInV2Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<SignInV2Info> {
         final MemberInfo.MemberMapper memberMapper;

         public SignInV2Mapper() {
            memberMapper = new MemberInfo.MemberMapper();
         }

         @Override
         public SignInV2Info map(com.apollographql.apollo.api.ResponseReader reader) {
            // Reads typename, token and then the member object, passing the nested reader to the
            // single MemberMapper built in the constructor.
            return new SignInV2Info(reader.readString(SignInV2Info.FIELDS[0]), reader.readString(SignInV2Info.FIELDS[1]), reader.readObject(SignInV2Info.FIELDS[2], new com.apollographql.apollo.api.ResponseReader.ObjectReader<MemberInfo>() {
               @Override
               public MemberInfo read(com.apollographql.apollo.api.ResponseReader memberReader) {
                  return memberMapper.map(memberReader);
               }
            }));
         }
      }
   }

   /**
    * The root of the reply: it has no typename and holds only the signInV2 object, which may be
    * null.
    */
   public static class DataInfo implements com.apollographql.apollo.api.Operation.Data {
      static final com.apollographql.apollo.api.ResponseField[] FIELDS;
      final SignInV2Info signInV2;
      private volatile String toStringCache;
      private volatile int hashCodeCache;
      private volatile boolean hashCodeComputed;

      public DataInfo(SignInV2Info signInV2) {
         this.signInV2 = signInV2;
      }

      public SignInV2Info getSignInV2() {
         return signInV2;
      }

      @Override
      public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
         return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
            @Override
            public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
               // When signInV2 is null, the field is written as a null object.
               writer.writeObject(FIELDS[0], signInV2 != null?signInV2.marshaller(): null);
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
            // Two DataInfo objects are equal when both signInV2 values are null, or when they are
            // equal through SignInV2Info.equals.
            return signInV2 == null? other.signInV2 == null: signInV2.equals(other.signInV2);
         } else {
            return false;
         }
      }

      /**
       * With a single field there is no multiply step, so a null signInV2 gives exactly 1000003,
       * and any other value gives 1000003 XOR its hash.
       */
      public int hashCode() {
         if(!hashCodeComputed) {
            int result = 1000003;
            result ^= (signInV2 == null? 0: signInV2.hashCode());
            hashCodeCache = result;
            hashCodeComputed = true;
         }

         return hashCodeCache;
      }

      static {
         // The signInV2 field carries its arguments as a map: "input" holds five entries, and each
         // is a {kind: Variable, variableName: name} map that mirrors the input object in
         // queryDocument(). This lets the runtime resolve argument values from the operation's
         // variables, so the names here must match the keys used in Variables.
         FIELDS = new com.apollographql.apollo.api.ResponseField[]{com.apollographql.apollo.api.ResponseField.forObject("signInV2", "signInV2", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(1)).put("input", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(5)).put("projectId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "projectId").build()).put("memberId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "memberId").build()).put("storeId", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "storeId").build()).put("username", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "username").build()).put("password", (new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)).put("kind", "Variable").put("variableName", "password").build()).build()).build(), true, Collections.emptyList())};
      }

      /**
       * Its constructor builds SignInV2Mapper, which in turn builds MemberMapper and GdprMapper,
       * so one DataMapper owns the whole chain.
       */
      public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<DataInfo> {
         final SignInV2Info.SignInV2Mapper signInV2Mapper;

         public DataMapper() {
            signInV2Mapper = new SignInV2Info.SignInV2Mapper();
         }

         @Override
         public DataInfo map(com.apollographql.apollo.api.ResponseReader reader) {
            // Reads the single signInV2 object and delegates its fields to signInV2Mapper.
            return new DataInfo(reader.readObject(DataInfo.FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<SignInV2Info>() {
               @Override
               public SignInV2Info read(com.apollographql.apollo.api.ResponseReader signInReader) {
                  return signInV2Mapper.map(signInReader);
               }
            }));
         }
      }
   }

   /**
    * Holds the five inputs in two forms: a key-value map for valueMap() and a marshaller that
    * writes them for sending.
    */
   public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
      private final com.apollographql.apollo.api.Input<String> projectIdInput;
      private final String memberId;
      private final String storeId;
      private final com.apollographql.apollo.api.Input<String> usernameInput;
      private final String password;
      /**
       * A LinkedHashMap keeps insertion order, so the keys run projectId, memberId, storeId,
       * username, password, with an optional key left out when its Input is absent. For example,
       * if username(null) was called and projectId never set, the map is memberId, storeId,
       * username→null, password.
       */
      private final transient Map<String, Object> valueMap;

      /**
       * Package-private, so it is reached only through the SignInV2Mutation constructor, which has
       * already rejected null arguments.
       */
      Variables(com.apollographql.apollo.api.Input<String> projectId, String memberId, String storeId, com.apollographql.apollo.api.Input<String> username, String password) {
         valueMap = new LinkedHashMap();
         projectIdInput = projectId;
         this.memberId = memberId;
         this.storeId = storeId;
         usernameInput = username;
         this.password = password;
         // projectId goes into the map only when projectId.defined is true. The marshaller below checks the
         // same flag, so the map and the written variables list the same keys and must be changed
         // together.
         if(projectId.defined) {
            valueMap.put("projectId", projectId.value);
         }

         // The required values are put unconditionally, so these keys are always present.
         valueMap.put("memberId", memberId);
         valueMap.put("storeId", storeId);
         if(username.defined) {
            valueMap.put("username", username.value);
         }

         valueMap.put("password", password);
      }

      @Override
      public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
         return new com.apollographql.apollo.api.InputFieldMarshaller() {
            @Override
            public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws IOException {
               if(projectIdInput.defined) {
                  writer.writeString("projectId", projectIdInput.value);
               }

               // memberId is written with writeCustom and CustomType.ID rather than writeString,
               // matching the ID! type declared in queryDocument(). The other four values are
               // written as plain strings.
               writer.writeCustom("memberId", CustomType.ID, memberId);
               writer.writeString("storeId", storeId);
               // An absent username writes nothing, while a defined one writes its value even when
               // that value is null.
               if(usernameInput.defined) {
                  writer.writeString("username", usernameInput.value);
               }

               writer.writeString("password", password);
            }
         };
      }

      @Override
      public Map<String, Object> valueMap() {
         // Returns a read-only view of the same backing map, not a copy; callers cannot change it
         // through this view.
         return Collections.unmodifiableMap(valueMap);
      }
   }
}
