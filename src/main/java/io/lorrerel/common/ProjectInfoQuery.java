/*
 * Describes one Apollo GraphQL query that fetches a project by id and maps the reply to typed
 * objects. A caller builds it through Builder or the constructor, Apollo sends queryDocument with
 * the values from Variables, then calls responseFieldMapper, whose Data.Mapper reads the "project"
 * object and delegates its fields to Project.Mapper. The marshallers run the other way, writing
 * Data and Project back out with the same field descriptors, so the $responseFields arrays, the
 * query text and the read and write order must stay in step.
 */
package io.lorrerel.common;

import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GraphQL query for one project by id. Data is both the response type and the wrapped type, so wrapData()
 * hands the parsed data back unchanged.
 */
public final class ProjectInfoQuery implements com.apollographql.apollo.api.Query<ProjectInfoQuery.Data, ProjectInfoQuery.Data, ProjectInfoQuery.Variables> {
  /**
   * Shared constant returned by name(); the string matches the operation name in queryDocument.
   */
  public static final com.apollographql.apollo.api.OperationName OPERATION_NAME = new com.apollographql.apollo.api.OperationName() {
    @Override public String name() {
      return "ProjectInfo";
    }
  };

  private final ProjectInfoQuery.Variables variables;

  public ProjectInfoQuery(com.apollographql.apollo.api.Input<String> id
) {
    // Rejects only a null Input wrapper; an absent Input or one holding a null value passes.
    com.apollographql.apollo.api.internal.Utils.checkNotNull(id, "id == null");
    variables = new ProjectInfoQuery.Variables(id
);
  }

  // operation id
  @Override
  public String operationId() {
    return "0e2e0a1f9a5d873fcc0dd2f431908b5de6ee7f293610f7e9231641f700a8c15b";
  }

  // query document
  @Override
  public String queryDocument() {
    // The three fields selected here are the ones Project.$responseFields describes, in the same
    // order.
    return "query ProjectInfo($id: ID) {\n"
        + "  project(id: $id) {\n"
        + "    __typename\n"
        + "    ncp_project_id\n"
        + "    extra_permission\n"
        + "  }\n"
        + "}";
  }

  // wraps the response data
  @Override
  public ProjectInfoQuery.Data wrapData(ProjectInfoQuery.Data data) {
    return data;
  }

  // operation variables
  @Override
  public ProjectInfoQuery.Variables variables() {
    return variables;
  }

  // response mapper
  @Override
  public com.apollographql.apollo.api.ResponseFieldMapper<ProjectInfoQuery.Data> responseFieldMapper() {
    // A new mapper on each call; Data.Mapper holds a Project.Mapper, and neither keeps state
    // between responses.
    return new Data.Mapper();
  }

  @Override
  public com.apollographql.apollo.api.OperationName name() {
    return OPERATION_NAME;
  }

  public static ProjectInfoQuery.Builder builder() {
    return new ProjectInfoQuery.Builder();
  }

  public static final class Builder {
    /**
     * Starts absent, so a build without calling id() leaves the variable out of the request.
     */
    private com.apollographql.apollo.api.Input<String> id = com.apollographql.apollo.api.Input.absent();

    Builder() {
    }

    public ProjectInfoQuery.Builder id(String id) {
      // fromNullable marks the input defined even for null, so id(null) sends the variable as an
      // explicit null, unlike leaving id() uncalled.
      this.id = com.apollographql.apollo.api.Input.fromNullable(id);
      return this;
    }

    public ProjectInfoQuery build() {
      return new ProjectInfoQuery(id);
    }
  }

  public static class Data implements com.apollographql.apollo.api.Operation.Data {
    /**
     * The argument map makes the "project" field take its id argument from the query variable
     * named "id". The true flag marks the field optional, so a null project is allowed.
     */
    static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
      com.apollographql.apollo.api.ResponseField.forObject("project", "project", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(1)
      .put("id", new com.apollographql.apollo.api.internal.UnmodifiableMapBuilder(2)
      .put("kind", "Variable")
      .put("variableName", "id")
      .build())
      .build(), true, Collections.emptyList())
    };

    final Project project;

