/*
 * Describes the SocketInfo GraphQL query for the Apollo client. It has one required projectId
 * variable and a two-level response: Data holds a nullable SocketInfo, which holds a nullable
 * enabled flag. Apollo maps a response through Data.Mapper, which hands the socketInfo object to
 * SocketInfo.Mapper, and marshaller() on each class writes the same tree back. Each class reads
 * and writes fields by index in its FIELDS array, so the order there must match its mapper and
 * marshaller.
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
import java.util.Map;

/**
 * Whether the chat socket is enabled for the project.
 */
public final class SocketInfoQuery implements Query<SocketInfoQuery.Data, SocketInfoQuery.Data, SocketInfoQuery.Variables> {
  /**
   * An opaque identifier that operationId() returns unchanged; nothing here derives it from
   * QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "c2d86eb0c2e3d8b3c648db64b7c27faabd16cb91a20778f2bae1dff9d367e463";

  /**
   * __typename is selected because SocketInfo requires it; enabled is the only data field.
   */
  public static final String QUERY_DOCUMENT = "query SocketInfo($projectId: String!) {\n"
      + "  socketInfo(projectId: $projectId) {\n"
      + "    __typename\n"
      + "    enabled\n"
      + "  }\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "SocketInfo";
    }
  };

  private final Variables variables;

  /**
   * projectId is checked before Variables is built, so the variables never hold null.
   */
  public SocketInfoQuery(String projectId) {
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
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * build() fails with "projectId == null" when projectId() was never called; repeated setter
   * calls keep only the last value.
   */
  public static final class Builder {
    private String projectId;

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public SocketInfoQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      return new SocketInfoQuery(projectId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String projectId;

    /**
     * Insertion-ordered and transient; it holds the same projectId that marshaller() writes, and
     * valueMap() exposes it read-only.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String projectId) {
      this.projectId = projectId;
      this.valueMap.put("projectId", projectId);
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * socketInfo passes projectId as a reference to the query variable and is marked optional, so
     * Data may hold a null socketInfo.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("socketInfo", "socketInfo", new UnmodifiableMapBuilder<String, Object>(1)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final SocketInfo socketInfo;

    public Data(SocketInfo socketInfo) {
      this.socketInfo = socketInfo;
    }

    public SocketInfo getSocketInfo() {
      return this.socketInfo;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null socketInfo is written as null rather than through its marshaller.
          writer.writeObject(FIELDS[0], socketInfo != null ? socketInfo.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SocketInfo.Mapper socketInfoFieldMapper = new SocketInfo.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader delegates to the one socketInfoFieldMapper that this Mapper owns.
        final SocketInfo socketInfo = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SocketInfo>() {
          @Override
          public SocketInfo read(ResponseReader reader) {
            return socketInfoFieldMapper.map(reader);
          }
        });
        return new Data(socketInfo);
      }
    }
  }

  /**
   * enabled is a Boolean that may be null, so it has three states: true, false, and not sent.
   */
  public static class SocketInfo {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("enabled", "enabled", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final Boolean enabled;

    public SocketInfo(String typename, Boolean enabled) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.enabled = enabled;
    }

    /**
     * Callers must null-check before unboxing; for example, if (info.getEnabled()) would throw
     * when the flag is missing.
     */
    public Boolean getEnabled() {
      return this.enabled;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeBoolean(FIELDS[1], enabled);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<SocketInfo> {
      @Override
      public SocketInfo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Read in FIELDS order; a missing __typename makes the constructor throw.
        final Boolean enabled = reader.readBoolean(FIELDS[1]);
        return new SocketInfo(__typename, enabled);
      }
    }
  }
}
