package io.lorrerel.common;

import io.lorrerel.common.CustomType;
import io.lorrerel.common.type.GDPRInput;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The type parameters repeat Data twice, and d(Data) below returns its argument unchanged, so the
 * response comes back as parsed with no separate conversion step.
 */
public final class SetMemberMutation implements h.b.a.i.f_2<SetMemberMutation.Data, SetMemberMutation.Data, SetMemberMutation.Variables> {
  public static final h.b.a.i.h_2 OPERATION_NAME = new h.b.a.i.h_2() {
    @Override
    public String name() {
      return "setMember";
    }
  };

  private final Variables variables;

  public SetMemberMutation(h.b.a.i.b<String> projectId, h.b.a.i.b<String> adid,
      h.b.a.i.b<String> device, h.b.a.i.b<String> network, h.b.a.i.b<String> version, h.b.a.i.b<String> model, h.b.a.i.b<String> token,
      h.b.a.i.b<Boolean> push, h.b.a.i.b<Boolean> night, h.b.a.i.b<Boolean> ad, h.b.a.i.b<Boolean> agreeTermsOfUse,
      h.b.a.i.b<Boolean> agreePrivacyPolicy, h.b.a.i.b<GDPRInput> gdpr) {
    // These checks run before Variables is built because the Variables constructor reads the .b
    // flag of every wrapper. The messages use the query's variable names, such as
    // agree_termsofuse, not the Java parameter names.
    h.b.a.i.r.g_2.b(projectId, "projectId == null");
    h.b.a.i.r.g_2.b(adid, "adid == null");
    h.b.a.i.r.g_2.b(device, "device == null");
    h.b.a.i.r.g_2.b(network, "network == null");
    h.b.a.i.r.g_2.b(version, "version == null");
    h.b.a.i.r.g_2.b(model, "model == null");
    h.b.a.i.r.g_2.b(token, "token == null");
    h.b.a.i.r.g_2.b(push, "push == null");
    h.b.a.i.r.g_2.b(night, "night == null");
    h.b.a.i.r.g_2.b(ad, "ad == null");
    h.b.a.i.r.g_2.b(agreeTermsOfUse, "agree_termsofuse == null");
    h.b.a.i.r.g_2.b(agreePrivacyPolicy, "agree_privacypolicy == null");
    h.b.a.i.r.g_2.b(gdpr, "gdpr == null");
    // build() always passes the Builder's own fields. Each starts from h.b.a.i.b.a() and is
    // replaced only by a setter.
    variables = new Variables(projectId, adid, device, network, version, model, token, push, night, ad, agreeTermsOfUse, agreePrivacyPolicy, gdpr);
  }

  @Override
  public String c() {
    return "34809bd306c495367e9a018bb9694cc6dcb2303208c79322b61d733d3078e0d1";
  }

