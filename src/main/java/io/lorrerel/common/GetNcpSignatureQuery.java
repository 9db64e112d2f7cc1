package io.lorrerel.common;

import h.b.a.i.c;
import h.b.a.i.d;
import h.b.a.i.g_2;
import h.b.a.i.h_2;
import h.b.a.i.i_2;
import h.b.a.i.k_2;
import h.b.a.i.l_2;
import h.b.a.i.m_2;
import h.b.a.i.n_2;
import h.b.a.i.o_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query that asks the server for a signature, access key and timestamp for one method and url
 * within a project.
 */
public final class GetNcpSignatureQuery implements i_2<GetNcpSignatureQuery.GetNcpSignatureData, GetNcpSignatureQuery.GetNcpSignatureData, GetNcpSignatureQuery.GetNcpSignatureVariables> {
  public static final h_2 OPERATION_NAME = new h_2() {
    public String name() {
      return "getNcpSignature";
    }
  };

  private final GetNcpSignatureQuery.GetNcpSignatureVariables variables;

  /**
   * All three arguments are required, matching the String! types in the document.
   */
  public GetNcpSignatureQuery(String projectId, String method,
      String url) {
    h.b.a.i.r.g_2.b(projectId, "projectId == null");
    h.b.a.i.r.g_2.b(method, "method == null");
    h.b.a.i.r.g_2.b(url, "url == null");
    variables = new GetNcpSignatureQuery.GetNcpSignatureVariables(projectId, method, url);
  }

  public static GetNcpSignatureQuery.Builder newBuilder() {
    return new GetNcpSignatureQuery.Builder();
  }

  @Override
  public h_2 name() {
    return OPERATION_NAME;
  }

  @Override
  public String c() {
    return "4150178769480d30f7fc876a86d0ca09bc02f7c9cc3bc7fbd7fe6e4aa621a2c6";
  }

  @Override
  public String b() {
    // Every variable is String!, so all three are always written and always put in valueMap. A
    // field added to the selection needs entries in NcpSignature.FIELDS, its marshaller and its
    // mapper, in the same order.
    return "query getNcpSignature($projectId: String!, $method: String!, $url: String!) {\n"
        + "  getNcpSignature(projectId: $projectId, method: $method, url: $url) {\n"
        + "    __typename\n"
        + "    signature\n"
        + "    accesskey\n"
        + "    timestamp\n"
        + "  }\n"
        + "}";
  }

  @Override
  public GetNcpSignatureQuery.GetNcpSignatureData d(
      GetNcpSignatureQuery.GetNcpSignatureData data) {
    // Both result type parameters are GetNcpSignatureData, so data is returned unchanged.
    return data;
  }

  @Override
  public l_2<GetNcpSignatureQuery.GetNcpSignatureData> a() {
    return new GetNcpSignatureQuery.GetNcpSignatureData.GetNcpSignatureDataMapper();
  }

  @Override
  public GetNcpSignatureQuery.GetNcpSignatureVariables e() {
    return variables;
  }

  public static final class GetNcpSignatureVariables extends g_2.b {
    private final String projectId;

    private final String method;

    private final String url;

