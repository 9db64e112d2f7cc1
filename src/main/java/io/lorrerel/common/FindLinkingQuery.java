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
 * Looks up the linking of an outside user id with a provider; linking is null when there is none.
 */
public final class FindLinkingQuery implements Query<FindLinkingQuery.Data, FindLinkingQuery.Data, FindLinkingQuery.Variables> {
  public static final String OPERATION_ID = "edef531bd998ea684d9d5065f4363d5b9b081d664319a1fde0ef088e91b4cd39";

  public static final String QUERY_DOCUMENT = "query FindLinking($projectId: String!, $userId: String!, $provider: String!) {\n"
      + "  linking(projectId: $projectId, userId: $userId, provider: $provider) {\n"
      + "    __typename\n"
      + "    member {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}";

  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "FindLinking";
    }
  };

  private final Variables variables;

  public FindLinkingQuery(String projectId, String userId, String provider) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(userId, "userId == null");
    Utils.checkNotNull(provider, "provider == null");
    variables = new Variables(projectId, userId, provider);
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

  public static final class Builder {
    private String projectId;
    private String userId;
    private String provider;

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public Builder provider(String provider) {
      this.provider = provider;
      return this;
    }

    public FindLinkingQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(userId, "userId == null");
      Utils.checkNotNull(provider, "provider == null");
      return new FindLinkingQuery(projectId, userId, provider);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String projectId;
    private final String userId;
    private final String provider;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String projectId, String userId, String provider) {
      this.projectId = projectId;
      this.userId = userId;
      this.provider = provider;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("userId", userId);
      this.valueMap.put("provider", provider);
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
          writer.writeString("userId", userId);
          writer.writeString("provider", provider);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("linking", "linking", new UnmodifiableMapBuilder<String, Object>(3)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("userId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "userId")
          .build())
          .put("provider", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "provider")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final Linking linking;

    public Data(Linking linking) {
      this.linking = linking;
    }

    public Linking getLinking() {
      return this.linking;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], linking != null ? linking.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Linking.Mapper linkingFieldMapper = new Linking.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final Linking linking = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Linking>() {
          @Override
          public Linking read(ResponseReader reader) {
            return linkingFieldMapper.map(reader);
          }
        });
        return new Data(linking);
      }
    }
  }

  public static class Linking {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final Member member;

    public Linking(String typename, Member member) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.member = member;
    }

    public Member getMember() {
      return this.member;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], member != null ? member.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Linking> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      @Override
      public Linking map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Member member = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new Linking(__typename, member);
      }
    }
  }

  public static class Member {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String id;

    public Member(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String getId() {
      return this.id;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Member> {
      @Override
      public Member map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Member(__typename, id);
      }
    }
  }
}
