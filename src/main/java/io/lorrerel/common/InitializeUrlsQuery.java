/*
 * Describes one GraphQL query for the Apollo client: given a project id, it asks for three URL
 * fields of initializeUrls. The projectId is checked for null and stored in
 * InitializeUrlsVariables, which exposes it both as a value map and through an input marshaller.
 * InitializeUrlsDataMapper reads the response and hands the nested object to
 * InitializeUrlsItemMapper. Both mappers read fields by index from their static FIELDS arrays, and
 * the matching marshallers write the same fields back in the same order. The data and item objects
 * are immutable and cache their string and hash values.
 */
package io.lorrerel.common;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GraphQL query for the project's terms, privacy and refund URLs.
 */
public final class InitializeUrlsQuery implements com.apollographql.apollo.api.Query<InitializeUrlsQuery.InitializeUrlsData, InitializeUrlsQuery.InitializeUrlsData, InitializeUrlsQuery.InitializeUrlsVariables> {
  /**
   * Returned as it is by operationId(), as an identifier for this operation separate from the
   * query text.
   */
  public static final String OPERATION_ID = "94b7311e10c2761140901df2d9ee346719c8fed82085e4b888539a236384d28d";

  /**
   * The selected fields must line up with InitializeUrlsItem.FIELDS, because the mapper reads them
   * by name and by position.
   */
  public static final String QUERY_DOCUMENT = "query InitializeUrls($projectId: String!) {\n"
      + "  initializeUrls(projectId: $projectId) {\n"
      + "    __typename\n"
      + "    cs_term\n"
      + "    cs_privacy\n"
      + "    cs_refund\n"
      + "  }\n"
      + "}";

