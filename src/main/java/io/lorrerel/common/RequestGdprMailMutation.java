package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GraphQL mutation "RequestGDPRMail" built from a project id and an email. Its result carries a
 * key and an expiry value.
 */
public final class RequestGdprMailMutation implements h.b.a.i.f_2<RequestGdprMailMutation.Data, RequestGdprMailMutation.Data, RequestGdprMailMutation.Variables> {
  public static final h.b.a.i.h_2 OPERATION_NAME = new h.b.a.i.h_2() {
    @Override
    public String name() {
      return "RequestGDPRMail";
    }
  };

  private final RequestGdprMailMutation.Variables variables;

  public RequestGdprMailMutation(String projectId, String email) {
    h.b.a.i.r.g_2.b(projectId, "projectId == null");
    h.b.a.i.r.g_2.b(email, "email == null");
    variables = new RequestGdprMailMutation.Variables(projectId, email);
  }

  @Override
  public String b() {
    // The variable names here must match the keys written by Variables. The selected fields must
    // match the $responseFields of RequestGdprMail.
    return "mutation RequestGDPRMail($projectId: String!, $email: String!) {\n"
        + "  requestGDPRMail(input: {projectId: $projectId, email: $email}) {\n"
        + "    __typename\n"
        + "    key\n"
        + "    expiredAt\n"
        + "  }\n"
        + "}";
  }

  @Override
  public String c() {
    return "1c5daf6cac4129c98f37a8a391affe09f535a086378fe20df8555c574a86634e";
  }

  @Override
  public RequestGdprMailMutation.Data d(RequestGdprMailMutation.Data data) {
    return data;
  }

  @Override
  public h.b.a.i.l_2<RequestGdprMailMutation.Data> a() {
    return new RequestGdprMailMutation.Data.DataMapper();
  }

  @Override
  public h.b.a.i.h_2 name() {
    return OPERATION_NAME;
  }

  @Override
  public RequestGdprMailMutation.Variables e() {
    return variables;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String projectId;

    private String email;

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder email(String email) {
      this.email = email;
      return this;
    }

    /**
     * Fields never set stay null and are handed to the same checks the constructor runs.
     */
    public RequestGdprMailMutation build() {
      h.b.a.i.r.g_2.b(projectId, "projectId == null");
      h.b.a.i.r.g_2.b(email, "email == null");
      return new RequestGdprMailMutation(projectId, email);
    }
  }

  public static final class Variables extends h.b.a.i.g_2.b {
    private final String projectId;

    private final String email;

    /**
     * LinkedHashMap keeps projectId before email. The map is transient, so Java serialization
     * skips it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String projectId, String email) {
      this.projectId = projectId;
      this.email = email;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("email", email);
    }

    @Override
    public Map<String, Object> b() {
      // Read-only view: callers cannot modify it, but it reflects the backing map.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public h.b.a.i.c a() {
      return new h.b.a.i.c() {
        @Override
        public void a(h.b.a.i.d writer) {
          writer.a("projectId", projectId);
          writer.a("email", email);
        }
      };
    }
  }

  public static class Data implements h.b.a.i.g_2.a {
    /**
     * The input argument refers to the query variables by name, so it must stay in step with the
     * query string.
     */
    static final h.b.a.i.k_2[] $responseFields = {
      h.b.a.i.k_2.i("requestGDPRMail", "requestGDPRMail", new h.b.a.i.r.f_2<String, Object>(1)
      .b("input", new h.b.a.i.r.f_2<String, Object>(2).b("projectId", new h.b.a.i.r.f_2<String, Object>(2).b("kind", "Variable")
      .b("variableName", "projectId")
      .a())
      .b("email", new h.b.a.i.r.f_2<String, Object>(2).b("kind", "Variable")
        .b("variableName", "email")
        .a())
      .a())
      .a(), true, Collections.emptyList())
    };

    final RequestGdprMail requestGDPRMail;

