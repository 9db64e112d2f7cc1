/*
 * Apollo GraphQL query that fetches the guest record for a project and device. A caller passes
 * both ids to the constructor or to GuestQueryBuilder; they are rejected if null and kept in
 * GuestVariables, which exposes them as a name-to-value map and writes them into the request. The
 * response goes through QueryDataMapper, which hands the nested guest object to GuestNodeMapper.
 * wrapData returns the resulting QueryData as is. QueryData and GuestNode are immutable and cache
 * their toString and hashCode results on first use.
 */
package io.lorrerel.common;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Both data type arguments are QueryData because wrapData() returns the response unchanged.
 */
@SuppressWarnings("all")
public final class GuestQuery implements com.apollographql.apollo.api.Query<GuestQuery.QueryData, GuestQuery.QueryData, GuestQuery.GuestVariables> {
  /**
   * Returned by operationId() for every instance; it does not depend on the variables.
   */
  public static final String OPERATION_ID =
    "ea1c4ad0ac70a56fb118eedc0432deb2636eb765357a71d885e1c915088820af";

  /**
   * The selected fields must stay in step with GuestNode.FIELDS, which reads the same six names.
   * Both variables are declared String!, and the constructor and build() match this by rejecting
   * null.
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

  /**
   * Created once in the constructor and returned by every variables() call, so each request from
   * one instance sends the same values.
   */
  private final GuestVariables variables;

  /**
   * Both values go through the same Utils.checkNotNull calls that build() uses.
   */
  public GuestQuery(String projectId, String deviceId) {
    com.apollographql.apollo.api.internal.Utils.checkNotNull(projectId, "projectId == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(deviceId, "deviceId == null");
    variables = new GuestVariables(projectId, deviceId);
  }

  // Operation id
  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  // Query document
  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  // Query variables
  @Override
  public GuestVariables variables() {
    return variables;
  }

  // Response data mapper
  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<QueryData> responseFieldMapper() {
    // Returns a fresh mapper on each call. Each mapper holds one GuestNodeMapper that it reuses
    // across its own map() calls.
    return new QueryData.QueryDataMapper();
  }

  // Wraps the response data
  @Override
  public QueryData wrapData(QueryData data) {
    return data;
  }

  public static GuestQueryBuilder newBuilder() {
    return new GuestQueryBuilder();
  }

  /**
   * Setters accept any value, including null, and return the builder for chaining; nothing is
   * checked until build().
   */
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
     * build() repeats the constructor's Utils.checkNotNull calls, so an unset builder field is handled like a
     * null argument passed directly.
     */
    public GuestQuery build() {
      com.apollographql.apollo.api.internal.Utils.checkNotNull(projectId, "projectId == null");
      com.apollographql.apollo.api.internal.Utils.checkNotNull(deviceId, "deviceId == null");
      return new GuestQuery(projectId, deviceId);
    }
  }

