/*
 * Describes one GraphQL mutation for the Apollo client: it sends a project id and a member id and
 * reads back the member's type name and id. The client takes the operation id, document and name
 * from the constants, writes the variables through the Variables marshaller, and parses the reply
 * with Data.Mapper, which passes the nested withdrawMember object to WithdrawMember.Mapper and
 * that object's member to Member.Mapper. Each response class also has a marshaller that writes the
 * same fields back out in the same order. Both ids are required: the constructor and the builder
 * both fail fast on null.
 */
package io.lorrerel.common;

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
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Withdraws the pending deletion of a member (the 409 "withdrawn member" case of sign-in), so that
 * the member can sign in again.
 */
public final class WithdrawMemberMutation implements Mutation<WithdrawMemberMutation.Data, WithdrawMemberMutation.Data, WithdrawMemberMutation.Variables> {
  /**
   * Returned by operationId as this operation's id next to the document below; if the document
   * text changes, this id has to be replaced with the one that goes with it.
   */
  public static final String OPERATION_ID = "6514f27571c174111b71c1797f7bfd78e2be5eaaaf4decd1ff931bcbad073a03";

  /**
   * Both variables are non-null Strings here, matching the null checks on the Java side;
   * __typename is asked for on each object because the mappers read it as a required field.
   */
  public static final String QUERY_DOCUMENT = "mutation WithdrawMember($projectId: String!, $memberId: String!) {\n"
      + "  withdrawMember(input: {projectId: $projectId, memberId: $memberId}) {\n"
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
      return "WithdrawMember";
    }
  };

  private final Variables variables;

  /**
   * The checks run before Variables is built, so a null id fails here with the given message
   * rather than later, when the request is written.
   */
  public WithdrawMemberMutation(String projectId, String memberId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(memberId, "memberId == null");
    variables = new Variables(projectId, memberId);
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
    // A new mapper on every call; it holds nothing but the nested mappers it creates for itself.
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
    private String memberId;

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder memberId(String memberId) {
      this.memberId = memberId;
      return this;
    }

    /**
     * Fields never set stay null, so building without both ids throws from these checks.
     */
    public WithdrawMemberMutation build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(memberId, "memberId == null");
      return new WithdrawMemberMutation(projectId, memberId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String projectId;
    private final String memberId;

    /**
     * A LinkedHashMap keeps the variables in the order they are put, projectId then memberId;
     * transient keeps it out of Java serialization of Variables.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String projectId, String memberId) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("memberId", memberId);
    }

    @Override
    public Map<String, Object> valueMap() {
      // A read-only view of the same map, so callers cannot change the variables after
      // construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // These names must match $projectId and $memberId in QUERY_DOCUMENT, since the server
          // binds variables by name.
          writer.writeString("projectId", projectId);
          writer.writeString("memberId", memberId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The one top-level field, whose input object is built from two variable references; the true
     * flag marks withdrawMember as optional, which is why Data accepts a null and writes it back
     * as null.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("withdrawMember", "withdrawMember", new UnmodifiableMapBuilder<String, Object>(1)
          .put("input", new UnmodifiableMapBuilder<String, Object>(2)
            .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "projectId")
            .build())
            .put("memberId", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "memberId")
            .build())
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final WithdrawMember withdrawMember;

    public Data(WithdrawMember withdrawMember) {
      this.withdrawMember = withdrawMember;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null withdrawMember is written as an explicit null rather than being left out.
          writer.writeObject(FIELDS[0], withdrawMember != null ? withdrawMember.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final WithdrawMember.Mapper withdrawMemberFieldMapper = new WithdrawMember.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject hands in a reader scoped to the nested object; the anonymous reader only
        // forwards it to the field mapper kept on this Mapper.
        final WithdrawMember withdrawMember = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<WithdrawMember>() {
          @Override
          public WithdrawMember read(ResponseReader reader) {
            return withdrawMemberFieldMapper.map(reader);
          }
        });
        return new Data(withdrawMember);
      }
    }
  }

  public static class WithdrawMember {
    /**
     * __typename is required (false) and member optional (true), matching the null check in the
     * constructor and the null case in the marshaller.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("member", "member", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final Member member;

    public WithdrawMember(String typename, Member member) {
      // Throws if the reply lacks __typename, which FIELDS marks as required.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.member = member;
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

    public static final class Mapper implements ResponseFieldMapper<WithdrawMember> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      @Override
      public WithdrawMember map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Member member = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Member>() {
          @Override
          public Member read(ResponseReader reader) {
            return memberFieldMapper.map(reader);
          }
        });
        return new WithdrawMember(__typename, member);
      }
    }
  }

  public static class Member {
    /**
     * id is read as the ID custom type, so the adapter the client has for CustomType.ID decides
     * how the value turns into a String.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String id;

    public Member(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Unlike member in WithdrawMember, both fields are required here, so a reply without an id
      // fails while it is being mapped.
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The cast holds because FIELDS[1] was created with forCustomType.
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
