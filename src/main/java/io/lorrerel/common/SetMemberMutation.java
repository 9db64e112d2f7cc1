/*
 * Describes one GraphQL mutation, setMember, for the Apollo Java client. It holds thirteen
 * optional input variables, the query text that sends them inside a single input object, and the
 * classes that turn the response into nested Data, SetMember, Member and Agree objects. Callers
 * fill a Builder, whose build() passes thirteen Input wrappers to the mutation constructor, which
 * checks them and packs them into Variables. Variables writes out only the inputs whose Input is
 * defined, in the order the query declares them. On the way back, DataMapper hands the reader to
 * SetMemberMapper, then MemberMapper, then AgreeMapper, and each reads fields by index from its
 * own class's FIELDS array.
 */
package io.lorrerel.common;

import io.lorrerel.common.CustomType;
import io.lorrerel.common.type.GDPRInput;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The type parameters repeat Data twice, and wrapData(Data) below returns its argument unchanged, so the
 * response comes back as parsed with no separate conversion step.
 */
public final class SetMemberMutation implements com.apollographql.apollo.api.Mutation<SetMemberMutation.Data, SetMemberMutation.Data, SetMemberMutation.Variables> {
  /**
   * Shared by every instance and returned by name(); its name matches the operation name written
   * in queryDocument().
   */
  public static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "setMember";
    }
  };

  /**
   * Built once in the constructor and never replaced, so variables() returns the same Variables
   * for the life of the mutation.
   */
  private final Variables variables;

  /**
   * Public, so callers may skip the Builder and pass wrappers themselves. Each argument must then
   * be a non-null Input, using Input.absent() for a variable that should be left out. A null
   * argument throws before any field is set.
   */
  public SetMemberMutation(com.apollographql.apollo.api.Input<String> projectId, com.apollographql.apollo.api.Input<String> adid,
      com.apollographql.apollo.api.Input<String> device, com.apollographql.apollo.api.Input<String> network, com.apollographql.apollo.api.Input<String> version, com.apollographql.apollo.api.Input<String> model, com.apollographql.apollo.api.Input<String> token,
      com.apollographql.apollo.api.Input<Boolean> push, com.apollographql.apollo.api.Input<Boolean> night, com.apollographql.apollo.api.Input<Boolean> ad, com.apollographql.apollo.api.Input<Boolean> agreeTermsOfUse,
      com.apollographql.apollo.api.Input<Boolean> agreePrivacyPolicy, com.apollographql.apollo.api.Input<GDPRInput> gdpr) {
    // These checks run before Variables is built because the Variables constructor reads the defined
    // flag of every wrapper. The messages use the query's variable names, such as
    // agree_termsofuse, not the Java parameter names.
    com.apollographql.apollo.api.internal.Utils.checkNotNull(projectId, "projectId == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(adid, "adid == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(device, "device == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(network, "network == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(version, "version == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(model, "model == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(token, "token == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(push, "push == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(night, "night == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(ad, "ad == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(agreeTermsOfUse, "agree_termsofuse == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(agreePrivacyPolicy, "agree_privacypolicy == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(gdpr, "gdpr == null");
    // build() always passes the Builder's own fields. Each starts from com.apollographql.apollo.api.Input.absent() and is
    // replaced only by a setter.
    variables = new Variables(projectId, adid, device, network, version, model, token, push, night, ad, agreeTermsOfUse, agreePrivacyPolicy, gdpr);
  }

  /**
   * Returns the same fixed string for every instance. The value does not depend on the variables,
   * so two mutations with different inputs report the same id.
   */
  @Override
  public String operationId() {
    return "34809bd306c495367e9a018bb9694cc6dcb2303208c79322b61d733d3078e0d1";
  }

  /**
   * Every variable is declared without a non-null marker, which lets Variables leave any of them
   * out. The selection set must stay in step with the FIELDS arrays of SetMember, Member and
   * Agree, because each mapper reads only the fields listed there. __typename is requested at
   * every object level because each nested constructor rejects a null typename.
   */
  @Override
  public String queryDocument() {
    return "mutation setMember($projectId: String, $adid: String, $device: String, $network: String, $version: String, $model: String, $token: String, $push: Boolean, $night: Boolean, $ad: Boolean, $agree_termsofuse: Boolean, $agree_privacypolicy: Boolean, $gdpr: GDPRInput) {\n"
        + "  setMember(input: {projectId: $projectId, adid: $adid, device: $device, network: $network, version: $version, model: $model, token: $token, push: $push, night: $night, ad: $ad, agree_termsofuse: $agree_termsofuse, agree_privacypolicy: $agree_privacypolicy, gdpr: $gdpr}) {\n"
        + "    __typename\n"
        + "    member {\n"
        + "      __typename\n"
        + "      id\n"
        + "      push\n"
        + "      night\n"
        + "      ad\n"
        + "      agree {\n"
        + "        __typename\n"
        + "        termsofuse\n"
        + "        privacypolicy\n"
        + "        termsofuseAt\n"
        + "        privacypolicyAt\n"
        + "      }\n"
        + "    }\n"
        + "  }\n"
        + "}";
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  /**
   * Returns the object built in the constructor, not a copy, so repeated calls share one valueMap.
   */
  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * Each call creates a fresh DataMapper and, with it, a new chain of SetMemberMapper,
   * MemberMapper and AgreeMapper. The mappers hold no state beyond those references.
   */
  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.DataMapper();
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * The only way for code outside this class to get a Builder, since the Builder constructor is
   * package-private. Each call starts with all thirteen inputs absent.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the thirteen Input wrappers and exposes them two ways: valueMap() as a name-to-value map
   * and marshaller() as a series of typed writes. Both skip any input whose defined flag is false.
   * Both use the query's variable names, so agreeTermsOfUse appears under agree_termsofuse.
   */
  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    /**
     * The fields keep the wrappers themselves, not just the values, because marshaller() checks
     * each defined flag again every time it writes.
     */
    private final com.apollographql.apollo.api.Input<String> projectId;

    private final com.apollographql.apollo.api.Input<String> adid;

    private final com.apollographql.apollo.api.Input<String> device;

    private final com.apollographql.apollo.api.Input<String> network;

    private final com.apollographql.apollo.api.Input<String> version;

    private final com.apollographql.apollo.api.Input<String> model;

    private final com.apollographql.apollo.api.Input<String> token;

    private final com.apollographql.apollo.api.Input<Boolean> push;

    private final com.apollographql.apollo.api.Input<Boolean> night;

    private final com.apollographql.apollo.api.Input<Boolean> ad;

    private final com.apollographql.apollo.api.Input<Boolean> agreeTermsOfUse;

    private final com.apollographql.apollo.api.Input<Boolean> agreePrivacyPolicy;

    private final com.apollographql.apollo.api.Input<GDPRInput> gdpr;

    /**
     * The LinkedHashMap keeps insertion order, so valueMap() lists variables in the same order as the
     * query declares them.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    /**
     * Package-private and reached from the SetMemberMutation constructor after its null checks. A
     * null Input passed here would fail on the first defined read rather than with a named
     * message.
     */
    Variables(com.apollographql.apollo.api.Input<String> projectId, com.apollographql.apollo.api.Input<String> adid,
        com.apollographql.apollo.api.Input<String> device, com.apollographql.apollo.api.Input<String> network, com.apollographql.apollo.api.Input<String> version, com.apollographql.apollo.api.Input<String> model, com.apollographql.apollo.api.Input<String> token,
        com.apollographql.apollo.api.Input<Boolean> push, com.apollographql.apollo.api.Input<Boolean> night, com.apollographql.apollo.api.Input<Boolean> ad, com.apollographql.apollo.api.Input<Boolean> agreeTermsOfUse,
        com.apollographql.apollo.api.Input<Boolean> agreePrivacyPolicy, com.apollographql.apollo.api.Input<GDPRInput> gdpr) {
      this.projectId = projectId;
      this.adid = adid;
      this.device = device;
      this.network = network;
      this.version = version;
      this.model = model;
      this.token = token;
      this.push = push;
      this.night = night;
      this.ad = ad;
      this.agreeTermsOfUse = agreeTermsOfUse;
      this.agreePrivacyPolicy = agreePrivacyPolicy;
      this.gdpr = gdpr;
      // Only inputs that were explicitly set end up in the value map
      if (projectId.defined) {
        // A setter called with null still yields a defined Input, so the key can be stored with a
        // null value. For example, setProjectId(null) puts projectId mapped to null, while never
        // calling setProjectId leaves the key out.
        this.valueMap.put("projectId", projectId.value);
      }
      if (adid.defined) {
        this.valueMap.put("adid", adid.value);
      }
      if (device.defined) {
        this.valueMap.put("device", device.value);
      }
      if (network.defined) {
        this.valueMap.put("network", network.value);
      }
      if (version.defined) {
        this.valueMap.put("version", version.value);
      }
      if (model.defined) {
        this.valueMap.put("model", model.value);
      }
      if (token.defined) {
        this.valueMap.put("token", token.value);
      }
      if (push.defined) {
        this.valueMap.put("push", push.value);
      }
      if (night.defined) {
        this.valueMap.put("night", night.value);
      }
      if (ad.defined) {
        this.valueMap.put("ad", ad.value);
      }
      if (agreeTermsOfUse.defined) {
        this.valueMap.put("agree_termsofuse", agreeTermsOfUse.value);
      }
      if (agreePrivacyPolicy.defined) {
        this.valueMap.put("agree_privacypolicy", agreePrivacyPolicy.value);
      }
      if (gdpr.defined) {
        // The GDPRInput object itself is stored here, whereas marshaller() writes it through its
        // own marshaller, so the two views hold it in different forms.
        this.valueMap.put("gdpr", gdpr.value);
      }
    }

    /**
     * Strings go through writer.writeString, Booleans through writer.writeBoolean and gdpr through writer.writeObject. Keep each
     * field on the writer call that matches its type when adding inputs.
     */
    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      // The anonymous marshaller reads the Variables fields when marshal runs, not when it is
      // created. Since those fields are final, every call writes the same entries.
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws IOException {
          // The write order matches both valueMap and the query's declaration order: seven
          // strings, then five Booleans, then gdpr.
          if (Variables.this.projectId.defined) {
            writer.writeString("projectId", Variables.this.projectId.value);
          }
          if (Variables.this.adid.defined) {
            writer.writeString("adid", Variables.this.adid.value);
          }
          if (Variables.this.device.defined) {
            writer.writeString("device", Variables.this.device.value);
          }
          if (Variables.this.network.defined) {
            writer.writeString("network", Variables.this.network.value);
          }
          if (Variables.this.version.defined) {
            writer.writeString("version", Variables.this.version.value);
          }
          if (Variables.this.model.defined) {
            writer.writeString("model", Variables.this.model.value);
          }
          if (Variables.this.token.defined) {
            writer.writeString("token", Variables.this.token.value);
          }
          if (Variables.this.push.defined) {
            writer.writeBoolean("push", Variables.this.push.value);
          }
          if (Variables.this.night.defined) {
            writer.writeBoolean("night", Variables.this.night.value);
          }
          if (Variables.this.ad.defined) {
            writer.writeBoolean("ad", Variables.this.ad.value);
          }
          if (Variables.this.agreeTermsOfUse.defined) {
            writer.writeBoolean("agree_termsofuse", Variables.this.agreeTermsOfUse.value);
          }
          if (Variables.this.agreePrivacyPolicy.defined) {
            writer.writeBoolean("agree_privacypolicy", Variables.this.agreePrivacyPolicy.value);
          }
          if (Variables.this.gdpr.defined) {
            // When gdpr was set with null, writeObject receives a null marshaller, so the variable
            // is written as an explicit null instead of being skipped.
            writer.writeObject("gdpr", Variables.this.gdpr.value != null ? Variables.this.gdpr.value.marshaller() : null);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // The caller gets a read-only view of the backing map. That map is filled only in the
      // constructor, so the view does not change afterwards.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  /**
   * Root of the parsed response. It wraps the single nullable setMember object and is the type the
   * operation returns, both from DataMapper and from wrapData.
   */
  public static class Data implements com.apollographql.apollo.api.Operation.Data {
    /**
     * This is one root field, setMember, whose single "input" argument maps 13 keys, one per query
     * variable. The sizes given to UnmodifiableMapBuilder (1, 13, 2) equal the entry counts at each level. The true
     * marks setMember as nullable.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
      com.apollographql.apollo.api.ResponseField.forObject("setMember", "setMember", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(13)
          .put("projectId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("adid", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "adid")
          .build())
          .put("device", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "device")
          .build())
          .put("network", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "network")
          .build())
          .put("version", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "version")
          .build())
          .put("model", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "model")
          .build())
          .put("token", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "token")
          .build())
          .put("push", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "push")
          .build())
          .put("night", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "night")
          .build())
          .put("ad", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "ad")
          .build())
          .put("agree_termsofuse", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "agree_termsofuse")
          .build())
          .put("agree_privacypolicy", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "agree_privacypolicy")
          .build())
          .put("gdpr", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "gdpr")
          .build())
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * May be null, since FIELDS marks setMember nullable; marshaller, toString, equals and
     * hashCode each handle that case.
     */
    final SetMember setMember;

    /**
     * Built on the first toString call and then reused. setMember is final, so the cached text
     * stays in step with it. Two threads may both build it, but they produce the same string.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    /**
     * Written after cachedHashCode. Because both are volatile, a thread that sees true also sees
     * the stored hash, and a thread that sees false just recomputes the same value.
     */
    private volatile boolean hashCodeComputed;

    /**
     * Accepts a null setMember without a check, unlike the nested classes, which reject a null
     * __typename.
     */
    public Data(SetMember setMember) {
      this.setMember = setMember;
    }

    public SetMember getSetMember() {
      return this.setMember;
    }

    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // FIELDS[0] is the only entry. A null setMember passes a null marshaller, so the field
          // is written as null.
          writer.writeObject(FIELDS[0], setMember != null ? setMember.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Data{"
          + "setMember=" + setMember
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      // Equality is deep: it goes through SetMember.equals into Member and Agree. Two Data built
      // from identical responses are therefore equal even though they are separate objects.
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.setMember == null) ? (that.setMember == null) : this.setMember.equals(that.setMember));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Uses the same multiply-then-xor scheme as the nested classes. With a null setMember, the
      // result is 1 times 1000003, xor 0, which is 1000003.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (setMember == null) ? 0 : setMember.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Created by responseFieldMapper() on each call. Its SetMemberMapper is built once here and
     * reused for every map call on this instance.
     */
    public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
      final SetMember.SetMemberMapper setMemberFieldMapper = new SetMember.SetMemberMapper();

      @Override
      public Data map(com.apollographql.apollo.api.ResponseReader reader) {
        // The reader hands a nested reader to the anonymous ObjectReader, which delegates to
        // SetMemberMapper. The result may be null, matching the nullable field.
        final SetMember setMember = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<SetMember>() {
          @Override
          public SetMember read(com.apollographql.apollo.api.ResponseReader reader) {
            return setMemberFieldMapper.map(reader);
          }
        });
        return new Data(setMember);
      }
    }
  }

  /**
   * Payload of the setMember field: a required __typename and an optional member.
   */
  public static class SetMember {
    /**
     * This order fixes the indexes used by marshaller and SetMemberMapper. false on __typename
     * marks it non-nullable, and true on member marks it nullable.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forObject("member", "member", null, true, Collections.emptyList())
    };

    final String typename;

    final Member member;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public SetMember(String typename,
        Member member) {
      // Utils.checkNotNull throws with the message __typename == null, so a response missing that
      // field fails here. Without this check, equals and hashCode would later dereference a null
      // typename.
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.member = member;
    }

    public Member getMember() {
      return this.member;
    }

    /**
     * Writes the fields in FIELDS order. A null member is written as null through writeObject, as
     * in Data.
     */
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], member != null ? member.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "SetMember{"
          + "__typename=" + typename + ", "
          + "member=" + member
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof SetMember) {
        SetMember that = (SetMember) o;
        // typename is compared directly because the constructor guarantees it is non-null; member
        // needs the null-aware form.
        return this.typename.equals(that.typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        // For example, with member null the result is ((1000003 xor typename.hashCode()) times
        // 1000003) xor 0. Int multiplication wraps on overflow, and the result stays
        // deterministic.
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Reads __typename first and then member. The MemberMapper is created once per SetMemberMapper
     * and reused.
     */
    public static final class SetMemberMapper implements com.apollographql.apollo.api.ResponseFieldMapper<SetMember> {
      final Member.MemberMapper memberFieldMapper = new Member.MemberMapper();

      @Override
      public SetMember map(com.apollographql.apollo.api.ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final Member member = reader.readObject(FIELDS[1], new com.apollographql.apollo.api.ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(com.apollographql.apollo.api.ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        // The constructor's check runs here, so a null __typename in the response throws during
        // mapping.
        return new SetMember(typename, member);
      }
    }
  }

  /**
   * The member object returned by the mutation: a required __typename and id, three nullable
   * Booleans and a nullable agree object.
   */
  public static class Member {
    /**
     * Positions 0 to 5 are fixed. The marshaller and MemberMapper address fields by index, and
     * FIELDS[1] is the only one built with ResponseField.forCustomType and CustomType.ID.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forBoolean("push", "push", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forBoolean("night", "night", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forBoolean("ad", "ad", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forObject("agree", "agree", null, true, Collections.emptyList())
    };

    /**
     * All fields are final and set only in the constructor, which is what lets toString and
     * hashCode cache their results.
     */
    final String typename;

    final String id;

    final Boolean push;

    final Boolean night;

    final Boolean ad;

    final Agree agree;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    /**
     * Only typename and id are checked. The Booleans and agree may be null, matching the true
     * nullable flags in FIELDS[2] to FIELDS[5].
     */
    public Member(String typename, String id, Boolean push,
        Boolean night, Boolean ad, Agree agree) {
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.push = push;
      this.night = night;
      this.ad = ad;
      this.agree = agree;
    }

    public Boolean getPush() {
      return this.push;
    }

    public Boolean getNight() {
      return this.night;
    }

    public Boolean getAd() {
      return this.ad;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // FIELDS[1] is cast to ResponseField.CustomTypeField because it alone was built with ResponseField.forCustomType for CustomType.ID.
          // The mapper casts it the same way when reading.
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1], id);
          // The Boolean wrappers are passed as they are, so a null push, night or ad is written as
          // null.
          writer.writeBoolean(FIELDS[2], push);
          writer.writeBoolean(FIELDS[3], night);
          writer.writeBoolean(FIELDS[4], ad);
          writer.writeObject(FIELDS[5], agree != null ? agree.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Member{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "push=" + push + ", "
          + "night=" + night + ", "
          + "ad=" + ad + ", "
          + "agree=" + agree
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member) {
        Member that = (Member) o;
        // The required fields are compared first with plain equals. Each nullable field treats two
        // nulls as equal, and null against a value as unequal.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && ((this.push == null) ? (that.push == null) : this.push.equals(that.push))
         && ((this.night == null) ? (that.night == null) : this.night.equals(that.night))
         && ((this.ad == null) ? (that.ad == null) : this.ad.equals(that.ad))
         && ((this.agree == null) ? (that.agree == null) : this.agree.equals(that.agree));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Each field gets one multiply-then-xor round, in declaration order. A null Boolean adds
        // 0, while Boolean.FALSE adds 1237 and Boolean.TRUE adds 1231, so null and false hash
        // differently.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= (push == null) ? 0 : push.hashCode();
        h *= 1000003;
        h ^= (night == null) ? 0 : night.hashCode();
        h *= 1000003;
        h ^= (ad == null) ? 0 : ad.hashCode();
        h *= 1000003;
        h ^= (agree == null) ? 0 : agree.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Reads the six fields in FIELDS order. agree is read through an ObjectReader that delegates
     * to the AgreeMapper held here.
     */
    public static final class MemberMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Member> {
      final Agree.AgreeMapper agreeFieldMapper = new Agree.AgreeMapper();

      @Override
      public Member map(com.apollographql.apollo.api.ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // The value is read as the ID custom type. The constructor then rejects a null id.
        final String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1]);
        final Boolean push = reader.readBoolean(FIELDS[2]);
        final Boolean night = reader.readBoolean(FIELDS[3]);
        final Boolean ad = reader.readBoolean(FIELDS[4]);
        final Agree agree = reader.readObject(FIELDS[5], new com.apollographql.apollo.api.ResponseReader.ObjectReader<Agree>() {
          @Override
          public Agree read(com.apollographql.apollo.api.ResponseReader reader) {
            return agreeFieldMapper.map(reader);
          }
        });
        // Both required-field checks happen in this constructor call, so a response lacking
        // __typename or id throws here.
        return new Member(typename, id, push, night, ad, agree);
      }
    }
  }

  /**
   * The agree object under member: a required __typename, two nullable strings and two nullable
   * integers.
   */
  public static class Agree {
    /**
     * termsofuse and privacypolicy are strings, while their ...At fields are read as Integer
     * through ResponseField.forInt and reader.readInt. Only __typename is required.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("termsofuse", "termsofuse", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("privacypolicy", "privacypolicy", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("termsofuseAt", "termsofuseAt", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forInt("privacypolicyAt", "privacypolicyAt", null, true, Collections.emptyList())
    };

    final String typename;

    final String termsofuse;

    final String privacypolicy;

    final Integer termsofuseAt;

    final Integer privacypolicyAt;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    /**
     * Only typename is checked; the other four values may be null.
     */
    public Agree(String typename, String termsofuse,
        String privacypolicy, Integer termsofuseAt, Integer privacypolicyAt) {
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.termsofuse = termsofuse;
      this.privacypolicy = privacypolicy;
      this.termsofuseAt = termsofuseAt;
      this.privacypolicyAt = privacypolicyAt;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // Writes every field in FIELDS order, including nulls, so a marshalled Agree mirrors
          // what AgreeMapper reads.
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], termsofuse);
          writer.writeString(FIELDS[2], privacypolicy);
          // The ...At values use writer.writeInt, unlike the string fields that go through writer.writeString.
          writer.writeInt(FIELDS[3], termsofuseAt);
          writer.writeInt(FIELDS[4], privacypolicyAt);
        }
      };
    }

    @Override
    public String toString() {
      if (this.cachedToString == null) {
        this.cachedToString = "Agree{"
          + "__typename=" + typename + ", "
          + "termsofuse=" + termsofuse + ", "
          + "privacypolicy=" + privacypolicy + ", "
          + "termsofuseAt=" + termsofuseAt + ", "
          + "privacypolicyAt=" + privacypolicyAt
          + "}";
      }
      return this.cachedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Agree) {
        Agree that = (Agree) o;
        // Integer values are compared with equals, not ==, so equal values held in different boxes
        // still match.
        return this.typename.equals(that.typename)
         && ((this.termsofuse == null) ? (that.termsofuse == null) : this.termsofuse.equals(that.termsofuse))
         && ((this.privacypolicy == null) ? (that.privacypolicy == null) : this.privacypolicy.equals(that.privacypolicy))
         && ((this.termsofuseAt == null) ? (that.termsofuseAt == null) : this.termsofuseAt.equals(that.termsofuseAt))
         && ((this.privacypolicyAt == null) ? (that.privacypolicyAt == null) : this.privacypolicyAt.equals(that.privacypolicyAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Integer.hashCode is the value itself, so a termsofuseAt of 0 and a null one both add 0
        // and hash alike. equals still tells them apart.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (termsofuse == null) ? 0 : termsofuse.hashCode();
        h *= 1000003;
        h ^= (privacypolicy == null) ? 0 : privacypolicy.hashCode();
        h *= 1000003;
        h ^= (termsofuseAt == null) ? 0 : termsofuseAt.hashCode();
        h *= 1000003;
        h ^= (privacypolicyAt == null) ? 0 : privacypolicyAt.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    /**
     * Holds no state. It reads the five fields in FIELDS order, then lets the constructor reject a
     * null __typename.
     */
    public static final class AgreeMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Agree> {
      @Override
      public Agree map(com.apollographql.apollo.api.ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        final String termsofuse = reader.readString(FIELDS[1]);
        final String privacypolicy = reader.readString(FIELDS[2]);
        // readInt yields an Integer that may be null; it is kept as null rather than unboxed.
        final Integer termsofuseAt = reader.readInt(FIELDS[3]);
        final Integer privacypolicyAt = reader.readInt(FIELDS[4]);
        return new Agree(typename, termsofuse, privacypolicy, termsofuseAt, privacypolicyAt);
      }
    }
  }

  /**
   * Collects inputs one setter at a time and passes all thirteen to the mutation constructor in
   * build(). Each setter returns the Builder, so calls can be chained.
   */
  public static final class Builder {
    /**
     * Every input starts from com.apollographql.apollo.api.Input.absent(). A setter replaces it with com.apollographql.apollo.api.Input.fromNullable(value), even
     * when value is null, so the two cases come from different factories and can differ in the defined
     * flag that Variables checks.
     */
    private com.apollographql.apollo.api.Input<String> projectId = com.apollographql.apollo.api.Input.absent();

    private com.apollographql.apollo.api.Input<String> adid = com.apollographql.apollo.api.Input.absent();

    private com.apollographql.apollo.api.Input<String> device = com.apollographql.apollo.api.Input.absent();

    private com.apollographql.apollo.api.Input<String> network = com.apollographql.apollo.api.Input.absent();

    private com.apollographql.apollo.api.Input<String> version = com.apollographql.apollo.api.Input.absent();

    private com.apollographql.apollo.api.Input<String> model = com.apollographql.apollo.api.Input.absent();

    private com.apollographql.apollo.api.Input<String> token = com.apollographql.apollo.api.Input.absent();

    private com.apollographql.apollo.api.Input<Boolean> push = com.apollographql.apollo.api.Input.absent();

    private com.apollographql.apollo.api.Input<Boolean> night = com.apollographql.apollo.api.Input.absent();

    private com.apollographql.apollo.api.Input<Boolean> ad = com.apollographql.apollo.api.Input.absent();

    private com.apollographql.apollo.api.Input<Boolean> agreeTermsOfUse = com.apollographql.apollo.api.Input.absent();

    private com.apollographql.apollo.api.Input<Boolean> agreePrivacyPolicy = com.apollographql.apollo.api.Input.absent();

    private com.apollographql.apollo.api.Input<GDPRInput> gdpr = com.apollographql.apollo.api.Input.absent();

    /**
     * Package-private, so code outside the package starts from SetMemberMutation.builder().
     */
    Builder() {
    }

    /**
     * The setters differ only in field and type. Each replaces the whole Input, so the last call
     * for a given field wins.
     */
    public Builder setProjectId(String projectId) {
      this.projectId = com.apollographql.apollo.api.Input.fromNullable(projectId);
      return this;
    }

    public Builder setAdid(String adid) {
      this.adid = com.apollographql.apollo.api.Input.fromNullable(adid);
      return this;
    }

    public Builder setDevice(String device) {
      this.device = com.apollographql.apollo.api.Input.fromNullable(device);
      return this;
    }

    public Builder setNetwork(String network) {
      this.network = com.apollographql.apollo.api.Input.fromNullable(network);
      return this;
    }

    public Builder setVersion(String version) {
      this.version = com.apollographql.apollo.api.Input.fromNullable(version);
      return this;
    }

    public Builder setModel(String model) {
      this.model = com.apollographql.apollo.api.Input.fromNullable(model);
      return this;
    }

    public Builder setToken(String token) {
      this.token = com.apollographql.apollo.api.Input.fromNullable(token);
      return this;
    }

    /**
     * Passing null here does not restore the absent state: Input.fromNullable marks the value as
     * defined, so push is sent as an explicit null. Only a Builder on which setPush was never
     * called leaves push out.
     */
    public Builder setPush(Boolean push) {
      this.push = com.apollographql.apollo.api.Input.fromNullable(push);
      return this;
    }

    public Builder setNight(Boolean night) {
      this.night = com.apollographql.apollo.api.Input.fromNullable(night);
      return this;
    }

    public Builder setAd(Boolean ad) {
      this.ad = com.apollographql.apollo.api.Input.fromNullable(ad);
      return this;
    }

    public Builder setAgreeTermsOfUse(Boolean agreeTermsOfUse) {
      this.agreeTermsOfUse = com.apollographql.apollo.api.Input.fromNullable(agreeTermsOfUse);
      return this;
    }

    public Builder setAgreePrivacyPolicy(Boolean agreePrivacyPolicy) {
      this.agreePrivacyPolicy = com.apollographql.apollo.api.Input.fromNullable(agreePrivacyPolicy);
      return this;
    }

    /**
     * The GDPRInput is kept by reference. At marshal time, Variables writes it through its
     * marshaller, or as null.
     */
    public Builder setGdpr(GDPRInput gdpr) {
      this.gdpr = com.apollographql.apollo.api.Input.fromNullable(gdpr);
      return this;
    }

    /**
     * Each call creates a new mutation from the Builder's current Inputs. Later setter calls
     * assign new Input objects, so they do not change a mutation that has already been built.
     */
    public SetMemberMutation build() {
      return new SetMemberMutation(projectId, adid, device, network, version, model, token, push, night, ad, agreeTermsOfUse, agreePrivacyPolicy, gdpr);
    }
  }
}
