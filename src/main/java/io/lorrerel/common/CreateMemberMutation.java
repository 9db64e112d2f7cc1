/*
 * Describes a single GraphQL mutation that creates a member for a project and store, and turns its
 * JSON response into typed objects through the Apollo runtime. A caller builds it with Builder or
 * the constructor. Its Variables object then supplies both a map and a marshaller, and the two
 * write the same fields under the same defined-checks. When a response arrives, Data.Mapper reads
 * createMember by delegating to CreateMember.Mapper, which delegates to Member.Mapper, so the
 * chain of mappers follows the nesting of the selection set in QUERY_DOCUMENT. The response
 * classes are immutable and cache their hash codes and string forms.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
import com.apollographql.apollo.api.InputFieldMarshaller;
import com.apollographql.apollo.api.InputFieldWriter;
import com.apollographql.apollo.api.Mutation;
import com.apollographql.apollo.api.Operation;
import com.apollographql.apollo.api.OperationName;
import com.apollographql.apollo.api.ResponseField;
import com.apollographql.apollo.api.ResponseFieldMapper;
import com.apollographql.apollo.api.ResponseFieldMarshaller;
import com.apollographql.apollo.api.ResponseReader;
import com.apollographql.apollo.api.ResponseWriter;
import com.apollographql.apollo.api.internal.UnmodifiableMapBuilder;
import com.apollographql.apollo.api.internal.Utils;
import io.lorrerel.common.CustomType;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CreateMemberMutation implements Mutation<CreateMemberMutation.Data, CreateMemberMutation.Data, CreateMemberMutation.Variables> {
  /**
   * Returned by operationId() next to QUERY_DOCUMENT; both describe the same operation, so keep
   * them consistent whenever the query text changes.
   */
  public static final String OPERATION_ID = "9f0580dd112f0e0ec1cc2e518c999434ba8ea6c046f95d5e82c44158618cb70c";

  /**
   * projectId and storeId are non-null (String!) here, while username and password are nullable.
   * The Java side follows the same split: plain Strings for the first two and Input wrappers for
   * the last two. The __typename selections supply the typename values that the Mapper classes
   * read and require.
   */
  public static final String QUERY_DOCUMENT = "mutation CreateMember($projectId: String!, $storeId: String!, $username: String, $password: String) {\n"
      + "  createMember(input: {projectId: $projectId, storeId: $storeId, username: $username, password: $password}) {\n"
      + "    __typename\n"
      + "    member {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Must match the operation name written inside QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "CreateMember";
    }
  };

  private final Variables variables;

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Rejects null for every argument, including the Input wrappers themselves, so an omitted
   * optional value must be passed as Input.absent() and never as null.
   */
  public CreateMemberMutation(String projectId, String storeId,
      Input<String> username, Input<String> password) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    Utils.checkNotNull(username, "username == null");
    Utils.checkNotNull(password, "password == null");
    variables = new Variables(projectId, storeId, username, password);
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    // Returns a fresh mapper on each call; a mapper holds only its child mappers and keeps no
    // per-response state.
    return new Data.Mapper();
  }

  @Override
  public Data wrapData(Data data) {
    // Data serves as both the raw and the wrapped type, so no conversion is needed.
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private String projectId;

    private String storeId;

    /**
     * Starts absent, which keeps username out of both valueMap and the marshalled input unless the
     * setter is called.
     */
    private Input<String> username = Input.absent();

    private Input<String> password = Input.absent();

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

    public Builder username(String username) {
      // Input.fromNullable marks the value as defined even when it is null, so calling this with
      // null sends an explicit null instead of leaving the field out.
      this.username = Input.fromNullable(username);
      return this;
    }

    public Builder password(String password) {
      this.password = Input.fromNullable(password);
      return this;
    }

    /**
     * A missing projectId or storeId fails here at build time. The optional fields need no check,
     * because their absent() defaults keep them non-null.
     */
    public CreateMemberMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new CreateMemberMutation(projectId, storeId, username, password);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String projectId;

    private final String storeId;

    private final Input<String> username;

    private final Input<String> password;

    /**
     * LinkedHashMap keeps insertion order, so valueMap() iterates projectId, storeId, username,
     * password. Marking it transient leaves it out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String projectId, String storeId, Input<String> username,
        Input<String> password) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.username = username;
      this.password = password;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("storeId", storeId);
      // An absent input is skipped, which omits the variable entirely rather than sending null.
      // For example, with only username set the map holds three entries: projectId, storeId and
      // username.
      if (username.defined) {
        this.valueMap.put("username", username.value);
      }
      if (password.defined) {
        this.valueMap.put("password", password.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view over the internal map, so callers cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Repeats the constructor's fields and defined-checks, so the map and the marshalled input
      // agree. Any new variable has to be added in both places.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeString("storeId", storeId);
          if (username.defined) {
            writer.writeString("username", username.value);
          }
          if (password.defined) {
            writer.writeString("password", password.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map mirrors the four input fields in QUERY_DOCUMENT by variable name. The true
     * flag makes createMember nullable, so getCreateMember() may return null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("createMember", "createMember", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(4)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "storeId")
          .build())
          .put("username", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "username")
          .build())
          .put("password", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "password")
          .build())
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final CreateMember createMember;

    /**
     * These cached values are computed lazily. Every field they depend on is final, so if two
     * threads race, the only effect is that the same value is computed twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(CreateMember createMember) {
      this.createMember = createMember;
    }

    public CreateMember getCreateMember() {
      return this.createMember;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null createMember is written as a JSON null instead of calling a child marshaller.
          writer.writeObject(FIELDS[0], createMember != null ? createMember.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return ((this.createMember == null) ? (that.createMember == null) : this.createMember.equals(that.createMember));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // With createMember null, h = 1 * 1000003 = 1000003, and XOR with 0 leaves 1000003. The hash
      // is stored before the flag is set, so a thread that sees the volatile flag as true also
      // sees the stored hash.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (createMember == null) ? 0 : createMember.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "createMember=" + createMember
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for every response that mapper reads.
       */
      final CreateMember.Mapper createMemberFieldMapper = new CreateMember.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // If the field is null in the response, createMember ends up null; FIELDS[0] is declared
        // nullable, so Data accepts that.
        final CreateMember createMember = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<CreateMember>() {
          @Override
          public CreateMember read(ResponseReader reader) {
            return createMemberFieldMapper.map(reader);
          }
        });
        return new Data(createMember);
      }
    }
  }

  public static class CreateMember {
    /**
     * Order matters: the marshaller and the Mapper address FIELDS[0] as __typename and FIELDS[1]
     * as member. __typename is declared non-null and member nullable.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final Member member;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public CreateMember(String typename, Member member) {
      // A null __typename makes checkNotNull throw here, while a null member is stored as it is.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.member = member;
    }

    /**
     * May return null, so callers must check before reading getId().
     */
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

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof CreateMember) {
        CreateMember that = (CreateMember) o;
        // Equal only when the typenames match and the members are both null or equal.
        return this.typename.equals(that.typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Folds the fields in declaration order: h = ((1 * 1000003) ^ typename.hashCode()) *
        // 1000003 ^ memberHash, with 0 used for a null member.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "CreateMember{"
          + "__typename=" + typename + ", "
          + "member=" + member
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<CreateMember> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      @Override
      public CreateMember map(ResponseReader reader) {
        // __typename is read before member, in the same order as FIELDS.
        final String __typename = reader.readString(FIELDS[0]);
        final Member member = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new CreateMember(__typename, member);
      }
    }
  }

  public static class Member {
    /**
     * id is declared as CustomType.ID, so it travels through readCustomType and writeCustom
     * instead of the plain string calls, and is held here as a String.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    /**
     * Holds the response's id field; getId() and toString() expose it under the name id.
     */
    final String memberId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Member(String typename, String memberId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both values are required, so a response without id fails when the Member is constructed.
      this.memberId = Utils.checkNotNull(memberId, "id == null");
    }

    public String getId() {
      return this.memberId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The cast is needed because FIELDS is typed as ResponseField[]. FIELDS[1] was created
          // by forCustomType, so the cast holds.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], memberId);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Member) {
        Member that = (Member) o;
        return this.typename.equals(that.typename)
         && this.memberId.equals(that.memberId);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= memberId.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Member{"
          + "__typename=" + typename + ", "
          + "id=" + memberId
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<Member> {
      @Override
      public Member map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Uses the same cast as the marshaller, and the custom-typed id comes back as a String.
        final String memberId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Member(__typename, memberId);
      }
    }
  }
}
