package io.lorrerel.common;

import h.b.a.i.b;
import h.b.a.i.c;
import h.b.a.i.d;
import h.b.a.i.f_2;
import h.b.a.i.g_2;
import h.b.a.i.h_2;
import h.b.a.i.k_2;
import h.b.a.i.l_2;
import h.b.a.i.m_2;
import h.b.a.i.n_2;
import h.b.a.i.o_2;
import io.lorrerel.common.CustomType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Mutation that deletes one member. It takes a projectId that may be absent plus a required id and
 * storeId, and reads back the deleted member's id.
 */
public final class DeleteMemberMutation implements f_2<DeleteMemberMutation.DeleteMemberData, DeleteMemberMutation.DeleteMemberData, DeleteMemberMutation.DeleteMemberVariables> {
  public static final h_2 OPERATION_NAME = new h_2() {
    public String name() {
      return "DeleteMember";
    }
  };

  private final DeleteMemberMutation.DeleteMemberVariables variables;

  /**
   * projectId arrives already wrapped; when none was set, Builder passes its initial b.a().
   */
  public DeleteMemberMutation(b<String> projectId, String id, String storeId) {
    h.b.a.i.r.g_2.b(projectId, "projectId == null");
    h.b.a.i.r.g_2.b(id, "id == null");
    h.b.a.i.r.g_2.b(storeId, "storeId == null");
    variables = new DeleteMemberMutation.DeleteMemberVariables(projectId, id, storeId);
  }

  public static DeleteMemberMutation.Builder newBuilder() {
    return new DeleteMemberMutation.Builder();
  }

  @Override
  public h_2 name() {
    return OPERATION_NAME;
  }

  @Override
  public String c() {
    return "10239155c82e79bea85837cb0cbafc3dd4c024672a8694a06f1d6f31a338db50";
  }