    /**
     * The cached string and hash depend only on final fields. volatile makes a stored value
     * visible to other threads, and two threads racing here just compute the same value.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(RequestGdprMail requestGDPRMail) {
      this.requestGDPRMail = requestGDPRMail;
    }

    public RequestGdprMail requestGDPRMail() {
      return this.requestGDPRMail;
    }

    @Override
    public h.b.a.i.m_2 a() {
      return new h.b.a.i.m_2() {
        @Override
        public void a(h.b.a.i.o_2 writer) {
          // A null result is written as null instead of calling its marshaller.
          writer.d($responseFields[0], requestGDPRMail != null ? requestGDPRMail.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "requestGDPRMail=" + requestGDPRMail
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.requestGDPRMail == null) ? (that.requestGDPRMail == null) : this.requestGDPRMail.equals(that.requestGDPRMail));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The flag lets a hash of 0 be cached too. With a null requestGDPRMail, h = 1 * 1000003 ^ 0
      // = 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (requestGDPRMail == null) ? 0 : requestGDPRMail.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements h.b.a.i.l_2<Data> {
      final RequestGdprMail.RequestGdprMailMapper requestGDPRMailMapper = new RequestGdprMail.RequestGdprMailMapper();

      @Override
      public Data a(h.b.a.i.n_2 reader) {
        final RequestGdprMail requestGDPRMail = reader.a($responseFields[0], new h.b.a.i.n_2.c<RequestGdprMail>() {
          @Override
          public RequestGdprMail a(h.b.a.i.n_2 reader) {
            return requestGDPRMailMapper.a(reader);
          }
        });
        return new Data(requestGDPRMail);
      }
    }
  }

  public static class RequestGdprMail {
    static final h.b.a.i.k_2[] $responseFields = {
      h.b.a.i.k_2.j("__typename", "__typename", null, false, Collections.emptyList()),
      h.b.a.i.k_2.j("key", "key", null, true, Collections.emptyList()),
      h.b.a.i.k_2.j("expiredAt", "expiredAt", null, true, Collections.emptyList())
    };

    final String __typename;

    final String key;

    final String expiredAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public RequestGdprMail(String __typename, String key,
        String expiredAt) {
      // equals and hashCode dereference __typename without a null test, so it must be present. key
      // and expiredAt may be null.
      this.__typename = h.b.a.i.r.g_2.b(__typename, "__typename == null");
      this.key = key;
      this.expiredAt = expiredAt;
    }

    public h.b.a.i.m_2 marshaller() {
      return new h.b.a.i.m_2() {
        @Override
        public void a(h.b.a.i.o_2 writer) {
          writer.c($responseFields[0], __typename);
          writer.c($responseFields[1], key);
          writer.c($responseFields[2], expiredAt);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "RequestGDPRMail{"
          + "__typename=" + __typename + ", "
          + "key=" + key + ", "
          + "expiredAt=" + expiredAt
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof RequestGdprMail) {
        RequestGdprMail that = (RequestGdprMail) o;
        return this.__typename.equals(that.__typename)
         && ((this.key == null) ? (that.key == null) : this.key.equals(that.key))
         && ((this.expiredAt == null) ? (that.expiredAt == null) : this.expiredAt.equals(that.expiredAt));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (key == null) ? 0 : key.hashCode();
        h *= 1000003;
        h ^= (expiredAt == null) ? 0 : expiredAt.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class RequestGdprMailMapper implements h.b.a.i.l_2<RequestGdprMail> {
      @Override
      public RequestGdprMail a(h.b.a.i.n_2 reader) {
        // Reads follow the order of $responseFields: __typename, key, expiredAt.
        final String __typename = reader.g($responseFields[0]);
        final String key = reader.g($responseFields[1]);
        final String expiredAt = reader.g($responseFields[2]);
        return new RequestGdprMail(__typename, key, expiredAt);
      }
    }
  }
}
