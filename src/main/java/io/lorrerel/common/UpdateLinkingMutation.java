/*
 * Describes a GraphQL mutation built on the Apollo runtime types. It sends up to five optional
 * string arguments, wrapped in one input object, to `updateLinking`, and maps the reply into
 * immutable value objects. The Builder or the constructor collects `Input` wrappers, and
 * `Variables` turns the defined ones into both a value map and a marshaller. On the way back,
 * `Data.Mapper` hands the nested object to `UpdateLinking.Mapper`, which hands `linking` to
 * `Linking.Mapper`. The marshallers write the same tree out again in the order of each `FIELDS`
 * array, and each value class caches its hash code and string form after first use.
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
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The response data type and the wrapped data type are both `Data`, so `wrapData` can return its
 * argument unchanged.
 */
public final class UpdateLinkingMutation implements Mutation<UpdateLinkingMutation.Data, UpdateLinkingMutation.Data,
    UpdateLinkingMutation.Variables> {

  /**
   * A single shared instance, returned by `name()` for every instance of this mutation.
   */
  public final static OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "UpdateLinking";
    }
  };

  private final Variables variables;

  /**
   * Each argument must be a non-null `Input`, though `Input.absent()` is accepted and means the
   * variable is left out. A null wrapper fails in the matching check before any `Variables` object
   * exists.
   */
  public UpdateLinkingMutation(Input<String> projectId, Input<String> memberId, Input<String> username,
      Input<String> provider, Input<String> email) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(memberId, "memberId == null");
    Utils.checkNotNull(username, "username == null");
    Utils.checkNotNull(provider, "provider == null");
    Utils.checkNotNull(email, "email == null");
    this.variables = new Variables(projectId, memberId, username, provider, email);
  }

  @Override
  public String queryDocument() {
    // The five variables are declared as nullable `String`, so any subset may be sent. The
    // selection asks only for `__typename` and `linking { __typename id }`, which is exactly what
    // the `FIELDS` arrays of `UpdateLinking` and `Linking` read.
    return "mutation UpdateLinking($projectId: String, $memberId: String, "
        + "$username: String, $provider: String, $email: String) {\n"
        + "  updateLinking(input: {projectId: $projectId, memberId: $memberId, username: $username, "
        + "provider: $provider, email: $email}) {\n"
        + "    __typename\n"
        + "    linking {\n"
        + "      __typename\n"
        + "      id\n"
        + "    }\n"
        + "  }\n"
        + "}";
  }

  @Override
  public String operationId() {
    return "f747cdf9c249b6a863a387af7aa5bf7e2bb00008a09c73ad5eb50bd9bc22dfac";
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public ResponseFieldMapper<Data> responseFieldMapper() {
    return new Data.Mapper();
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  /**
   * Every field starts absent, so a setter that is never called keeps that variable out of both
   * the value map and the written JSON. The setters use `Input.fromNullable`, which marks the
   * value as defined even when it is null, so `setEmail(null)` sends an explicit null rather than
   * omitting `email`.
   */
  public static final class Builder {
    private Input<String> projectId = Input.absent();

    private Input<String> memberId = Input.absent();

    private Input<String> username = Input.absent();

    private Input<String> provider = Input.absent();

    private Input<String> email = Input.absent();

    Builder() {
    }

    public Builder setProjectId(String projectId) {
      this.projectId = Input.fromNullable(projectId);
      return this;
    }

    public Builder setMemberId(String memberId) {
      this.memberId = Input.fromNullable(memberId);
      return this;
    }

    public Builder setUsername(String username) {
      this.username = Input.fromNullable(username);
      return this;
    }

    public Builder setProvider(String provider) {
      this.provider = Input.fromNullable(provider);
      return this;
    }

    public Builder setEmail(String email) {
      this.email = Input.fromNullable(email);
      return this;
    }

    /**
     * The constructor's null checks cannot trip here, because every field is initialised to an
     * `Input` and the setters only replace it with another `Input`.
     */
    public UpdateLinkingMutation build() {
      return new UpdateLinkingMutation(projectId, memberId, username, provider, email);
    }
  }

  /**
   * Exposes the arguments in two views: a map filled once at construction, and a marshaller that
   * re-reads the five `Input` fields each time it runs. Both keep the same defined-only rule and
   * the same key order.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<String> projectId;

    private final Input<String> memberId;

    private final Input<String> username;

    private final Input<String> provider;

    private final Input<String> email;

    /**
     * `LinkedHashMap` keeps insertion order, so `valueMap()` lists keys in the order projectId,
     * memberId, username, provider, email, matching the marshaller. The field is `transient`, so
     * Java serialization skips the map.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<String> projectId, Input<String> memberId, Input<String> username, Input<String> provider,
        Input<String> email) {
      this.projectId = projectId;
      this.memberId = memberId;
      this.username = username;
      this.provider = provider;
      this.email = email;
      // Example: a Builder with only `setProjectId("p1")` gives `{projectId=p1}`, because the
      // other four inputs stay absent and their blocks are skipped.
      if (projectId.defined) {
        this.valueMap.put("projectId", projectId.value);
      }
      if (memberId.defined) {
        this.valueMap.put("memberId", memberId.value);
      }
      if (username.defined) {
        this.valueMap.put("username", username.value);
      }
      if (provider.defined) {
        this.valueMap.put("provider", provider.value);
      }
      if (email.defined) {
        this.valueMap.put("email", email.value);
      }
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws java.io.IOException {
          if (projectId.defined) {
            writer.writeString("projectId", projectId.value);
          }
          if (memberId.defined) {
            writer.writeString("memberId", memberId.value);
          }
          if (username.defined) {
            writer.writeString("username", username.value);
          }
          if (provider.defined) {
            writer.writeString("provider", provider.value);
          }
          if (email.defined) {
            writer.writeString("email", email.value);
          }
        }
      };
    }

    @Override
    public Map<String, Object> valueMap() {
      // Returns a read-only view over the same map, so callers cannot add or remove variables
      // after construction.
      return Collections.unmodifiableMap(valueMap);
    }
  }

  public static class Data implements Operation.Data {
    /**
     * A single root field. Its arguments describe the input object: each of the five keys points
     * to the variable of the same name through a `kind`/`variableName` pair. The `true` flag marks
     * the field as optional, which is why the marshaller, `equals` and `hashCode` all allow
     * `updateLinking` to be null.
     */
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forObject("updateLinking", "updateLinking", new UnmodifiableMapBuilder<String, Object>(1)
                .put("input", new UnmodifiableMapBuilder<String, Object>(5)
                        .put("projectId", new UnmodifiableMapBuilder<>(2)
                                .put("kind", "Variable")
                                .put("variableName", "projectId")
                                .build())
                        .put("memberId", new UnmodifiableMapBuilder<>(2)
                                .put("kind", "Variable")
                                .put("variableName", "memberId")
                                .build())
                        .put("username", new UnmodifiableMapBuilder<>(2)
                                .put("kind", "Variable")
                                .put("variableName", "username")
                                .build())
                        .put("provider", new UnmodifiableMapBuilder<>(2)
                                .put("kind", "Variable")
                                .put("variableName", "provider")
                                .build())
                        .put("email", new UnmodifiableMapBuilder<>(2)
                                .put("kind", "Variable")
                                .put("variableName", "email")
                                .build())
                        .build())
                .build(), true, Collections.emptyList())
    };

    final UpdateLinking updateLinking;

    /**
     * The three volatile caches are filled lazily. Two threads may race and both compute the
     * value, but the inputs are final fields, so each gets the same result.
     */
    private volatile String stringCache;

    private volatile int hashCodeCache;

    private volatile boolean hashCodeComputed;

    public Data(UpdateLinking updateLinking) {
      this.updateLinking = updateLinking;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeObject(FIELDS[0], updateLinking != null ? updateLinking.marshaller() : null);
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
        return (this.updateLinking == null) ? (that.updateLinking == null) : this.updateLinking.equals(that.updateLinking);
      }
      return false;
    }

    @Override
    public int hashCode() {
      // The boolean flag, not the cached value, records whether the hash was computed, so a hash
      // that happens to be 0 is still cached. Example: with `updateLinking` null, h = 1 * 1000003
      // = 1000003, then 1000003 ^ 0 = 1000003.
      if (!hashCodeComputed) {
        int h = 1;
        h *= 1000003;
        h ^= (updateLinking == null) ? 0 : updateLinking.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        // String concatenation prints a null `updateLinking` as "null", so this never throws.
        stringCache = "Data{"
          + "updateLinking=" + updateLinking
          + "}";
      }
      return stringCache;
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final UpdateLinking.Mapper updateLinkingMapper = new UpdateLinking.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The reader passes a nested reader for the `updateLinking` object to this callback, which
        // delegates to the one mapper instance held in the field.
        final UpdateLinking updateLinking = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<UpdateLinking>() {
          @Override
          public UpdateLinking read(ResponseReader reader) {
            return updateLinkingMapper.map(reader);
          }
        });
        return new Data(updateLinking);
      }
    }
  }

  /**
   * Models the `updateLinking` payload: a required `__typename` and an optional `linking` object.
   */
  public static class UpdateLinking {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forObject("linking", "linking", null, true, Collections.emptyList())
    };

    final String typename;

    final Linking linking;

    private volatile String stringCache;

    private volatile int hashCodeCache;

    private volatile boolean hashCodeComputed;

    public UpdateLinking(String typename, Linking linking) {
      // `__typename` is required, so a null value throws here. `linking` may be null, matching its
      // optional response field.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.linking = linking;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Writes follow the `FIELDS` order; a null `linking` is written as a null object, not
          // skipped.
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], linking != null ? linking.marshaller() : null);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof UpdateLinking) {
        UpdateLinking that = (UpdateLinking) o;
        // `typename` needs no null guard, because the constructor rejects null.
        return (this.typename.equals(that.typename)) 
            && ((this.linking == null) ? (that.linking == null) : this.linking.equals(that.linking));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!hashCodeComputed) {
        int h = 1;
        // Each field is folded in as h = (h * 1000003) ^ fieldHash. With `linking` null, the
        // result is (1000003 ^ typename.hashCode()) * 1000003.
        h *= 1000003;
        h ^= typename.hashCode();
        h *= 1000003;
        h ^= (linking == null) ? 0 : linking.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "UpdateLinking{"
          + "__typename=" + typename + ", "
          + "linking=" + linking
          + "}";
      }
      return stringCache;
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateLinking> {
      final Linking.Mapper linkingMapper = new Linking.Mapper();

      @Override
      public UpdateLinking map(ResponseReader reader) {
        // Reads `__typename` before `linking`, the order in which `FIELDS` lists them, then builds
        // the object through the null-checking constructor.
        final String typename = reader.readString(FIELDS[0]);
        final Linking linking = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Linking>() {
          @Override
          public Linking read(ResponseReader reader) {
            return linkingMapper.map(reader);
          }
        });
        return new UpdateLinking(typename, linking);
      }
    }
  }

  /**
   * Models the selected `linking` object. Both fields are required, and `id` is read through the
   * `ID` custom scalar but kept as a `String`.
   */
  public static class Linking {
    static final ResponseField[] FIELDS = new ResponseField[] {
        ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
        ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.emptyList())
    };

    final String typename;

    final String id;

    private volatile String stringCache;

    private volatile int hashCodeCache;

    private volatile boolean hashCodeComputed;

    public Linking(String typename, String id) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // A response whose `id` is null throws here rather than producing a partial object.
      this.id = Utils.checkNotNull(id, "id == null");
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The cast is needed because `writeCustom` takes a `CustomTypeField`, and `FIELDS[1]`
          // was created with `forCustomType`.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
        }
      };
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof Linking) {
        Linking that = (Linking) o;
        return (this.typename.equals(that.typename)) 
            && (this.id.equals(that.id));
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
        // With both fields required, the hash is always ((1000003 ^ typename.hashCode()) *
        // 1000003) ^ id.hashCode().
        h ^= id.hashCode();
        hashCodeCache = h;
        hashCodeComputed = true;
      }
      return hashCodeCache;
    }

    @Override
    public String toString() {
      if (stringCache == null) {
        stringCache = "Linking{"
          + "__typename=" + typename + ", "
          + "id=" + id
          + "}";
      }
      return stringCache;
    }

    public static final class Mapper implements ResponseFieldMapper<Linking> {
      @Override
      public Linking map(ResponseReader reader) {
        final String typename = reader.readString(FIELDS[0]);
        // Uses the same cast as the marshaller, so the value is read through the `CustomType.ID`
        // mapping and assigned as a `String`.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        return new Linking(typename, id);
      }
    }
  }
}
