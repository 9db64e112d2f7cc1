package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Both data type arguments are QueryData because d() returns the response unchanged.
 */
@SuppressWarnings("all")
public final class GuestQuery implements h.b.a.i.i_2<GuestQuery.QueryData, GuestQuery.QueryData, GuestQuery.GuestVariables> {
  public static final String OPERATION_ID =
    "ea1c4ad0ac70a56fb118eedc0432deb2636eb765357a71d885e1c915088820af";

  /**
   * $projectId and $deviceId must match the keys GuestVariables writes and the variableName
   * entries in QueryData.FIELDS. The selected fields follow the order of GuestNode.FIELDS.
   */
  public static final String QUERY_DOCUMENT = "query Guest($projectId: String!, $deviceId: String!) {\n"
      + "  guest(projectId: $projectId, deviceId: $deviceId) {\n"
      + "    __typename\n"
      + "    id\n"
      + "    device_id\n"
      + "    user_id\n"
      + "    password\n"
      + "    userdata\n"
      + "  }\n"
      + "}";

  private final GuestVariables variables;

  /**
   * Both values go through the same g_2.b calls that build() uses.
   */
  public GuestQuery(String projectId, String deviceId) {
    h.b.a.i.r.g_2.b(projectId, "projectId == null");
    h.b.a.i.r.g_2.b(deviceId, "deviceId == null");
    variables = new GuestVariables(projectId, deviceId);
  }

  // Operation id
  @Override
  public String c() {
    return OPERATION_ID;
  }

  // Query document
  @Override
  public String b() {
    return QUERY_DOCUMENT;
  }

  @Override
  public h.b.a.i.h_2 name() {
    return OPERATION_NAME;
  }

  // Query variables
  @Override
  public GuestVariables e() {
    return variables;
  }

  // Response data mapper
  @Override
  public h.b.a.i.l_2<QueryData> a() {
    return new QueryData.QueryDataMapper();
  }

  // Wraps the response data
  @Override
  public QueryData d(QueryData data) {
    // The wrapped data is the response object itself.
    return data;
  }

  public static GuestQueryBuilder newBuilder() {
    return new GuestQueryBuilder();
  }

  public static final class GuestQueryBuilder {
    private String projectId;

    private String deviceId;

    GuestQueryBuilder() {
    }

    public GuestQueryBuilder setProjectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public GuestQueryBuilder setDeviceId(String deviceId) {
      this.deviceId = deviceId;
      return this;
    }

    /**
     * build() repeats the constructor's g_2.b calls, so an unset builder field is handled like a
     * null argument passed directly.
     */
    public GuestQuery build() {
      h.b.a.i.r.g_2.b(projectId, "projectId == null");
      h.b.a.i.r.g_2.b(deviceId, "deviceId == null");
      return new GuestQuery(projectId, deviceId);
    }
  }

  public static final h.b.a.i.h_2 OPERATION_NAME = new h.b.a.i.h_2() {
    @Override
    public String name() {
      return "Guest";
    }
  };

  public static final class GuestVariables extends h.b.a.i.g_2.b {
    private final String projectId;

    private final String deviceId;

    /**
     * LinkedHashMap keeps projectId before deviceId, the same order the marshaller writes.
     * transient leaves the map out of Java serialization, since the two fields already hold the
     * values.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    GuestVariables(String projectId, String deviceId) {
      this.projectId = projectId;
      this.deviceId = deviceId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("deviceId", deviceId);
    }

    // Variable values by name
    @Override
    public Map<String, Object> b() {
      // Callers get a read-only view, and the map never changes after construction.
      return Collections.unmodifiableMap(valueMap);
    }

    // Variables marshaller
    @Override
    public h.b.a.i.c a() {
      return new h.b.a.i.c() {
        @Override
        public void a(h.b.a.i.d writer) {
          writer.a("projectId", projectId);
          writer.a("deviceId", deviceId);
        }
      };
    }
  }

  public static class QueryData implements h.b.a.i.g_2.a {
    /**
     * The guest field's arguments refer to the query variables by name. Renaming a variable means
     * changing these variableName entries too.
     */
    static final h.b.a.i.k_2[] FIELDS = new h.b.a.i.k_2[] {
      h.b.a.i.k_2.i("guest", "guest", new h.b.a.i.r.f_2<String, Object>(2)
        .b("projectId", new h.b.a.i.r.f_2(2)
          .b("kind", "Variable")
          .b("variableName", "projectId")
        .a())
        .b("deviceId", new h.b.a.i.r.f_2(2)
          .b("kind", "Variable")
          .b("variableName", "deviceId")
        .a())
      .a(), true, Collections.emptyList())
    };

    final GuestNode guest;

    /**
     * toString and hashCode are cached. This holds because guest is final.
     */
    private volatile String stringValue;

    private volatile int hashCode;

    private volatile boolean hashCodeMemoized;

    public QueryData(GuestNode guest) {
      this.guest = guest;
    }