  public static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "Guest";
    }
  };

  /**
   * Holds both variables twice: as fields for the marshaller and as entries in valueMap for lookup
   * by name. The constructor fills both from the same arguments, so they cannot disagree.
   */
  public static final class GuestVariables extends com.apollographql.apollo.api.Operation.Variables {
    private final String projectId;

    private final String deviceId;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() lists projectId before deviceId, the same
     * order the marshaller writes them.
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
    public Map<String, Object> valueMap() {
      // Returns a read-only view: a put or remove through it throws UnsupportedOperationException,
      // so callers cannot change the values a request sends.
      return Collections.unmodifiableMap(valueMap);
    }

    // Variables marshaller
    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      // A new marshaller on each call; it writes both values as strings under the variable names
      // declared in QUERY_DOCUMENT.
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeString("deviceId", deviceId);
        }
      };
    }
  }

  /**
   * Top-level response object with a single guest field, which is null when the server returns no
   * guest.
   */
  public static class QueryData implements com.apollographql.apollo.api.Operation.Data {
    /**
     * The only entry selects guest with its two arguments bound to the projectId and deviceId
     * variables rather than to literal values. The true argument marks the field optional, which
     * matches the nullable guest below.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forObject("guest", "guest", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
        .put("projectId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
        .put("deviceId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "deviceId")
        .build())
      .build(), true, Collections.emptyList())
    };

    final GuestNode guest;

    /**
     * Filled lazily by toString(). It is volatile so a string set by one thread is seen by others;
     * two racing threads build equal strings, so no lock is needed.
     */
    private volatile String stringValue;

    private volatile int hashCode;

    /**
     * Needed because 0 is a valid hash: testing hashCode == 0 alone would recompute a real zero
     * hash on every call.
     */
    private volatile boolean hashCodeMemoized;

    public QueryData(GuestNode guest) {
      this.guest = guest;
    }

    // Data marshaller
    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A null guest is written as an explicit null object instead of being left out.
          writer.writeObject(FIELDS[0], guest != null ? guest.marshaller() : null);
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
        // Equal when both guests are null or the two guests are equal; the cached string and hash
        // are not compared.
        return ((this.guest == null) ? (that.guest == null) : this.guest.equals(that.guest));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeMemoized) {
        // Same multiply-then-xor scheme as GuestNode.hashCode. With a null guest: h = 1, then 1 *
        // 1000003 = 1000003, then 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (guest == null) ? 0 : guest.hashCode();
        // The hash is stored before the flag and both are volatile, so a thread that reads the
        // flag as true also sees the stored hash.
        hashCode = h;
        hashCodeMemoized = true;
      }
      return hashCode;
    }

    public static final class QueryDataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<QueryData> {
      final GuestNode.GuestNodeMapper guestNodeFieldMapper = new GuestNode.GuestNodeMapper();

      @Override
      public QueryData map(com.apollographql.apollo.api.ResponseReader reader) {
        // The nested guest object is decoded by this mapper's own GuestNodeMapper instance, held
        // in the field above.
        final GuestNode guest = reader.readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<GuestNode>() {
          @Override
          public GuestNode read(com.apollographql.apollo.api.ResponseReader reader) {
            return guestNodeFieldMapper.map(reader);
          }
        });
        return new QueryData(guest);
      }
    }
  }

  /**
   * One guest record as returned by the server. Every field is final, so the string and hash
   * cached below stay valid for the life of the object.
   */
  public static class GuestNode {
    /**
     * marshaller() and GuestNodeMapper rely on this index order. The fourth argument is true only
     * for password and userdata, the two fields the constructor stores without Utils.checkNotNull.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forCustomType("id", "id", null, false, io.lorrerel.common.CustomType.ID, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("device_id", "device_id", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("user_id", "user_id", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("password", "password", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("userdata", "userdata", null, true, Collections.emptyList())
    };

    final String typename;

    final String id;

    final String deviceId;

    final String userId;

    /**
     * May be null. GuestSignInCallback reads this value and saves it as the stored guest password.
     */
    final String password;

    final String userdata;

    private volatile String stringValue;

    private volatile int hashCode;

    private volatile boolean hashCodeMemoized;

    public GuestNode(String typename, String id, String deviceId,
        String userId, String password, String userdata) {
      // The four leading fields go through Utils.checkNotNull. password and userdata are stored as given and
      // may be null.
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      this.deviceId = com.apollographql.apollo.api.internal.Utils.checkNotNull(deviceId, "device_id == null");
      this.userId = com.apollographql.apollo.api.internal.Utils.checkNotNull(userId, "user_id == null");
      this.password = password;
      this.userdata = userdata;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      // Writes the six fields in FIELDS index order; the two optional ones may be written as null.
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // id uses the ResponseField.CustomTypeField cast because FIELDS[1] is declared with CustomType.ID.
          writer.writeCustom((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeString(FIELDS[2], deviceId);
          writer.writeString(FIELDS[3], userId);
          writer.writeString(FIELDS[4], password);
          writer.writeString(FIELDS[5], userdata);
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
        // The four fields passed through Utils.checkNotNull are compared directly. password and userdata are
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
      if (!hashCodeMemoized) {
        int h = 1;
        // Each field is folded in as h = (h * 1000003) ^ fieldHash, in FIELDS order, with 0 for a
        // null optional field, and int overflow simply wraps. The first step gives 1 * 1000003 =
        // 1000003 before typename's hash is mixed in.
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

    public static final class GuestNodeMapper implements com.apollographql.apollo.api.ResponseFieldMapper<GuestNode> {
      @Override
      public GuestNode map(com.apollographql.apollo.api.ResponseReader reader) {
        // If __typename, id, device_id or user_id is null in the response, the Utils.checkNotNull
        // call in the GuestNode constructor fails at the end of map(); password and userdata may
        // be null.
        final String __typename = reader.readString(FIELDS[0]);
        // id is read as a custom type.
        final String id = reader.readCustomType((com.apollographql.apollo.api.ResponseField.CustomTypeField) FIELDS[1]);
        final String deviceId = reader.readString(FIELDS[2]);
        final String userId = reader.readString(FIELDS[3]);
        final String password = reader.readString(FIELDS[4]);
        final String userdata = reader.readString(FIELDS[5]);
        return new GuestNode(__typename, id, deviceId, userId, password, userdata);
      }
    }
  }
}
