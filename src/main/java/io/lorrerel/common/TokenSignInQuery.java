/*
 * Describes the TokenSignIn GraphQL query to Apollo: it holds three required string variables,
 * returns the fixed query text and name, and supplies the mappers that turn the response into
 * objects. A caller builds it with the constructor or the Builder, Apollo sends QUERY_DOCUMENT
 * with what Variables.marshaller writes, and Data.Mapper reads the response, handing signIn to
 * SignIn.Mapper and its member to Member.Mapper. The marshaller methods walk the same tree back
 * out with the same FIELDS arrays, so each type's reader, writer, array and the query text change
 * together.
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
 * Signs in with a user id given by a third-party SDK and reads back the member id.
 */
public final class TokenSignInQuery implements Query<TokenSignInQuery.Data, TokenSignInQuery.Data, TokenSignInQuery.Variables> {
  /**
   * Returned unchanged by operationId(); nothing in this class computes it or compares it with
   * QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "82b420d92c893b911c99531e2b84d9f0a23e1fb2c12e74639f5837c78bc5d0cd";

  /**
   * The selection must match the FIELDS arrays below: signIn, then member.id, with each object
   * also asking for __typename, which SignIn and Member require to be non-null.
   */
  public static final String QUERY_DOCUMENT = "query TokenSignIn($projectId: String!, $storeId: String!, $userId: String!) {\n"
      + "  signIn(projectId: $projectId, storeId: $storeId, userId: $userId) {\n"
      + "    __typename\n"
      + "    member {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Shared by every instance; name() returns the literal TokenSignIn, the same name the query text
   * declares.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "TokenSignIn";
    }
  };

  private final Variables variables;

  /**
   * A null argument throws NullPointerException with the quoted message before Variables is built,
   * so a query built here never carries a null variable.
   */
  public TokenSignInQuery(String projectId, String storeId, String userId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    Utils.checkNotNull(userId, "userId == null");
    variables = new Variables(projectId, storeId, userId);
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
   * The fields start null and may be set in any order; build() rejects any that are still null
   * with the constructor's messages, and the constructor then checks them again.
   */
  public static final class Builder {
    private String projectId;
    private String storeId;
    private String userId;

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder storeId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    public Builder userId(String userId) {
      this.userId = userId;
      return this;
    }

    public TokenSignInQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      Utils.checkNotNull(userId, "userId == null");
      return new TokenSignInQuery(projectId, storeId, userId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String projectId;
    private final String storeId;
    private final String userId;

    /**
     * Insertion order fixes the order projectId, storeId, userId; transient keeps the map out of
     * Java serialization, and valueMap() hands out a read-only view rather than the map itself.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String projectId, String storeId, String userId) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.userId = userId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("storeId", storeId);
      this.valueMap.put("userId", userId);
    }

    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same three values as valueMap, by name, as string inputs, so a renamed or added
      // variable has to be edited in both places to keep them alike.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeString("storeId", storeId);
          writer.writeString("userId", userId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The signIn arguments hold no literal values: each maps an argument name to kind Variable and
     * the variable to take, so Apollo fills them from Variables; true marks signIn as nullable.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("signIn", "signIn", new UnmodifiableMapBuilder<String, Object>(3)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "storeId")
          .build())
          .put("userId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "userId")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final SignIn signIn;

    public Data(SignIn signIn) {
      this.signIn = signIn;
    }

    public SignIn signIn() {
      return this.signIn;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null signIn is written as a null field instead of calling marshaller() on it.
          writer.writeObject(FIELDS[0], signIn != null ? signIn.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SignIn.Mapper signInFieldMapper = new SignIn.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // Reads signIn through SignIn.Mapper; when the response holds null there the ObjectReader
        // is not called and Data gets a null signIn.
        final SignIn signIn = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SignIn>() {
          @Override
          public SignIn read(ResponseReader reader) {
            return signInFieldMapper.map(reader);
          }
        });
        return new Data(signIn);
      }
    }
  }

  public static class SignIn {
    /**
     * The order here is the order the mapper reads and the marshaller writes; __typename is
     * required and member is nullable.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final Member member;

    public SignIn(String typename, Member member) {
      // checkNotNull returns its argument, so a missing __typename throws NullPointerException
      // here, while a null member is kept as FIELDS allows.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.member = member;
    }

    public Member member() {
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

    public static final class Mapper implements ResponseFieldMapper<SignIn> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      @Override
      public SignIn map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Member member = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new SignIn(__typename, member);
      }
    }
  }

  public static class Member {
    /**
     * Both entries are non-null: __typename as a string and id as a custom scalar tied to
     * CustomType.ID.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String id;

    public Member(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // A response without member.id fails here with NullPointerException instead of producing a
      // Member with a null id.
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public String id() {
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
        // The cast is needed because FIELDS holds the base ResponseField type while readCustomType
        // takes a CustomTypeField.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Member(__typename, id);
      }
    }
  }
}