    /**
     * Filled once in the constructor in the order projectId, method, url; b() hands out a
     * read-only view of it.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    GetNcpSignatureVariables(String projectId,
        String method, String url) {
      this.projectId = projectId;
      this.method = method;
      this.url = url;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("method", method);
      this.valueMap.put("url", url);
    }

    @Override
    public c a() {
      return new c() {
        @Override
        public void a(d writer) {
          writer.a("projectId", projectId);
          writer.a("method", method);
          writer.a("url", url);
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class GetNcpSignatureData implements g_2.a {
    /**
     * Each argument refers to the variable of the same name. The outer map holds 3 entries and
     * each inner map holds 2.
     */
    static final k_2[] FIELDS = new k_2[] {
      k_2.i("getNcpSignature", "getNcpSignature", new h.b.a.i.r.f_2<String, Object>(3)
        .b("projectId", new h.b.a.i.r.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "projectId")
        .a())
        .b("method", new h.b.a.i.r.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "method")
        .a())
        .b("url", new h.b.a.i.r.f_2<String, Object>(2)
          .b("kind", "Variable")
          .b("variableName", "url")
        .a())
      .a(), true, Collections.emptyList())
    };

    final GetNcpSignatureQuery.NcpSignature ncpSignature;

    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeComputed;

    public GetNcpSignatureData(GetNcpSignatureQuery.NcpSignature ncpSignature) {
      this.ncpSignature = ncpSignature;
    }

    /**
     * Null when the response held no getNcpSignature object.
     */
    public GetNcpSignatureQuery.NcpSignature getNcpSignature2() {
      return this.ncpSignature;
    }

    @Override
    public m_2 a() {
      return new m_2() {
        @Override
        public void a(o_2 writer) {
          writer.d(FIELDS[0], ncpSignature != null ? ncpSignature.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        memoizedToString = "Data{"
          + "getNcpSignature=" + ncpSignature
          + "}";
      }
      return memoizedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetNcpSignatureQuery.GetNcpSignatureData) {
        GetNcpSignatureQuery.GetNcpSignatureData that = (GetNcpSignatureQuery.GetNcpSignatureData) o;
        return ((this.ncpSignature == null) ? (that.ncpSignature == null) : this.ncpSignature.equals(that.ncpSignature));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (ncpSignature == null) ? 0 : ncpSignature.hashCode();
        memoizedHashCode = h;
        hashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    public static final class GetNcpSignatureDataMapper implements l_2<GetNcpSignatureQuery.GetNcpSignatureData> {
      /**
       * The nested mapper is created once per data mapper and reused on every read.
       */
      final GetNcpSignatureQuery.NcpSignature.NcpSignatureMapper ncpSignatureMapper = new GetNcpSignatureQuery.NcpSignature.NcpSignatureMapper();

      @Override
      public GetNcpSignatureQuery.GetNcpSignatureData a(n_2 reader) {
        final GetNcpSignatureQuery.NcpSignature ncpSignature = reader.a(FIELDS[0], new n_2.c<GetNcpSignatureQuery.NcpSignature>() {
          @Override
          public GetNcpSignatureQuery.NcpSignature a(n_2 reader) {
            return ncpSignatureMapper.a(reader);
          }
        });
        return new GetNcpSignatureQuery.GetNcpSignatureData(ncpSignature);
      }
    }
  }

  public static class NcpSignature {
    /**
     * The marshaller and mapper use these by index: __typename 0, signature 1, accesskey 2,
     * timestamp 3.
     */
    static final k_2[] FIELDS = new k_2[] {
      k_2.j("__typename", "__typename", null, false, Collections.emptyList()),
      k_2.j("signature", "signature", null, true, Collections.emptyList()),
      k_2.j("accesskey", "accesskey", null, true, Collections.emptyList()),
      k_2.j("timestamp", "timestamp", null, true, Collections.emptyList())
    };

    final String typename;

    final String signature;

    final String accesskey;

    final String timestamp;

    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeComputed;

    public NcpSignature(String typename, String signature,
        String accesskey, String timestamp) {
      this.typename = h.b.a.i.r.g_2.b(typename, "__typename == null");
      this.signature = signature;
      this.accesskey = accesskey;
      this.timestamp = timestamp;
    }

    public m_2 marshaller() {
      return new m_2() {
        @Override
        public void a(o_2 writer) {
          writer.c(FIELDS[0], typename);
          writer.c(FIELDS[1], signature);
          writer.c(FIELDS[2], accesskey);
          writer.c(FIELDS[3], timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        memoizedToString = "GetNcpSignature{"
          + "__typename=" + typename + ", "
          + "signature=" + signature + ", "
          + "accesskey=" + accesskey + ", "
          + "timestamp=" + timestamp
          + "}";
      }
      return memoizedToString;
    }

    /**
     * These three getters may return null, since the constructor stores signature, accesskey and
     * timestamp as given; only typename goes through h.b.a.i.r.g_2.b.
     */
    public String getSignature() {
      return signature;
    }

    public String getAccesskey() {
      return accesskey;
    }

    public String getTimestamp() {
      return timestamp;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GetNcpSignatureQuery.NcpSignature) {
        GetNcpSignatureQuery.NcpSignature that = (GetNcpSignatureQuery.NcpSignature) o;
        return this.typename.equals(that.typename)
         && ((this.signature == null) ? (that.signature == null) : this.signature.equals(that.signature))
         && ((this.accesskey == null) ? (that.accesskey == null) : this.accesskey.equals(that.accesskey))
         && ((this.timestamp == null) ? (that.timestamp == null) : this.timestamp.equals(that.timestamp));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // For four fields h = (((1000003 ^ t) * 1000003 ^ s) * 1000003 ^ a) * 1000003 ^ ts. Null
      // fields contribute 0, and int overflow wraps.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (signature == null) ? 0 : signature.hashCode();
        h *= 1000003;
        h ^= (accesskey == null) ? 0 : accesskey.hashCode();
        h *= 1000003;
        h ^= (timestamp == null) ? 0 : timestamp.hashCode();
        memoizedHashCode = h;
        hashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    public static final class NcpSignatureMapper implements l_2<GetNcpSignatureQuery.NcpSignature> {
      @Override
      public GetNcpSignatureQuery.NcpSignature a(n_2 reader) {
        // Reads follow FIELDS order, and all four fields are plain strings.
        final String __typename = reader.g(FIELDS[0]);
        final String signature = reader.g(FIELDS[1]);
        final String accesskey = reader.g(FIELDS[2]);
        final String timestamp = reader.g(FIELDS[3]);
        return new GetNcpSignatureQuery.NcpSignature(__typename, signature, accesskey, timestamp);
      }
    }
  }

  public static final class Builder {
    private String projectId;

    private String method;

    private String url;

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder method(String method) {
      this.method = method;
      return this;
    }

    public Builder url(String url) {
      this.url = url;
      return this;
    }

    /**
     * None of projectId, method or url has a default, so each must be set before building.
     */
    public GetNcpSignatureQuery build() {
      h.b.a.i.r.g_2.b(projectId, "projectId == null");
      h.b.a.i.r.g_2.b(method, "method == null");
      h.b.a.i.r.g_2.b(url, "url == null");
      return new GetNcpSignatureQuery(projectId, method, url);
    }
  }
}