  @Override
  public String b() {
    // $projectId is a nullable String while $id and $storeId are non-null, which is why
    // Builder.build() checks only id and storeId. A field added to this selection also needs an
    // entry in the matching FIELDS array, marshaller and mapper.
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
  public DeleteMemberMutation.DeleteMemberData d(DeleteMemberMutation.DeleteMemberData data) {
    return data;
  }

  @Override
  public l_2<DeleteMemberMutation.DeleteMemberData> a() {
    return new DeleteMemberData.DeleteMemberDataMapper();
  }

  @Override
  public DeleteMemberMutation.DeleteMemberVariables e() {
    return variables;
  }

  /**
   * Values are fixed at construction; valueMap is filled once here and never changed afterwards.
   */
  public static final class DeleteMemberVariables extends g_2.b {
    private final b<String> projectIdInput;

    private final String id;

    private final String storeId;

    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    DeleteMemberVariables(b<String> projectIdInput, String id, String storeId) {
      this.projectIdInput = projectIdInput;
      this.id = id;
      this.storeId = storeId;
      // projectId enters the map and the writer only when projectIdInput.b is set; id and storeId
      // are always present. LinkedHashMap keeps the order projectId, id, storeId.
      if (projectIdInput.b) {
        this.valueMap.put("projectId", projectIdInput.a);
      }
      this.valueMap.put("id", id);
      this.valueMap.put("storeId", storeId);
    }

    @Override
    public c a() {
      return new c() {
        @Override
        public void a(d writer) {
          if (projectIdInput.b) {
            writer.a("projectId", (String) projectIdInput.a);
          }
          // id goes out as CustomType.ID to match the ID! type in the document; storeId is written
          // as a plain string.
          writer.b("id", CustomType.ID, id);
          writer.a("storeId", storeId);
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class DeleteMemberData implements g_2.a {
    /**
     * A single field whose input object maps each argument to the variable of the same name. The
     * number passed to each map matches its entry count (1, 3, 2). The marshaller and mapper reach
     * this field as FIELDS[0].
     */
    static final k_2[] FIELDS = new k_2[] {
      k_2.i("deleteMember", "deleteMember", new h.b.a.i.r.f_2<String, Object>(1)
        .b("input", new h.b.a.i.r.f_2<String, Object>(3)
          .b("projectId", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "projectId")
          .a())
          .b("id", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "id")
          .a())
          .b("storeId", new h.b.a.i.r.f_2<String, Object>(2)
            .b("kind", "Variable")
            .b("variableName", "storeId")
          .a())
        .a())
      .a(), true, Collections.emptyList())
    };

    final DeleteMemberMutation.DeleteMemberPayload deleteMember;

    /**
     * toString and hashCode are cached, which holds only because every field is final. Two threads
     * may both compute a value, but they get the same result.
     */
    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeComputed;

    public DeleteMemberData(DeleteMemberMutation.DeleteMemberPayload deleteMember) {
      this.deleteMember = deleteMember;
    }

    @Override
    public m_2 a() {
      return new m_2() {
        @Override
        public void a(o_2 writer) {
          writer.d(FIELDS[0], deleteMember != null ? deleteMember.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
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
        return ((this.deleteMember == null) ? (that.deleteMember == null) : this.deleteMember.equals(that.deleteMember));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        // With a null deleteMember the result is 1 * 1000003 ^ 0 = 1000003.
        int h = 1;
        h *= 1000003;
        h ^= (deleteMember == null) ? 0 : deleteMember.hashCode();
        memoizedHashCode = h;
        hashCodeComputed = true;
      }
      return memoizedHashCode;
    }

    public static final class DeleteMemberDataMapper implements l_2<DeleteMemberMutation.DeleteMemberData> {
      final DeleteMemberPayload.DeleteMemberPayloadMapper deleteMemberMapper = new DeleteMemberPayload.DeleteMemberPayloadMapper();

      @Override
      public DeleteMemberMutation.DeleteMemberData a(n_2 reader) {
        final DeleteMemberMutation.DeleteMemberPayload deleteMember = reader.a(FIELDS[0], new n_2.c<DeleteMemberMutation.DeleteMemberPayload>() {
          @Override
          public DeleteMemberMutation.DeleteMemberPayload a(n_2 reader) {
            return deleteMemberMapper.a(reader);
          }
        });
        return new DeleteMemberMutation.DeleteMemberData(deleteMember);
      }
    }
  }

  public static class DeleteMemberPayload {
    /**
     * Order matters: the marshaller and mapper address these by index, __typename at 0 and member
     * at 1.
     */
    static final k_2[] FIELDS = new k_2[] {
      k_2.j("__typename", "__typename", null, false, Collections.emptyList()),
      k_2.i("member", "member", null, true, Collections.emptyList())
    };

    final String typename;

    final DeleteMemberMutation.Member member;

    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeComputed;

    public DeleteMemberPayload(String typename, DeleteMemberMutation.Member member) {
      this.typename = h.b.a.i.r.g_2.b(typename, "__typename == null");
      this.member = member;
    }

    public m_2 marshaller() {
      return new m_2() {
        @Override
        public void a(o_2 writer) {
          writer.c(FIELDS[0], typename);
          writer.d(FIELDS[1], member != null ? member.marshaller() : null);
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
        return this.typename.equals(that.typename)
         && ((this.member == null) ? (that.member == null) : this.member.equals(that.member));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each step multiplies by 1000003 and XORs in the next field's hash, with int overflow
      // wrapping. A null member contributes 0.
      if (!hashCodeComputed) {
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

    public static final class DeleteMemberPayloadMapper implements l_2<DeleteMemberMutation.DeleteMemberPayload> {
      final Member.MemberMapper memberMapper = new Member.MemberMapper();

      @Override
      public DeleteMemberMutation.DeleteMemberPayload a(n_2 reader) {
        // Fields are read in FIELDS order; a missing member stays null.
        final String __typename = reader.g(FIELDS[0]);
        final DeleteMemberMutation.Member member = reader.a(FIELDS[1], new n_2.c<DeleteMemberMutation.Member>() {
          @Override
          public DeleteMemberMutation.Member a(n_2 reader) {
            return memberMapper.a(reader);
          }
        });
        return new DeleteMemberMutation.DeleteMemberPayload(__typename, member);
      }
    }
  }

  public static class Member {
    static final k_2[] FIELDS = new k_2[] {
      k_2.j("__typename", "__typename", null, false, Collections.emptyList()),
      k_2.e("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private volatile String memoizedToString;

    private volatile int memoizedHashCode;

    private volatile boolean hashCodeComputed;

    public Member(String typename, String id) {
      this.typename = h.b.a.i.r.g_2.b(typename, "__typename == null");
      this.id = h.b.a.i.r.g_2.b(id, "id == null");
    }

    public m_2 marshaller() {
      return new m_2() {
        @Override
        public void a(o_2 writer) {
          writer.c(FIELDS[0], typename);
          // FIELDS[1] is declared through k_2.e with CustomType.ID, hence the cast to k_2.c here
          // and in MemberMapper.
          writer.a((k_2.c) FIELDS[1], id);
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

    public static final class MemberMapper implements l_2<DeleteMemberMutation.Member> {
      @Override
      public DeleteMemberMutation.Member a(n_2 reader) {
        final String __typename = reader.g(FIELDS[0]);
        final String id = reader.d((k_2.c) FIELDS[1]);
        return new DeleteMemberMutation.Member(__typename, id);
      }
    }
  }

  public static final class Builder {
    /**
     * Stays b.a() unless projectId(String) is called, so the mutation can be built without a
     * projectId.
     */
    private b<String> projectId = b.a();

    private String id;

    private String storeId;

    Builder() {
    }

    public Builder projectId(String projectId) {
      this.projectId = b.b(projectId);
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

    /**
     * projectId is not checked because the document declares it nullable.
     */
    public DeleteMemberMutation build() {
      h.b.a.i.r.g_2.b(id, "id == null");
      h.b.a.i.r.g_2.b(storeId, "storeId == null");
      return new DeleteMemberMutation(projectId, id, storeId);
    }
  }
}