  public static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override
    public String name() {
      return "InitializeUrls";
    }
  };

  private final InitializeUrlsVariables variables;

  public InitializeUrlsQuery(String projectId) {
    // A null project id fails here, before any variables object is created.
    com.apollographql.apollo.api.internal.Utils.checkNotNull(projectId, "projectId == null");
    variables = new InitializeUrlsVariables(projectId);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public InitializeUrlsData wrapData(InitializeUrlsData data) {
    return data;
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public InitializeUrlsVariables variables() {
    return variables;
  }

  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<InitializeUrlsData> responseFieldMapper() {
    // Each call creates a new mapper; it holds only a nested mapper and no parsed state.
    return new InitializeUrlsData.InitializeUrlsDataMapper();
  }

  public static InitializeUrlsBuilder builder() {
    return new InitializeUrlsBuilder();
  }

  /**
   * Collects projectId step by step. build repeats the null check because the setter accepts null.
   */
  public static final class InitializeUrlsBuilder {
    private String projectId;

    InitializeUrlsBuilder() {
    }

    public InitializeUrlsBuilder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public InitializeUrlsQuery build() {
      com.apollographql.apollo.api.internal.Utils.checkNotNull(projectId, "projectId == null");
      return new InitializeUrlsQuery(projectId);
    }
  }

  public static class InitializeUrlsData implements com.apollographql.apollo.api.Operation.Data {
    /**
     * Declares the single top-level field and binds its projectId argument to the query variable
     * of that name rather than to a literal value. The true flag marks the object as optional.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forObject("initializeUrls", "initializeUrls", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1)
        .put("projectId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
          .put("kind", "Variable")
          .put("variableName", "projectId")
          .build()
        ).build(), true, Collections.emptyList())
    };

    final InitializeUrlsItem initializeUrls;

    /**
     * Caches for toString and hashCode; volatile makes a value written by one thread visible to
     * others.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public InitializeUrlsData(InitializeUrlsItem initializeUrls) {
      this.initializeUrls = initializeUrls;
    }

    public InitializeUrlsItem getData() {
      return this.initializeUrls;
    }

    @SuppressWarnings("unchecked")
    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A null initializeUrls is written as null instead of calling its marshaller.
          writer.writeObject(FIELDS[0], initializeUrls == null ? null : initializeUrls.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call only. Since the field never changes, a repeat build by another
      // thread yields the same text.
      if ($toString == null) {
        $toString = "Data{"
          + "initializeUrls=" + initializeUrls
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeUrlsData) {
        InitializeUrlsData that = (InitializeUrlsData) o;
        return ((this.initializeUrls == null) ? (that.initializeUrls == null) : this.initializeUrls.equals(that.initializeUrls));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With a null initializeUrls the result is 1 × 1000003 XOR 0 = 1000003. The flag is set
      // after the value, and it prevents recomputing.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (initializeUrls == null) ? 0 : initializeUrls.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class InitializeUrlsDataMapper implements com.apollographql.apollo.api.ResponseFieldMapper<InitializeUrlsData> {
      final InitializeUrlsItem.InitializeUrlsItemMapper initializeUrlsItemMapper = new InitializeUrlsItem.InitializeUrlsItemMapper();

      @Override
      public InitializeUrlsData map(com.apollographql.apollo.api.ResponseReader reader) {
        final InitializeUrlsItem initializeUrls = reader.<InitializeUrlsItem>readObject(FIELDS[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<InitializeUrlsItem>() {
          @Override
          public InitializeUrlsItem read(com.apollographql.apollo.api.ResponseReader reader) {
            // The nested object is parsed by the item mapper that is created once per data mapper.
            return initializeUrlsItemMapper.map(reader);
          }
        });
        return new InitializeUrlsData(initializeUrls);
      }
    }
  }

  public static class InitializeUrlsItem {
    /**
     * Index order here is the order in which the marshaller writes and the mapper reads.
     * __typename is the only non-nullable field.
     */
    static final com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("cs_term", "cs_term", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("cs_privacy", "cs_privacy", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("cs_refund", "cs_refund", null, true, Collections.emptyList())
    };

    final String __typename;

    final String cs_term;

    final String cs_privacy;

    final String cs_refund;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public InitializeUrlsItem(String __typename, String cs_term,
        String cs_privacy, String cs_refund) {
      // __typename is required, so equals and hashCode can call its methods without a null check.
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.cs_term = cs_term;
      this.cs_privacy = cs_privacy;
      this.cs_refund = cs_refund;
    }

    /**
     * cs_term is exposed as the terms URL, and cs_privacy and cs_refund are exposed the same way
     * below; each may be null.
     */
    public String getTermsUrl() {
      return this.cs_term;
    }

    public String getPrivacyUrl() {
      return this.cs_privacy;
    }

    public String getRefundUrl() {
      return this.cs_refund;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString(FIELDS[0], __typename);
          writer.writeString(FIELDS[1], cs_term);
          writer.writeString(FIELDS[2], cs_privacy);
          writer.writeString(FIELDS[3], cs_refund);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InitializeUrls{"
          + "__typename=" + __typename + ", "
          + "cs_term=" + cs_term + ", "
          + "cs_privacy=" + cs_privacy + ", "
          + "cs_refund=" + cs_refund
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeUrlsItem) {
        InitializeUrlsItem that = (InitializeUrlsItem) o;
        // Fields are compared in pairs, and two nulls count as equal for each of the three URL
        // fields.
        return this.__typename.equals(that.__typename)
         && ((this.cs_term == null) ? (that.cs_term == null) : this.cs_term.equals(that.cs_term))
         && ((this.cs_privacy == null) ? (that.cs_privacy == null) : this.cs_privacy.equals(that.cs_privacy))
         && ((this.cs_refund == null) ? (that.cs_refund == null) : this.cs_refund.equals(that.cs_refund));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each step multiplies by 1000003 and XORs in the next field's hash, so the field order
        // changes the result. A null URL contributes 0.
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (cs_term == null) ? 0 : cs_term.hashCode();
        h *= 1000003;
        h ^= (cs_privacy == null) ? 0 : cs_privacy.hashCode();
        h *= 1000003;
        h ^= (cs_refund == null) ? 0 : cs_refund.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class InitializeUrlsItemMapper implements com.apollographql.apollo.api.ResponseFieldMapper<InitializeUrlsItem> {
      @Override
      public InitializeUrlsItem map(com.apollographql.apollo.api.ResponseReader reader) {
        // Reads by FIELDS index, so reordering the array changes which value lands in which field.
        final String __typename = reader.readString(FIELDS[0]);
        final String cs_term = reader.readString(FIELDS[1]);
        final String cs_privacy = reader.readString(FIELDS[2]);
        final String cs_refund = reader.readString(FIELDS[3]);
        return new InitializeUrlsItem(__typename, cs_term, cs_privacy, cs_refund);
      }
    }
  }

  public static final class InitializeUrlsVariables extends com.apollographql.apollo.api.Operation.Variables {
    private final String projectId;

    /**
     * transient excludes the map from Java serialization, and LinkedHashMap keeps insertion order
     * for valueMap.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    InitializeUrlsVariables(String projectId) {
      this.projectId = projectId;
      // The map mirrors the field, so valueMap and the marshaller report the same value.
      this.valueMap.put("projectId", projectId);
    }

    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the variables cannot be changed after construction.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