  @Override
  public String b() {
    // Every $name here must match a key written in Variables and a variableName in Data.FIELDS.
    // Renaming one side alone leaves that variable unbound in the request.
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
  public Data d(Data data) {
    return data;
  }

  @Override
  public Variables e() {
    return variables;
  }

  @Override
  public h.b.a.i.l_2<Data> a() {
    return new Data.DataMapper();
  }

  @Override
  public h.b.a.i.h_2 name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Holds the thirteen wrappers. It exposes them two ways, as a writer callback and as an ordered
   * map, and both use the same keys.
   */
  public static final class Variables extends h.b.a.i.g_2.b {
    private final h.b.a.i.b<String> projectId;

    private final h.b.a.i.b<String> adid;

    private final h.b.a.i.b<String> device;

    private final h.b.a.i.b<String> network;

    private final h.b.a.i.b<String> version;

    private final h.b.a.i.b<String> model;

    private final h.b.a.i.b<String> token;

    private final h.b.a.i.b<Boolean> push;

    private final h.b.a.i.b<Boolean> night;

    private final h.b.a.i.b<Boolean> ad;

    private final h.b.a.i.b<Boolean> agreeTermsOfUse;

    private final h.b.a.i.b<Boolean> agreePrivacyPolicy;

    private final h.b.a.i.b<GDPRInput> gdpr;

    /**
     * The LinkedHashMap keeps insertion order, so b() lists variables in the same order as the
     * query declares them.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(h.b.a.i.b<String> projectId, h.b.a.i.b<String> adid,
        h.b.a.i.b<String> device, h.b.a.i.b<String> network, h.b.a.i.b<String> version, h.b.a.i.b<String> model, h.b.a.i.b<String> token,
        h.b.a.i.b<Boolean> push, h.b.a.i.b<Boolean> night, h.b.a.i.b<Boolean> ad, h.b.a.i.b<Boolean> agreeTermsOfUse,
        h.b.a.i.b<Boolean> agreePrivacyPolicy, h.b.a.i.b<GDPRInput> gdpr) {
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
      if (projectId.b) {
        this.valueMap.put("projectId", projectId.a);
      }
      if (adid.b) {
        this.valueMap.put("adid", adid.a);
      }
      if (device.b) {
        this.valueMap.put("device", device.a);
      }
      if (network.b) {
        this.valueMap.put("network", network.a);
      }
      if (version.b) {
        this.valueMap.put("version", version.a);
      }
      if (model.b) {
        this.valueMap.put("model", model.a);
      }
      if (token.b) {
        this.valueMap.put("token", token.a);
      }
      if (push.b) {
        this.valueMap.put("push", push.a);
      }
      if (night.b) {
        this.valueMap.put("night", night.a);
      }
      if (ad.b) {
        this.valueMap.put("ad", ad.a);
      }
      if (agreeTermsOfUse.b) {
        this.valueMap.put("agree_termsofuse", agreeTermsOfUse.a);
      }
      if (agreePrivacyPolicy.b) {
        this.valueMap.put("agree_privacypolicy", agreePrivacyPolicy.a);
      }
      if (gdpr.b) {
        this.valueMap.put("gdpr", gdpr.a);
      }
    }

    /**
     * Strings go through writer.a, Booleans through writer.e and gdpr through writer.g. Keep each
     * field on the writer call that matches its type when adding inputs.
     */
    @Override
    public h.b.a.i.c a() {
      return new h.b.a.i.c() {
        @Override
        public void a(h.b.a.i.d writer) {
          // This writes in the same order and under the same keys as the value map built in the
          // constructor. The two must change together.
          if (Variables.this.projectId.b) {
            writer.a("projectId", Variables.this.projectId.a);
          }
          if (Variables.this.adid.b) {
            writer.a("adid", Variables.this.adid.a);
          }
          if (Variables.this.device.b) {
            writer.a("device", Variables.this.device.a);
          }
          if (Variables.this.network.b) {
            writer.a("network", Variables.this.network.a);
          }
          if (Variables.this.version.b) {
            writer.a("version", Variables.this.version.a);
          }
          if (Variables.this.model.b) {
            writer.a("model", Variables.this.model.a);
          }
          if (Variables.this.token.b) {
            writer.a("token", Variables.this.token.a);
          }
          if (Variables.this.push.b) {
            writer.e("push", Variables.this.push.a);
          }
          if (Variables.this.night.b) {
            writer.e("night", Variables.this.night.a);
          }
          if (Variables.this.ad.b) {
            writer.e("ad", Variables.this.ad.a);
          }
          if (Variables.this.agreeTermsOfUse.b) {
            writer.e("agree_termsofuse", Variables.this.agreeTermsOfUse.a);
          }
          if (Variables.this.agreePrivacyPolicy.b) {
            writer.e("agree_privacypolicy", Variables.this.agreePrivacyPolicy.a);
          }
          // A set gdpr whose value is null passes null to the writer instead of calling
          // marshaller() on a null GDPRInput.
          if (Variables.this.gdpr.b) {
            writer.g("gdpr", Variables.this.gdpr.a != null ? Variables.this.gdpr.a.marshaller() : null);
          }
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements h.b.a.i.g_2.a {
    /**
     * This is one root field, setMember, whose single "input" argument maps 13 keys, one per query
     * variable. The sizes given to f_2 (1, 13, 2) equal the entry counts at each level. The true
     * marks setMember as nullable.
     */
    static final h.b.a.i.k_2[] FIELDS = {
      h.b.a.i.k_2.i("setMember", "setMember", new h.b.a.i.r.f_2<String, Object>(1)
        .b("input", new h.b.a.i.r.f_2<String, Object>(13)
          .b("projectId", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "projectId")
          .a())
          .b("adid", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "adid")
          .a())
          .b("device", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "device")
          .a())
          .b("network", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "network")
          .a())
          .b("version", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "version")
          .a())
          .b("model", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "model")
          .a())
          .b("token", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "token")
          .a())
          .b("push", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "push")
          .a())
          .b("night", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "night")
          .a())
          .b("ad", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "ad")
          .a())
          .b("agree_termsofuse", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "agree_termsofuse")
          .a())
          .b("agree_privacypolicy", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "agree_privacypolicy")
          .a())
          .b("gdpr", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "gdpr")
          .a())
        .a())
      .a(), true, Collections.emptyList())
    };

    final SetMember setMember;

    /**
     * All data fields are final, so a cached toString or hashCode never goes stale. Two threads
     * racing here may both compute it, but they get equal results.
     */
    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Data(SetMember setMember) {
      this.setMember = setMember;
    }

    public SetMember getSetMember() {
      return this.setMember;
    }

    @Override
    public h.b.a.i.m_2 a() {
      return new h.b.a.i.m_2() {
        @Override
        public void a(h.b.a.i.o_2 writer) {
          // FIELDS[0] is the only field. A null setMember is passed on as null rather than
          // dereferenced.
          writer.d(FIELDS[0], setMember != null ? setMember.marshaller() : null);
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
      // cachedHashCode is written before the volatile flag. A thread that sees hashCodeComputed
      // true therefore also sees the stored value. With a null setMember the result is 1 * 1000003
      // ^ 0 = 1000003.
      if (!this.hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (setMember == null) ? 0 : setMember.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class DataMapper implements h.b.a.i.l_2<Data> {
      final SetMember.SetMemberMapper setMemberFieldMapper = new SetMember.SetMemberMapper();

      @Override
      public Data a(h.b.a.i.n_2 reader) {
        // The reader is handed the nested mapper through a callback, and the returned value may be
        // null since the field is marked nullable.
        final SetMember setMember = reader.a(FIELDS[0], new h.b.a.i.n_2.c<SetMember>() {
          @Override
          public SetMember a(h.b.a.i.n_2 reader) {
            return setMemberFieldMapper.a(reader);
          }
        });
        return new Data(setMember);
      }
    }
  }

  public static class SetMember {
    /**
     * Index order is a contract. The marshaller writes and the mapper reads by position, so
     * FIELDS[0] is __typename and FIELDS[1] is member.
     */
    static final h.b.a.i.k_2[] FIELDS = {
      h.b.a.i.k_2.j("__typename", "__typename", null, false, Collections.emptyList()),
      h.b.a.i.k_2.i("member", "member", null, true, Collections.emptyList())
    };

    final String typename;

    final Member member;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public SetMember(String typename,
        Member member) {
      // __typename is required. That is why equals and hashCode below use it without a null check.
      this.typename = h.b.a.i.r.g_2.b(typename, "__typename == null");
      this.member = member;
    }

    public Member getMember() {
      return this.member;
    }

    public h.b.a.i.m_2 marshaller() {
      return new h.b.a.i.m_2() {
        @Override
        public void a(h.b.a.i.o_2 writer) {
          writer.c(FIELDS[0], typename);
          writer.d(FIELDS[1], member != null ? member.marshaller() : null);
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
        // typename cannot be null here because the constructor rejects it.
        return this.typename.equals(that.typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!this.hashCodeComputed) {
        // Each field is folded in as h = h * 1000003 ^ fieldHash, starting from 1. A null member
        // contributes 0.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        this.cachedHashCode = h;
        this.hashCodeComputed = true;
      }
      return this.cachedHashCode;
    }

    public static final class SetMemberMapper implements h.b.a.i.l_2<SetMember> {
      final Member.MemberMapper memberFieldMapper = new Member.MemberMapper();

      @Override
      public SetMember a(h.b.a.i.n_2 reader) {
        final String typename = reader.g(FIELDS[0]);
        final Member member = reader.a(FIELDS[1], new h.b.a.i.n_2.c<Member>() {
          @Override
          public Member a(h.b.a.i.n_2 reader) {
            return memberFieldMapper.a(reader);
          }
        });
        return new SetMember(typename, member);
      }
    }
  }

  public static class Member {
    /**
     * Positions 0 to 5 are fixed. The marshaller and MemberMapper address fields by index, and
     * FIELDS[1] is the only one built with k_2.e and CustomType.ID.
     */
    static final h.b.a.i.k_2[] FIELDS = {
      h.b.a.i.k_2.j("__typename", "__typename", null, false, Collections.emptyList()),
      h.b.a.i.k_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList()),
      h.b.a.i.k_2.d("push", "push", null, true, Collections.emptyList()),
      h.b.a.i.k_2.d("night", "night", null, true, Collections.emptyList()),
      h.b.a.i.k_2.d("ad", "ad", null, true, Collections.emptyList()),
      h.b.a.i.k_2.i("agree", "agree", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final Boolean push;

    final Boolean night;

    final Boolean ad;

    final Agree agree;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Member(String typename, String id, Boolean push,
        Boolean night, Boolean ad, Agree agree) {
      // Both __typename and id are required, while push, night, ad and agree may be null, matching
      // the false/true flags in FIELDS.
      this.typename = h.b.a.i.r.g_2.b(typename, "__typename == null");
      this.id = h.b.a.i.r.g_2.b(id, "id == null");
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

    public h.b.a.i.m_2 marshaller() {
      return new h.b.a.i.m_2() {
        @Override
        public void a(h.b.a.i.o_2 writer) {
          writer.c(FIELDS[0], typename);
          // FIELDS[1] is cast to k_2.c because it alone was built with k_2.e for CustomType.ID.
          // The mapper casts it the same way when reading.
          writer.a((h.b.a.i.k_2.c) FIELDS[1], id);
          writer.f(FIELDS[2], push);
          writer.f(FIELDS[3], night);
          writer.f(FIELDS[4], ad);
          writer.d(FIELDS[5], agree != null ? agree.marshaller() : null);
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

    public static final class MemberMapper implements h.b.a.i.l_2<Member> {
      final Agree.AgreeMapper agreeFieldMapper = new Agree.AgreeMapper();

      @Override
      public Member a(h.b.a.i.n_2 reader) {
        final String typename = reader.g(FIELDS[0]);
        // The value read for the ID custom type is cast to String. The constructor then rejects a
        // null id.
        final String id = (String) reader.d((h.b.a.i.k_2.c) FIELDS[1]);
        final Boolean push = reader.c(FIELDS[2]);
        final Boolean night = reader.c(FIELDS[3]);
        final Boolean ad = reader.c(FIELDS[4]);
        final Agree agree = reader.a(FIELDS[5], new h.b.a.i.n_2.c<Agree>() {
          @Override
          public Agree a(h.b.a.i.n_2 reader) {
            return agreeFieldMapper.a(reader);
          }
        });
        return new Member(typename, id, push, night, ad, agree);
      }
    }
  }

  public static class Agree {
    /**
     * termsofuse and privacypolicy are strings, while their ...At fields are read as Integer
     * through k_2.g and reader.b. Only __typename is required.
     */
    static final h.b.a.i.k_2[] FIELDS = {
      h.b.a.i.k_2.j("__typename", "__typename", null, false, Collections.emptyList()),
      h.b.a.i.k_2.j("termsofuse", "termsofuse", null, true, Collections.emptyList()),
      h.b.a.i.k_2.j("privacypolicy", "privacypolicy", null, true, Collections.emptyList()),
      h.b.a.i.k_2.g("termsofuseAt", "termsofuseAt", null, true, Collections.emptyList()),
      h.b.a.i.k_2.g("privacypolicyAt", "privacypolicyAt", null, true, Collections.emptyList())
    };

    final String typename;

    final String termsofuse;

    final String privacypolicy;

    final Integer termsofuseAt;

    final Integer privacypolicyAt;

    private volatile String cachedToString;

    private volatile int cachedHashCode;

    private volatile boolean hashCodeComputed;

    public Agree(String typename, String termsofuse,
        String privacypolicy, Integer termsofuseAt, Integer privacypolicyAt) {
      this.typename = h.b.a.i.r.g_2.b(typename, "__typename == null");
      this.termsofuse = termsofuse;
      this.privacypolicy = privacypolicy;
      this.termsofuseAt = termsofuseAt;
      this.privacypolicyAt = privacypolicyAt;
    }

    public h.b.a.i.m_2 marshaller() {
      return new h.b.a.i.m_2() {
        @Override
        public void a(h.b.a.i.o_2 writer) {
          writer.c(FIELDS[0], typename);
          writer.c(FIELDS[1], termsofuse);
          writer.c(FIELDS[2], privacypolicy);
          // The ...At values use writer.e, unlike the string fields that go through writer.c.
          writer.e(FIELDS[3], termsofuseAt);
          writer.e(FIELDS[4], privacypolicyAt);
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
        // Five fields are folded in after the start value: 1 -> 1000003 ^ typename hash, then four
        // more multiply-and-xor steps. A null field adds 0 at its step.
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

    public static final class AgreeMapper implements h.b.a.i.l_2<Agree> {
      @Override
      public Agree a(h.b.a.i.n_2 reader) {
        final String typename = reader.g(FIELDS[0]);
        final String termsofuse = reader.g(FIELDS[1]);
        final String privacypolicy = reader.g(FIELDS[2]);
        final Integer termsofuseAt = reader.b(FIELDS[3]);
        final Integer privacypolicyAt = reader.b(FIELDS[4]);
        return new Agree(typename, termsofuse, privacypolicy, termsofuseAt, privacypolicyAt);
      }
    }
  }

  public static final class Builder {
    /**
     * Every input starts from h.b.a.i.b.a(). A setter replaces it with h.b.a.i.b.b(value), even
     * when value is null, so the two cases come from different factories and can differ in the .b
     * flag that Variables checks.
     */
    private h.b.a.i.b<String> projectId = h.b.a.i.b.a();

    private h.b.a.i.b<String> adid = h.b.a.i.b.a();

    private h.b.a.i.b<String> device = h.b.a.i.b.a();

    private h.b.a.i.b<String> network = h.b.a.i.b.a();

    private h.b.a.i.b<String> version = h.b.a.i.b.a();

    private h.b.a.i.b<String> model = h.b.a.i.b.a();

    private h.b.a.i.b<String> token = h.b.a.i.b.a();

    private h.b.a.i.b<Boolean> push = h.b.a.i.b.a();

    private h.b.a.i.b<Boolean> night = h.b.a.i.b.a();

    private h.b.a.i.b<Boolean> ad = h.b.a.i.b.a();

    private h.b.a.i.b<Boolean> agreeTermsOfUse = h.b.a.i.b.a();

    private h.b.a.i.b<Boolean> agreePrivacyPolicy = h.b.a.i.b.a();

    private h.b.a.i.b<GDPRInput> gdpr = h.b.a.i.b.a();

    /**
     * Package-private, so callers obtain one through SetMemberMutation.builder().
     */
    Builder() {
    }

    public Builder setProjectId(String projectId) {
      this.projectId = h.b.a.i.b.b(projectId);
      return this;
    }

    public Builder setAdid(String adid) {
      this.adid = h.b.a.i.b.b(adid);
      return this;
    }

    public Builder setDevice(String device) {
      this.device = h.b.a.i.b.b(device);
      return this;
    }

    public Builder setNetwork(String network) {
      this.network = h.b.a.i.b.b(network);
      return this;
    }

    public Builder setVersion(String version) {
      this.version = h.b.a.i.b.b(version);
      return this;
    }

    public Builder setModel(String model) {
      this.model = h.b.a.i.b.b(model);
      return this;
    }

    public Builder setToken(String token) {
      this.token = h.b.a.i.b.b(token);
      return this;
    }

    public Builder setPush(Boolean push) {
      this.push = h.b.a.i.b.b(push);
      return this;
    }

    public Builder setNight(Boolean night) {
      this.night = h.b.a.i.b.b(night);
      return this;
    }

    public Builder setAd(Boolean ad) {
      this.ad = h.b.a.i.b.b(ad);
      return this;
    }

    public Builder setAgreeTermsOfUse(Boolean agreeTermsOfUse) {
      this.agreeTermsOfUse = h.b.a.i.b.b(agreeTermsOfUse);
      return this;
    }

    public Builder setAgreePrivacyPolicy(Boolean agreePrivacyPolicy) {
      this.agreePrivacyPolicy = h.b.a.i.b.b(agreePrivacyPolicy);
      return this;
    }

    public Builder setGdpr(GDPRInput gdpr) {
      this.gdpr = h.b.a.i.b.b(gdpr);
      return this;
    }

    /**
     * Each call builds a new mutation from the current field values. The builder can be reused,
     * and later setter calls do not affect mutations already built.
     */
    public SetMemberMutation build() {
      return new SetMemberMutation(projectId, adid, device, network, version, model, token, push, night, ad, agreeTermsOfUse, agreePrivacyPolicy, gdpr);
    }
  }
}
