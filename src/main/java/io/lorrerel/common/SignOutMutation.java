/*
 * Describes a GraphQL signOut mutation for a member in a store, optionally tied to a project, and
 * turns its response into typed objects. projectId is the only optional input and is carried as
 * Input. memberId and storeId are required, and memberId is written as the ID custom type. A
 * response is parsed by Data.Mapper, which calls SignOut.Mapper, which calls Member.Mapper; each
 * mapper keeps its child mapper for reuse, and the response classes are immutable and cache their
 * hash codes and string forms.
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

public final class SignOutMutation implements Mutation<SignOutMutation.Data, SignOutMutation.Data, SignOutMutation.Variables> {
  public static final String OPERATION_ID = "5ec12eb1ec18269834fa1369230892637393dd951c1a8f97ac04e0e98e59520f";

  /**
   * The variable types decide the Java types. projectId is nullable and held as Input<String>,
   * memberId is ID! and storeId is String!, and both are plain Strings that are checked for null.
   */
  public static final String QUERY_DOCUMENT = "mutation signOut($projectId: String, $memberId: ID!, $storeId: String!) {\n"
      + "  signOut(input: {projectId: $projectId, memberId: $memberId, storeId: $storeId}) {\n"
      + "    __typename\n"
      + "    member {\n"
      + "      __typename\n"
      + "      id\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * The name is lower-case to match the operation name written in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "signOut";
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
   * Takes the projectId wrapper directly and rejects null for all three arguments, so an omitted
   * projectId must be passed as Input.absent().
   */
  public SignOutMutation(Input<String> projectId, String memberId,
      String storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(memberId, "memberId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    variables = new Variables(projectId, memberId, storeId);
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
  public Data wrapData(Data data) {
    return data;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Starts absent, so projectId is left out of the request when the builder never sets it.
     */
    private Input<String> projectId = Input.absent();

    private String memberId;

    private String storeId;

    Builder() {
    }

    public Builder projectId(String projectId) {
      // A null argument still yields a defined Input, so it sends an explicit null for projectId
      // instead of omitting it.
      this.projectId = Input.fromNullable(projectId);
      return this;
    }

    public Builder memberId(String memberId) {
      this.memberId = memberId;
      return this;
    }

    public Builder storeId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    /**
     * projectId is not checked here, because its absent() default already keeps it non-null.
     */
    public SignOutMutation build() {
      Utils.checkNotNull(memberId, "memberId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new SignOutMutation(projectId, memberId, storeId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<String> projectId;

    private final String memberId;

    private final String storeId;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<String> projectId, String memberId,
        String storeId) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.storeId = storeId;
      // Only a defined projectId is added. For example, with projectId absent the map holds two
      // entries, memberId then storeId.
      if (projectId.defined) {
        this.valueMap.put("projectId", projectId.value);
      }
      this.valueMap.put("memberId", memberId);
      this.valueMap.put("storeId", storeId);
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
          if (projectId.defined) {
            writer.writeString("projectId", projectId.value);
          }
          // memberId goes through writeCustom with CustomType.ID, matching its ID! type in the
          // query, while storeId and projectId are written as plain strings. valueMap() holds the
          // same raw String for memberId.
          writer.writeCustom("memberId", CustomType.ID, memberId);
          writer.writeString("storeId", storeId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The argument map repeats the three input fields by variable name. The true flag marks
     * signOut as nullable, so a Data may hold a null signOut.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("signOut", "signOut", new UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new UnmodifiableMapBuilder<String, Object>(3)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("memberId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "memberId")
          .build())
          .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "storeId")
          .build())
        .build())
      .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final SignOut signOut;

    /**
     * Cached lazily from final fields, so a race between threads can only compute the same value
     * twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(SignOut signOut) {
      this.signOut = signOut;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null signOut is written as a JSON null instead of calling a child marshaller.
          writer.writeObject(FIELDS[0], signOut != null ? signOut.marshaller() : null);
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
        return ((this.signOut == null) ? (that.signOut == null) : this.signOut.equals(that.signOut));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // With signOut null, h = 1 * 1000003 = 1000003, which is cached unchanged. The hash is
        // stored before the flag is set.
        h ^= (signOut == null) ? 0 : signOut.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "signOut=" + signOut
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final SignOut.Mapper signOutFieldMapper = new SignOut.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // When the response has null for signOut, the result is null; the nullable FIELDS[0]
        // allows this.
        final SignOut signOut = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<SignOut>() {
          @Override
          public SignOut read(ResponseReader reader) {
            return signOutFieldMapper.map(reader);
          }
        });
        return new Data(signOut);
      }
    }
  }

  public static class SignOut {
    /**
     * The marshaller and the Mapper read FIELDS by index: 0 is the required __typename and 1 is
     * the nullable member.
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

    public SignOut(String typename, Member member) {
      // A missing __typename makes checkNotNull throw, while a null member is kept as it is.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.member = member;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes __typename and then member, in FIELDS order; a null member is written as a JSON
          // null.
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
      if (o instanceof SignOut) {
        SignOut that = (SignOut) o;
        return this.typename.equals(that.typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        // h = ((1 * 1000003) ^ typename.hashCode()) * 1000003 ^ memberHash, where memberHash is 0
        // for a null member.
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
        $toString = "SignOut{"
          + "__typename=" + typename + ", "
          + "member=" + member
          + "}";
      }
      return $toString;
    }

    public static final class Mapper implements ResponseFieldMapper<SignOut> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      @Override
      public SignOut map(ResponseReader reader) {
        // Reads __typename before member, matching the index order of FIELDS.
        final String __typename = reader.readString(FIELDS[0]);
        final Member member = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new SignOut(__typename, member);
      }
    }
  }

  public static class Member {
    /**
     * id is declared with CustomType.ID, so it is read and written through the custom-type calls
     * and held as a String.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;

    final String memberId;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Member(String typename, String memberId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both values are required, so a response without id fails here instead of producing a
      // partial Member.
      this.memberId = Utils.checkNotNull(memberId, "id == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The cast holds because FIELDS[1] was created by forCustomType.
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
        // Uses the same cast as the marshaller and reads the custom-typed id back as a String.
        final String memberId = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Member(__typename, memberId);
      }
    }
  }
}
