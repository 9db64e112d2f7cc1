/*
 * Builds and parses the GraphQL getNcpSignature query for the Apollo client, sending projectId,
 * method and url and reading back signature, accesskey and timestamp. Builder checks that all
 * three inputs are set and hands them to the constructor. The constructor stores them in
 * GetNcpSignatureVariables for valueMap() and marshaller(). On the reply, responseFieldMapper()
 * returns GetNcpSignatureDataMapper, which delegates the nested object to NcpSignatureMapper,
 * producing an immutable Data wrapping an NcpSignature. Both result classes compute toString and
 * hashCode once, on first use, and expose getters.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.Query;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GetNcpSignatureQuery implements Query<GetNcpSignatureQuery.Data, GetNcpSignatureQuery.Data, GetNcpSignatureQuery.GetNcpSignatureVariables> {
  /**
   * Matches the operation name in queryDocument(); a single shared instance is returned by name().
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "getNcpSignature";
    }
  };

  private final GetNcpSignatureQuery.GetNcpSignatureVariables variables;

  public GetNcpSignatureQuery(String projectId, String method,
      String url) {
    // All three inputs are required here, so unlike an optional Input they are always sent.
    com.apollographql.apollo.api.internal.Utils.checkNotNull(projectId, "projectId == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(method, "method == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(url, "url == null");
    variables = new GetNcpSignatureQuery.GetNcpSignatureVariables(projectId, method, url);
  }

  public static GetNcpSignatureQuery.Builder newBuilder() {
    return new GetNcpSignatureQuery.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // A fixed identifier string for this exact document, returned unchanged.
    return "4150178769480d30f7fc876a86d0ca09bc02f7c9cc3bc7fbd7fe6e4aa621a2c6";
  }

  @Override
  public String queryDocument() {
    // All three arguments are non-null Strings and are passed straight to getNcpSignature, not
    // wrapped in an input object. Apart from __typename, each selected field is a nullable String.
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
  public GetNcpSignatureQuery.Data wrapData(
      GetNcpSignatureQuery.Data data) {
    // Both result type parameters are Data, so data is returned unchanged.
    return data;
  }

  @Override
  public ResponseFieldMapper<GetNcpSignatureQuery.Data> responseFieldMapper() {
    // The mapper chain starts here: the Data mapper reads the root field and hands its object to
    // NcpSignatureMapper.
    return new GetNcpSignatureQuery.Data.GetNcpSignatureDataMapper();
  }

  @Override
  public GetNcpSignatureQuery.GetNcpSignatureVariables variables() {
    return variables;
  }

  /**
   * Immutable holder of the three inputs; valueMap() and marshaller() expose the same values in
   * the same order.
   */
  public static final class GetNcpSignatureVariables extends Operation.Variables {
    private final String projectId;

    private final String method;

    private final String url;

    /**
     * Filled once in the constructor in the order projectId, method, url; valueMap() hands out a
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
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Every value is written as a plain String with no presence check, because none of the
          // three can be null once constructed.
          writer.writeString("projectId", projectId);
          writer.writeString("method", method);
          writer.writeString("url", url);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers cannot change the variables map.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The root field takes three arguments, and each one refers to the operation variable of the
     * same name. The flag true marks getNcpSignature as optional, so Data can hold null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("getNcpSignature", "getNcpSignature", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(3)
        .put("projectId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
        .build())
        .put("method", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "method")
        .build())
        .put("url", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
          .put("kind", "Variable")
          .put("variableName", "url")
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * Null when the response carries no result object; marshaller, equals and hashCode handle
     * that.
     */
    final GetNcpSignatureQuery.NcpSignature ncpSignature;

    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeComputed;

    public Data(GetNcpSignatureQuery.NcpSignature ncpSignature) {
      this.ncpSignature = ncpSignature;
    }

    /**
     * Callers must check for null before reading signature values.
     */
    public GetNcpSignatureQuery.NcpSignature getNcpSignature() {
      return this.ncpSignature;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null result is written as a null object rather than calling its marshaller.
          writer.writeObject(FIELDS[0], ncpSignature != null ? ncpSignature.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        // Computed on the first call; it embeds NcpSignature.toString, so all four returned values
        // appear in the text.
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
      if (o instanceof GetNcpSignatureQuery.Data) {
        GetNcpSignatureQuery.Data that = (GetNcpSignatureQuery.Data) o;
        // Two Data objects are equal when both results are null or the results are equal.
        return ((this.ncpSignature == null) ? (that.ncpSignature == null) : this.ncpSignature.equals(that.ncpSignature));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // With a null result the hash is 1 * 1000003 ^ 0 = 1000003; otherwise the result's hash is
        // XORed into 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (ncpSignature == null) ? 0 : ncpSignature.hashCode();
        memoizedHashCode = h;
        hashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    public static final class GetNcpSignatureDataMapper implements ResponseFieldMapper<GetNcpSignatureQuery.Data> {
      /**
       * Created once per Data mapper and reused for the nested object.
       */
      final GetNcpSignatureQuery.NcpSignature.NcpSignatureMapper ncpSignatureMapper = new GetNcpSignatureQuery.NcpSignature.NcpSignatureMapper();

      @Override
      public GetNcpSignatureQuery.Data map(ResponseReader reader) {
        // FIELDS[0] is optional, so the object read here may be null, and it is wrapped as is.
        final GetNcpSignatureQuery.NcpSignature ncpSignature = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<GetNcpSignatureQuery.NcpSignature>() {
          @Override
          public GetNcpSignatureQuery.NcpSignature read(ResponseReader reader) {
            return ncpSignatureMapper.map(reader);
          }
        });
        return new GetNcpSignatureQuery.Data(ncpSignature);
      }
    }
  }

  public static class NcpSignature {
    /**
     * Only __typename is non-optional. The indices 0 to 3 are relied on by marshaller() and by
     * NcpSignatureMapper, so the order must not change.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forString("signature", "signature", null, true, Collections.emptyList()),
      ResponseField.forString("accesskey", "accesskey", null, true, Collections.emptyList()),
      ResponseField.forString("timestamp", "timestamp", null, true, Collections.emptyList())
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
      // A response without __typename fails here, while any of the other three may be null.
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.signature = signature;
      this.accesskey = accesskey;
      this.timestamp = timestamp;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes in the same index order that the mapper reads.
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], signature);
          writer.writeString(FIELDS[2], accesskey);
          writer.writeString(FIELDS[3], timestamp);
        }
      };
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        // Built once, then reused on later calls.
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
     * timestamp as given; only typename goes through com.apollographql.apollo.api.internal.Utils.checkNotNull.
     */
    public String getSignature() {
      return signature;
    }

    public String getAccessKey() {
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
        // typename is non-null by construction and compared directly; the other three are compared
        // null-safely.
        return this.typename.equals(that.typename)
         && ((this.signature == null) ? (that.signature == null) : this.signature.equals(that.signature))
         && ((this.accesskey == null) ? (that.accesskey == null) : this.accesskey.equals(that.accesskey))
         && ((this.timestamp == null) ? (that.timestamp == null) : this.timestamp.equals(that.timestamp));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Four rounds of multiply-by-1000003 then XOR, one per field in FIELDS order, wrapping on
        // int overflow; a null field contributes 0.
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

    public static final class NcpSignatureMapper implements ResponseFieldMapper<GetNcpSignatureQuery.NcpSignature> {
      @Override
      public GetNcpSignatureQuery.NcpSignature map(ResponseReader reader) {
        // Reads each field by its FIELDS index, and the constructor then rejects a null
        // __typename.
        final String __typename = reader.readString(FIELDS[0]);
        final String signature = reader.readString(FIELDS[1]);
        final String accesskey = reader.readString(FIELDS[2]);
        final String timestamp = reader.readString(FIELDS[3]);
        return new GetNcpSignatureQuery.NcpSignature(__typename, signature, accesskey, timestamp);
      }
    }
  }

  /**
   * All three fields start null and have no defaults, so each setter must be called before
   * build().
   */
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

    public GetNcpSignatureQuery build() {
      // Fails as soon as any of the three is unset, before the constructor repeats the same
      // checks.
      com.apollographql.apollo.api.internal.Utils.checkNotNull(projectId, "projectId == null");
      com.apollographql.apollo.api.internal.Utils.checkNotNull(method, "method == null");
      com.apollographql.apollo.api.internal.Utils.checkNotNull(url, "url == null");
      return new GetNcpSignatureQuery(projectId, method, url);
    }
  }
}
