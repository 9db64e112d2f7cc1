/*
 * Builds and parses a GraphQL deleteMember mutation for the Apollo client. Callers fill Builder
 * with id, storeId and an optional projectId, and build() passes them to the constructor. The
 * constructor freezes them in DeleteMemberVariables, whose valueMap and marshaller carry the
 * values that go with queryDocument(). For the reply, responseFieldMapper() starts a chain of
 * mappers, DeleteMemberDataMapper then DeleteMemberPayloadMapper then MemberMapper. Each mapper
 * reads its class's FIELDS array by index into an immutable DeleteMemberData, DeleteMemberPayload
 * or Member. Those objects can be written back through their marshallers, and they compute
 * toString and hashCode once, on first use.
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
import io.lorrerel.common.CustomType;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DeleteMemberMutation implements Mutation<DeleteMemberMutation.DeleteMemberData, DeleteMemberMutation.DeleteMemberData, DeleteMemberMutation.DeleteMemberVariables> {
  /**
   * The name "DeleteMember" is the same as the operation name declared in queryDocument(), and
   * name() returns this single shared instance.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    public String name() {
      return "DeleteMember";
    }
  };

  /**
   * Set once in the constructor and returned as is by variables(), so every use of this mutation
   * sees the same id, storeId and projectId.
   */
  private final DeleteMemberMutation.DeleteMemberVariables variables;

  /**
   * projectId arrives already wrapped; when none was set, Builder passes its initial Input.absent().
   */
  public DeleteMemberMutation(Input<String> projectId, String id, String storeId) {
    // The constructor needs a non-null Input even when no projectId is wanted; in that case pass
    // Input.absent(), as Builder does.
    com.apollographql.apollo.api.internal.Utils.checkNotNull(projectId, "projectId == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
    com.apollographql.apollo.api.internal.Utils.checkNotNull(storeId, "storeId == null");
    variables = new DeleteMemberMutation.DeleteMemberVariables(projectId, id, storeId);
  }

  public static DeleteMemberMutation.Builder newBuilder() {
    return new DeleteMemberMutation.Builder();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  @Override
  public String operationId() {
    // A fixed identifier string for this exact document, returned unchanged on every call.
    return "10239155c82e79bea85837cb0cbafc3dd4c024672a8694a06f1d6f31a338db50";
  }

  @Override
  public String queryDocument() {
    // projectId is declared as a nullable String, while id (ID!) and storeId (String!) are
    // required. The selection asks for __typename at both levels plus the deleted member's id, and
    // these are exactly the fields the FIELDS arrays below read.
    return "mutation DeleteMember($projectId: String, $id: ID!, $storeId: String!) {\n"
        + "  deleteMember(input: {projectId: $projectId, id: $id, storeId: $storeId}) {\n"
        + "    __typename\n"
        + "    member {\n"
        + "      __typename\n"
        + "      id\n"
        + "    }\n"
        + "  }\n"
        + "}";
  }

  @Override
  public DeleteMemberMutation.DeleteMemberData wrapData(DeleteMemberMutation.DeleteMemberData data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<DeleteMemberMutation.DeleteMemberData> responseFieldMapper() {
    // Each call returns a fresh mapper that owns the nested payload and member mappers, so parsing
    // starts here and walks down the object tree.
    return new DeleteMemberData.DeleteMemberDataMapper();
  }

  @Override
  public DeleteMemberMutation.DeleteMemberVariables variables() {
    return variables;
  }

  /**
   * Holds the three inputs in two forms: valueMap for lookup, and marshaller() for writing. Both
   * include projectId under the same defined test, so the two forms stay consistent.
   */
  public static final class DeleteMemberVariables extends Operation.Variables {
    private final Input<String> projectIdInput;

    private final String id;

    private final String storeId;

    /**
     * Marked transient, so it is left out of Java serialization; it is filled only in the
     * constructor.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    DeleteMemberVariables(Input<String> projectIdInput, String id, String storeId) {
      this.projectIdInput = projectIdInput;
      this.id = id;
      this.storeId = storeId;
      // projectId enters the map and the writer only when projectIdInput.defined is set; id and storeId
      // are always present. LinkedHashMap keeps the order projectId, id, storeId.
      if (projectIdInput.defined) {
        this.valueMap.put("projectId", projectIdInput.value);
      }
      this.valueMap.put("id", id);
      this.valueMap.put("storeId", storeId);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Builder.projectId(null) yields a defined Input whose value is null, so "projectId" is
          // then written as an explicit null. With Input.absent() the key is skipped entirely.
          if (projectIdInput.defined) {
            writer.writeString("projectId", projectIdInput.value);
          }
          // id is written through CustomType.ID, which matches the ID! type in the document,
          // rather than as a plain string.
          writer.writeCustom("id", CustomType.ID, id);
          writer.writeString("storeId", storeId);
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view and cannot add or remove variables.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class DeleteMemberData implements Operation.Data {
    /**
     * The single root field deleteMember takes one "input" argument. Each of its three entries is
     * a {kind: Variable, variableName: ...} map that refers to an operation variable by name
     * instead of holding a literal value. The flag true marks the field as optional, so a null
     * deleteMember is accepted.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forObject("deleteMember", "deleteMember", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(1)
        .put("input", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(3)
          .put("projectId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("id", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "id")
          .build())
          .put("storeId", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "storeId")
          .build())
        .build())
      .build(), true, Collections.emptyList())
    };

    /**
     * May be null when the response carries no payload; marshaller, equals and hashCode all handle
     * that case.
     */
    final DeleteMemberMutation.DeleteMemberPayload deleteMember;

    /**
     * These three caches are filled on first use. That is sound only because deleteMember is final
     * and never changes after construction.
     */
    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeComputed;

    public DeleteMemberData(DeleteMemberMutation.DeleteMemberPayload deleteMember) {
      this.deleteMember = deleteMember;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null payload is written as a null object rather than calling marshaller() on it.
          writer.writeObject(FIELDS[0], deleteMember != null ? deleteMember.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      // Built on the first call. The nested payload's own toString is embedded, so the text
      // reflects the whole tree, for example "Data{deleteMember=null}".
      if (memoizedToString == null) {
        memoizedToString = "Data{"
          + "deleteMember=" + deleteMember
          + "}";
      }
      return memoizedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteMemberMutation.DeleteMemberData) {
        DeleteMemberMutation.DeleteMemberData that = (DeleteMemberMutation.DeleteMemberData) o;
        // Two Data objects are equal when both payloads are null or the payloads are equal.
        return ((this.deleteMember == null) ? (that.deleteMember == null) : this.deleteMember.equals(that.deleteMember));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Worked example: with a null payload, h = 1 * 1000003 = 1000003, and XOR with 0 leaves
        // 1000003. Otherwise the payload's hash is XORed into 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (deleteMember == null) ? 0 : deleteMember.hashCode();
        memoizedHashCode = h;
        hashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    /**
     * Reused across reads; its single payload mapper is created once per Data mapper.
     */
    public static final class DeleteMemberDataMapper implements ResponseFieldMapper<DeleteMemberMutation.DeleteMemberData> {
      final DeleteMemberPayload.DeleteMemberPayloadMapper deleteMemberMapper = new DeleteMemberPayload.DeleteMemberPayloadMapper();

      @Override
      public DeleteMemberMutation.DeleteMemberData map(ResponseReader reader) {
        // FIELDS[0] is optional, so the value returned here may be null, and it is passed to the
        // constructor unchanged.
        final DeleteMemberMutation.DeleteMemberPayload deleteMember = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<DeleteMemberMutation.DeleteMemberPayload>() {
          @Override
          public DeleteMemberMutation.DeleteMemberPayload read(ResponseReader reader) {
            return deleteMemberMapper.map(reader);
          }
        });
        return new DeleteMemberMutation.DeleteMemberData(deleteMember);
      }
    }
  }

  public static class DeleteMemberPayload {
    /**
     * __typename is declared non-optional and member optional. The indices 0 and 1 are relied on
     * by both marshaller() and the mapper.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.emptyList())
    };

    final String typename;

    final DeleteMemberMutation.Member member;

    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeComputed;

    public DeleteMemberPayload(String typename, DeleteMemberMutation.Member member) {
      // A payload without __typename fails here at construction, while member may be null.
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.member = member;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Writes in FIELDS order; a null member becomes a null object.
          writer.writeObject(FIELDS[1], member != null ? member.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        memoizedToString = "DeleteMember{"
          + "__typename=" + typename + ", "
          + "member=" + member
          + "}";
      }
      return memoizedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteMemberMutation.DeleteMemberPayload) {
        DeleteMemberMutation.DeleteMemberPayload that = (DeleteMemberMutation.DeleteMemberPayload) o;
        // typename is non-null by construction, so it is compared directly; member is compared
        // null-safely.
        return this.typename.equals(that.typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Two rounds of multiply-then-XOR with 1000003, one per field, wrapping on int overflow.
        // The result is (1000003 ^ typename.hashCode()) * 1000003 ^ memberHash, where memberHash
        // is 0 for a null member.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (member == null) ? 0 : member.hashCode();
        memoizedHashCode = h;
        hashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    public static final class DeleteMemberPayloadMapper implements ResponseFieldMapper<DeleteMemberMutation.DeleteMemberPayload> {
      final Member.MemberMapper memberMapper = new Member.MemberMapper();

      @Override
      public DeleteMemberMutation.DeleteMemberPayload map(ResponseReader reader) {
        // Reads fields in FIELDS index order. If __typename is null, the constructor call below
        // rejects it.
        final String __typename = reader.readString(FIELDS[0]);
        final DeleteMemberMutation.Member member = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<DeleteMemberMutation.Member>() {
          @Override
          public DeleteMemberMutation.Member read(ResponseReader reader) {
            return memberMapper.map(reader);
          }
        });
        return new DeleteMemberMutation.DeleteMemberPayload(__typename, member);
      }
    }
  }

  public static class Member {
    /**
     * Both __typename and id are declared non-optional, and id is read and written as
     * CustomType.ID.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
      ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeComputed;

    public Member(String typename, String id) {
      // Both values are required, so a Member always holds a non-null typename and id, and equals
      // and hashCode can skip null checks.
      this.typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(typename, "__typename == null");
      this.id = com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // FIELDS[1] is declared through ResponseField.forCustomType with CustomType.ID, hence the cast to ResponseField.CustomTypeField here
          // and in MemberMapper.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        }
      };
    }

    @Override
    public String toString() {
      if (memoizedToString == null) {
        memoizedToString = "Member{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return memoizedToString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof DeleteMemberMutation.Member) {
        DeleteMemberMutation.Member that = (DeleteMemberMutation.Member) o;
        return this.typename.equals(that.typename)
         && this.id.equals(that.id);
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // Same two-round scheme as in DeleteMemberPayload, using typename and id, which are both
        // non-null.
        int h = 1;
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= id.hashCode();
        memoizedHashCode = h;
        hashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    public static final class MemberMapper implements ResponseFieldMapper<DeleteMemberMutation.Member> {
      @Override
      public DeleteMemberMutation.Member map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Reads id through the custom type adapter for CustomType.ID, matching how marshaller()
        // writes it.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new DeleteMemberMutation.Member(__typename, id);
      }
    }
  }

  /**
   * Fluent setters; each returns this, so calls can be chained before build(). The builder can be
   * reused, and every build() creates a new mutation from its current values.
   */
  public static final class Builder {
    /**
     * Stays Input.absent() unless projectId(String) is called, so the mutation can be built without a
     * projectId.
     */
    private Input<String> projectId = Input.absent();

    private String id;

    private String storeId;

    Builder() {
    }

    public Builder projectId(String projectId) {
      // Input.fromNullable turns even a null argument into a defined Input, so calling this method
      // at all, even with null, sends projectId.
      this.projectId = Input.fromNullable(projectId);
      return this;
    }

    public Builder id(String id) {
      this.id = id;
      return this;
    }

    public Builder storeId(String storeId) {
      this.storeId = storeId;
      return this;
    }

    public DeleteMemberMutation build() {
      // Rejects a missing id or storeId before the constructor repeats the same checks; projectId
      // needs no check because it starts as Input.absent().
      com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
      com.apollographql.apollo.api.internal.Utils.checkNotNull(storeId, "storeId == null");
      return new DeleteMemberMutation(projectId, id, storeId);
    }
  }
}