    /**
     * Lazy caches for toString and hashCode; because project is final a computed value never goes
     * stale, and volatile makes it visible across threads.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Data(Project project) {
      this.project = project;
    }

    public Project getProject() {
      return this.project;
    }

    // marshaller
    @Override
    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          // A null project is written as null rather than skipped.
          writer.writeObject($responseFields[0], project != null ? project.marshaller() : null);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "project=" + project
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Data) {
        Data that = (Data) o;
        return (this.project == null) ? (that.project == null) : this.project.equals(that.project);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Example: with a null project, h = 1 * 1000003 ^ 0 = 1000003, which is cached after the
      // first call.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= (project == null) ? 0 : project.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<Data> {
      final Project.Mapper projectFieldMapper = new Project.Mapper();

      // maps a response
      @Override
      public Data map(com.apollographql.apollo.api.ResponseReader reader) {
        final Project project = reader.readObject($responseFields[0], new com.apollographql.apollo.api.ResponseReader.ObjectReader<Project>() {
          @Override
          public Project read(com.apollographql.apollo.api.ResponseReader reader) {
            // Apollo calls this reader only for a non-null object, so a null project in the reply
            // gives Data(null).
            return projectFieldMapper.map(reader);
          }
        });
        return new Data(project);
      }
    }
  }

  public static class Project {
    /**
     * Position matters: Mapper reads and the marshaller writes by index 0, 1, 2. __typename is
     * marked non-optional, the other two optional.
     */
    static final com.apollographql.apollo.api.ResponseField[] $responseFields = {
      com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("ncp_project_id", "ncp_project_id", null, true, Collections.emptyList()),
      com.apollographql.apollo.api.ResponseField.forString("extra_permission", "extra_permission", null, true, Collections.emptyList())
    };

    final String __typename;

    final String ncp_project_id;

    final String extra_permission;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public Project(String __typename, String ncp_project_id,
        String extra_permission) {
      // A reply without __typename makes this throw NullPointerException with the message
      // "__typename == null", which aborts mapping the response.
      this.__typename = com.apollographql.apollo.api.internal.Utils.checkNotNull(__typename, "__typename == null");
      this.ncp_project_id = ncp_project_id;
      this.extra_permission = extra_permission;
    }

    public String getNcpProjectId() {
      return this.ncp_project_id;
    }

    public String getExtraPermission() {
      return this.extra_permission;
    }

    public com.apollographql.apollo.api.ResponseFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.ResponseFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.ResponseWriter writer) {
          writer.writeString($responseFields[0], __typename);
          writer.writeString($responseFields[1], ncp_project_id);
          writer.writeString($responseFields[2], extra_permission);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Project{"
          + "__typename=" + __typename + ", "
          + "ncp_project_id=" + ncp_project_id + ", "
          + "extra_permission=" + extra_permission
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Project) {
        Project that = (Project) o;
        // __typename is never null after the constructor, so it is compared directly; the other
        // two fields compare null-safely.
        return this.__typename.equals(that.__typename)
         && ((this.ncp_project_id == null) ? (that.ncp_project_id == null) : this.ncp_project_id.equals(that.ncp_project_id))
         && ((this.extra_permission == null) ? (that.extra_permission == null) : this.extra_permission.equals(that.extra_permission));
      }
      return false;
    }

    @Override
    public int hashCode() {
      // Each field is folded in as h = (h * 1000003) ^ fieldHash, with int overflow wrapping; a
      // null field adds 0.
      if (!$hashCodeMemoized) {
        int h = 1;
        h *= 1000003;
        h ^= __typename.hashCode();
        h *= 1000003;
        h ^= (ncp_project_id == null) ? 0 : ncp_project_id.hashCode();
        h *= 1000003;
        h ^= (extra_permission == null) ? 0 : extra_permission.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class Mapper implements com.apollographql.apollo.api.ResponseFieldMapper<Project> {
      // maps a response
      @Override
      public Project map(com.apollographql.apollo.api.ResponseReader reader) {
        final String __typename = reader.readString($responseFields[0]);
        final String ncp_project_id = reader.readString($responseFields[1]);
        final String extra_permission = reader.readString($responseFields[2]);
        return new Project(__typename, ncp_project_id, extra_permission);
      }
    }
  }

  public static final class Variables extends com.apollographql.apollo.api.Operation.Variables {
    private final com.apollographql.apollo.api.Input<String> id;

    /**
     * Transient, so it is left out of Java serialization; LinkedHashMap keeps insertion order for
     * valueMap().
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<String, Object>();

    Variables(com.apollographql.apollo.api.Input<String> id) {
      this.id = id;
      // The key is added only when id.defined is set. Otherwise the map stays empty and the marshaller
      // writes nothing.
      if (id.defined) {
        this.valueMap.put("id", id.value);
      }
    }

    // value map
    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot add variables to this query.
      return Collections.unmodifiableMap(valueMap);
    }

    // marshaller
    @Override
    public com.apollographql.apollo.api.InputFieldMarshaller marshaller() {
      return new com.apollographql.apollo.api.InputFieldMarshaller() {
        @Override
        public void marshal(com.apollographql.apollo.api.InputFieldWriter writer) throws IOException {
          if (id.defined) {
            // The value is written through the ID custom scalar type rather than as a plain
            // string.
            writer.writeCustom("id", io.lorrerel.common.CustomType.ID, id.value);
          }
        }
      };
    }
  }
}
