/*
 * Describes one GraphQL query for the Apollo client: the query text, its single projectId
 * variable, and how the gdpr object in the response becomes objects and is written back. The
 * client takes the variables from variables(), sends QUERY_DOCUMENT or OPERATION_ID, and passes
 * the response to the mapper from responseFieldMapper(). That mapper builds an Info that holds a
 * Gdpr. The names in the FIELDS arrays of Info and Gdpr must match the selections in
 * QUERY_DOCUMENT, because the reader looks up values by those names. Each marshaller writes its
 * fields in the same order that its Mapper reads them.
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
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The project's GDPR settings: the agreement round, the consent page url and the category ids.
 */
public final class GdprData implements Query<GdprData.Info, GdprData.Info, GdprData.Variables> {
  /**
   * Returned unchanged by operationId() for every instance of this query.
   */
  public static final String OPERATION_ID = "b7979a9d6ebe19fb034e23cb554a49968d24dad6d4d4739421a47fbb761bbe9b";

  /**
   * Query text sent to the server. Each selection here has an entry in Gdpr.FIELDS, and the gdpr
   * field with its projectId argument matches Info.FIELDS, so a change here needs a matching
   * change there.
   */
  public static final String QUERY_DOCUMENT = "query Gdpr($projectId: String!) {\n"
      + "  gdpr(projectId: $projectId) {\n"
      + "    __typename\n"
      + "    round\n"
      + "    url\n"
      + "    categoryIds\n"
      + "  }\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Gdpr";
    }
  };

  private final Variables variables;

  /**
   * Utils.checkNotNull throws NullPointerException when projectId is null, so the query can't be
   * built without its variable. An empty string passes the check.
   */
  public GdprData(String projectId) {
    Utils.checkNotNull(projectId, "projectId == null");
    variables = new Variables(projectId);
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
  public Info wrapData(Info data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Info> responseFieldMapper() {
    return new Info.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * A fluent alternative to the constructor. If projectId is set more than once, the last value
   * wins. build() rejects a builder whose projectId was never set or was set to null.
   */
  public static final class Builder {
    private String projectId;

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public GdprData build() {
      Utils.checkNotNull(projectId, "projectId == null");
      return new GdprData(projectId);
    }
  }

  /**
   * Holds projectId in two forms: as a field that marshaller() writes into the request, and in
   * valueMap for callers that read variables as a map. Both are filled in the constructor and
   * don't change afterwards.
   */
  public static final class Variables extends Operation.Variables {
    private final String projectId;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String projectId) {
      this.projectId = projectId;
      this.valueMap.put("projectId", projectId);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view, so callers can't add or remove variables. A put through the view
      // throws UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The key must equal the variable name $projectId in QUERY_DOCUMENT, or the server won't
          // receive the variable.
          writer.writeString("projectId", projectId);
        }
      };
    }
  }

  /**
   * Root of the response data. It holds the gdpr object, which is null when the server returns
   * none.
   */
  public static class Info implements Operation.Data {
    /**
     * The argument map tells Apollo to fill the projectId argument from the operation variable of
     * the same name. The true marks gdpr as nullable.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("gdpr", "gdpr", new UnmodifiableMapBuilder<String, Object>(1)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final Gdpr gdpr;

    public Info(Gdpr gdpr) {
      this.gdpr = gdpr;
    }

    public Gdpr getData() {
      return this.gdpr;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], gdpr != null ? gdpr.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Info> {
      final Gdpr.Mapper gdprFieldMapper = new Gdpr.Mapper();

      @Override
      public Info map(ResponseReader reader) {
        // The nested reader runs only when the response holds a gdpr object. Otherwise gdpr stays
        // null and an Info is still built.
        final Gdpr gdpr = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Gdpr>() {
          @Override
          public Gdpr read(ResponseReader reader) {
            return gdprFieldMapper.map(reader);
          }
        });
        return new Info(gdpr);
      }
    }
  }

  public static class Gdpr {
    /**
     * Only __typename is marked non-null (false). round, url and categoryIds may be null in the
     * response.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("round", "round", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("categoryIds", "categoryIds", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final Integer round;
    final String url;
    final List<String> categoryIds;

    public Gdpr(String typename, Integer round, String url, List<String> categoryIds) {
      // A response without __typename fails here with NullPointerException, which stops mapping of
      // the whole response.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.round = round;
      this.url = url;
      this.categoryIds = categoryIds;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], round);
          writer.writeString(FIELDS[2], url);
          // Each item of categoryIds is cast to String. A list holding anything else fails here
          // with ClassCastException.
          writer.writeList(FIELDS[3], categoryIds, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeString((String) item);
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Gdpr> {
      @Override
      public Gdpr map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Integer round = reader.readInt(FIELDS[1]);
        final String url = reader.readString(FIELDS[2]);
        // Each element is read as a plain string. categoryIds is null when the response has no
        // list.
        final List<String> categoryIds = reader.readList(FIELDS[3], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        return new Gdpr(__typename, round, url, categoryIds);
      }
    }
  }
}