    // Data marshaller
    @Override
    public h.b.a.i.m_2 a() {
      return new h.b.a.i.m_2() {
        @Override
        public void a(h.b.a.i.o_2 writer) {
          // A null guest is written as null instead of calling marshaller().
          writer.d(FIELDS[0], guest != null ? guest.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (stringValue == null) {
        stringValue = "Data{"
          + "guest=" + guest
          + "}";
      }
      return stringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof QueryData) {
        QueryData that = (QueryData) o;
        return ((this.guest == null) ? (that.guest == null) : this.guest.equals(that.guest));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // hashCode is stored before the volatile flag is set, so a thread that sees the flag also
      // sees the value. With a null guest the result is 1 * 1000003 ^ 0 = 1000003.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (guest == null) ? 0 : guest.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public static final class QueryDataMapper implements h.b.a.i.l_2<QueryData> {
      final GuestNode.GuestNodeMapper guestNodeFieldMapper = new GuestNode.GuestNodeMapper();

      @Override
      public QueryData a(h.b.a.i.n_2 reader) {
        final GuestNode guest = reader.a(FIELDS[0], new h.b.a.i.n_2.c<GuestNode>() {
          @Override
          public GuestNode a(h.b.a.i.n_2 reader) {
            return guestNodeFieldMapper.a(reader);
          }
        });
        return new QueryData(guest);
      }
    }
  }

  public static class GuestNode {
    /**
     * marshaller() and GuestNodeMapper rely on this index order. The fourth argument is true only
     * for password and userdata, the two fields the constructor stores without g_2.b.
     */
    static final h.b.a.i.k_2[] FIELDS = new h.b.a.i.k_2[] {
      h.b.a.i.k_2.j("__typename", "__typename", null, false, Collections.emptyList()),
      h.b.a.i.k_2.e("id", "id", null, false, io.lorrerel.common.CustomTypes.CustomType.ID, Collections.emptyList()),
      h.b.a.i.k_2.j("device_id", "device_id", null, false, Collections.emptyList()),
      h.b.a.i.k_2.j("user_id", "user_id", null, false, Collections.emptyList()),
      h.b.a.i.k_2.j("password", "password", null, true, Collections.emptyList()),
      h.b.a.i.k_2.j("userdata", "userdata", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String deviceId;

    final String userId;

    final String password;

    final String userdata;

    private volatile String stringValue;

    private volatile int hashCode;

    private volatile boolean hashCodeMemoized;

    public GuestNode(String typename, String id, String deviceId,
        String userId, String password, String userdata) {
      // The four leading fields go through g_2.b. password and userdata are stored as given and
      // may be null.
      this.typename = h.b.a.i.r.g_2.b(typename, "__typename == null");
      this.id = h.b.a.i.r.g_2.b(id, "id == null");
      this.deviceId = h.b.a.i.r.g_2.b(deviceId, "device_id == null");
      this.userId = h.b.a.i.r.g_2.b(userId, "user_id == null");
      this.password = password;
      this.userdata = userdata;
    }

    public h.b.a.i.m_2 marshaller() {
      return new h.b.a.i.m_2() {
        @Override
        public void a(h.b.a.i.o_2 writer) {
          writer.c(FIELDS[0], typename);
          // id uses the k_2.c cast because FIELDS[1] is declared with CustomType.ID.
          writer.a((h.b.a.i.k_2.c) FIELDS[1], id);
          writer.c(FIELDS[2], deviceId);
          writer.c(FIELDS[3], userId);
          writer.c(FIELDS[4], password);
          writer.c(FIELDS[5], userdata);
        }
      };
    }

    @Override
    public String toString() {
      if (stringValue == null) {
        stringValue = "Guest{"
          + "__typename=" + typename + ", "
          + "id=" + id + ", "
          + "device_id=" + deviceId + ", "
          + "user_id=" + userId + ", "
          + "password=" + password + ", "
          + "userdata=" + userdata
          + "}";
      }
      return stringValue;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof GuestNode) {
        GuestNode that = (GuestNode) o;
        // The four fields passed through g_2.b are compared directly. password and userdata are
        // compared null-safe.
        return this.typename.equals(that.typename)
         && this.id.equals(that.id)
         && this.deviceId.equals(that.deviceId)
         && this.userId.equals(that.userId)
         && ((this.password == null) ? (that.password == null) : this.password.equals(that.password))
         && ((this.userdata == null) ? (that.userdata == null) : this.userdata.equals(that.userdata));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is mixed in by multiplying by 1000003 and then xor-ing. A null password or
      // userdata contributes 0.
      if (!hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        h *= 1000003;
        h ^= deviceId.hashCode();
        h *= 1000003;
        h ^= userId.hashCode();
        h *= 1000003;
        h ^= (password == null) ? 0 : password.hashCode();
        h *= 1000003;
        h ^= (userdata == null) ? 0 : userdata.hashCode();
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public static final class GuestNodeMapper implements h.b.a.i.l_2<GuestNode> {
      @Override
      public GuestNode a(h.b.a.i.n_2 reader) {
        final String __typename = reader.g(FIELDS[0]);
        // id is read as a custom type and cast to String.
        final String id = (String) reader.d((h.b.a.i.k_2.c) FIELDS[1]);
        final String deviceId = reader.g(FIELDS[2]);
        final String userId = reader.g(FIELDS[3]);
        final String password = reader.g(FIELDS[4]);
        final String userdata = reader.g(FIELDS[5]);
        return new GuestNode(__typename, id, deviceId, userId, password, userdata);
      }
    }
  }
}
