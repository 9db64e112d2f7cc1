/*
 * Defines the RequestGDPRMail GraphQL mutation for Apollo: it sends a project id and an email,
 * both required, and reads back an object of type name, key and expiry time. Callers build it
 * through the constructor or the Builder; both reject null arguments and store them in Variables.
 * The client sends queryDocument with the values that Variables exposes through valueMap or
 * marshaller, then passes the response reader to responseFieldMapper, which runs DataMapper and,
 * for the nested object, RequestGdprMailMapper. Each result class lazily caches its toString text
 * and hash code, which is possible because every field it holds is final.
 */
package io.lorrerel.common;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RequestGdprMailMutation implements com.apollographql.apollo.api.Mutation<RequestGdprMailMutation.Data, RequestGdprMailMutation.Data, RequestGdprMailMutation.Variables> {
  /**
   * The name returned here matches the operation name written in queryDocument.
   */
  public static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "RequestGDPRMail";
    }
  };

  /**
   * Set once in the constructor and handed out unchanged by variables().
   */
  private final RequestGdprMailMutation.Variables variables;

  public RequestGdprMailMutation(String projectId, String email) {
    // Both checks run before Variables is built, so neither value of a mutation made here is null,
    // in line with the two String! types in the document.
    com.apollographql.apollo.api.internal.Utils.checkNotNull(projectId, "projectId == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(email, "email == null");
    variables = new RequestGdprMailMutation.Variables(projectId, email);
  }

  @Override
  public String queryDocument() {
    // The three selected fields are the ones RequestGdprMail's $responseFields list, in the same
    // order.
    return "mutation RequestGDPRMail($projectId: String!, $email: String!) {\n"
        + "  requestGDPRMail(input: {projectId: $projectId, email: $email}) {\n"
        + "    __typename\n"
        + "    key\n"
        + "    expiredAt\n"
        + "  }\n"
        + "}";
  }

  @Override
  public String operationId() {
    // Returned unchanged; nothing in this class derives it from queryDocument, so the two are not
    // checked against each other.
    return "1c5daf6cac4129c98f37a8a391affe09f535a086378fe20df8555c574a86634e";
  }

  @Override
  public RequestGdprMailMutation.Data wrapData(RequestGdprMailMutation.Data data) {
    return data;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<RequestGdprMailMutation.Data> responseFieldMapper() {
    return new RequestGdprMailMutation.Data.DataMapper();
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public RequestGdprMailMutation.Variables variables() {
    return variables;
  }

  /**
   * Builder fields start null, so build() throws if either setter was not called.
   */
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

    public RequestGdprMailMutation build() {
      // These checks repeat the constructor's, so a missing value is reported by build() before
      // construction starts.
      com.apollographql.apollo.api.internal.Utils.checkNotNull(projectId, "projectId == null");
      com.apollographql.apollo.api.internal.Utils.checkNotNull(email, "email == null");
      return new RequestGdprMailMutation(projectId, email);
    }
  }

  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    private final String projectId;

    private final String email;

    /**
     * LinkedHashMap keeps insertion order, projectId then email; transient leaves it out of Java
     * serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String projectId, String email) {
      this.projectId = projectId;
      this.email = email;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("email", email);
    }

    @Override
    public Map<String, Object> valueMap() {
      // An unmodifiable view, so callers can read the values but not change what gets sent.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws IOException {
          // Writes the same two values under the same names as valueMap, in the same order.
          writer.writeString("projectId", projectId);
          writer.writeString("email", email);
        }
      };
    }
  }

  public static class Data implements com.apollographql.apollo.api.Operation.Data {
    /**
     * Describes one object field, requestGDPRMail, whose input argument holds two entries of kind
     * Variable, filled by name from projectId and email. The true marks the field as optional, so
     * Data may hold a null requestGDPRMail.
     */
    static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
      com.apollographql.apollo.api.ResponseField.forObject("requestGDPRMail", "requestGDPRMail", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1)
      .put("input", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2).put("projectId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable")
      .put("variableName", "projectId")
      .build())
      .put("email", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2).put("kind", "Variable")
        .put("variableName", "email")
        .build())
      .build())
      .build(), true, Collections.emptyList())
    };

    final RequestGdprMail requestGDPRMail;

    /**
     * Cache fields are volatile so a value one thread writes is visible to others; two threads may
     * both compute it, but they get the same result because the fields it is built from are final.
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
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A null requestGDPRMail is written as a null object instead of calling its marshaller.
          writer.writeObject($responseFields[0], requestGDPRMail != null ? requestGDPRMail.marshaller() : null);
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
        // Two Data objects are equal when both hold null or their RequestGdprMail values are
        // equal.
        return ((this.requestGDPRMail == null) ? (that.requestGDPRMail == null) : this.requestGDPRMail.equals(that.requestGDPRMail));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // A separate flag is needed because 0 can be a real hash value. With a null field, h goes 1
      // to 1000003, then XOR 0 leaves 1000003.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (requestGDPRMail == null) ? 0 : requestGDPRMail.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class DataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
      /**
       * A single nested mapper is kept for every map call.
       */
      final RequestGdprMail.RequestGdprMailMapper requestGDPRMailMapper = new RequestGdprMail.RequestGdprMailMapper();

      @Override
      public Data map(com.apollographql.apollo.api.ResponseReader reader) {
        // The nested object is read through the field description above and built by
        // RequestGdprMailMapper.
        final RequestGdprMail requestGDPRMail = reader.readObject($responseFields[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<RequestGdprMail>() {
          @Override
          public RequestGdprMail read(com.apollographql.apollo.api.ResponseReader reader) {
            return requestGDPRMailMapper.map(reader);
          }
        });
        return new Data(requestGDPRMail);
      }
    }
  }

  public static class RequestGdprMail {
    /**
     * __typename is declared non-optional (false), while key and expiredAt are optional (true) and
     * may come back null.
     */
    static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("key", "key", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("expiredAt", "expiredAt", null, true, Collections.emptyList())
    };

    final String __typename;

    final String key;

    final String expiredAt;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public RequestGdprMail(String __typename, String key,
        String expiredAt) {
      // Only __typename is checked, so a response lacking it fails here while a missing key or
      // expiredAt is stored as null.
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.key = key;
      this.expiredAt = expiredAt;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], key);
          writer.writeString($responseFields[2], expiredAt);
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
        // __typename is compared directly because the constructor guarantees it is not null; the
        // other two fields use null-aware comparisons.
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
        // Each field is folded in by multiplying by 1000003 and then XORing with its hash, with 0
        // standing in for a null key or expiredAt.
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

    public static final class RequestGdprMailMapper implements com.apollographql.apollo.api.ResponseFieldMapper<RequestGdprMail> {
      @Override
      public RequestGdprMail map(com.apollographql.apollo.api.ResponseReader reader) {
        // Values are read in $responseFields order and passed to the constructor, which enforces
        // the __typename rule.
        final String __typename = reader.readString($responseFields[0]);
        final String key = reader.readString($responseFields[1]);
        final String expiredAt = reader.readString($responseFields[2]);
        return new RequestGdprMail(__typename, key, expiredAt);
      }
    }
  }
}
