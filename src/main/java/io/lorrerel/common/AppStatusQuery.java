/*
 * Apollo GraphQL query for the AppStatus operation: it carries projectId and storeId as variables,
 * sends QUERY_DOCUMENT, and turns the reply into Data. Apollo calls variables().marshaller() to
 * write the request and responseFieldMapper() to read the response. Data.Mapper reads the two root
 * objects, and the Maintenance, Flags, Entry and Update mappers read their fields by position in
 * each class's FIELDS array. Each nested marshaller() writes those same fields back in the same
 * order, so reading and writing stay symmetric for Apollo's response handling.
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
import java.util.List;
import java.util.Map;

/**
 * The app status for one store: a maintenance window (per-store flags, localized messages, times
 * and url) and the update that applies, if any.
 */
public final class AppStatusQuery implements Query<AppStatusQuery.Data, AppStatusQuery.Data, AppStatusQuery.Variables> {
  /**
   * Returned by operationId(); it identifies this exact document text, so it has to change
   * whenever QUERY_DOCUMENT does.
   */
  public static final String OPERATION_ID = "74abbd7fdd484589fad85bc5799b7c5920beb92b1450dbeb28cd099826f89629";

  /**
   * Both root fields take the same two variables, and every object selects __typename because the
   * Maintenance, Flags, Entry and Update constructors reject a null typename. Field names here
   * must match the names in the FIELDS arrays below, which is how the mappers find them in the
   * reply.
   */
  public static final String QUERY_DOCUMENT = "query AppStatus($projectId: String!, $storeId: String!) {\n"
      + "  maintenance(projectId: $projectId, storeId: $storeId) {\n"
      + "    __typename\n"
      + "    storeFlags {\n"
      + "      __typename\n"
      + "      google\n"
      + "      one\n"
      + "      galaxy\n"
      + "    }\n"
      + "    messages {\n"
      + "      __typename\n"
      + "      language\n"
      + "      message\n"
      + "      isDefault\n"
      + "    }\n"
      + "    startedAt\n"
      + "    finishedAt\n"
      + "    url\n"
      + "  }\n"
      + "  update(projectId: $projectId, storeId: $storeId) {\n"
      + "    __typename\n"
      + "    store_name\n"
      + "    version_name\n"
      + "    version_code\n"
      + "    is_force\n"
      + "  }\n"
      + "}";

  /**
   * Must match the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "AppStatus";
    }
  };

  /**
   * Built once in the constructor; both the request marshaller and valueMap read from it.
   */
  private final Variables variables;

  /**
   * Fails fast with a NullPointerException naming the missing variable, since both are declared
   * non-null (String!) in the document.
   */
  public AppStatusQuery(String projectId, String storeId) {
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(storeId, "storeId == null");
    variables = new Variables(projectId, storeId);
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
    private String storeId;

    /**
     * Package-private, so code outside this package gets a Builder only through builder().
     */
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

    /**
     * A builder missing either id throws here, before any query with a null variable can exist;
     * the constructor then checks the same values again.
     */
    public AppStatusQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new AppStatusQuery(projectId, storeId);
    }
  }

  /**
   * Holds the values twice: as fields for marshaller(), which writes them into the request, and in
   * valueMap, which Apollo reads as a name-to-value map.
   */
  public static final class Variables extends Operation.Variables {
    private final String projectId;
    private final String storeId;

    /**
     * LinkedHashMap keeps projectId before storeId; transient leaves the map out of Java
     * serialization, while the fields still hold the same values.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(String projectId, String storeId) {
      this.projectId = projectId;
      this.storeId = storeId;
      this.valueMap.put("projectId", projectId);
      this.valueMap.put("storeId", storeId);
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so they cannot change the values the query was built with.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Names written here must match the $projectId and $storeId variable names in
          // QUERY_DOCUMENT.
          writer.writeString("projectId", projectId);
          writer.writeString("storeId", storeId);
        }
      };
    }
  }

  /**
   * Root result; either field is null when the reply holds null for it, because both root FIELDS
   * are marked optional.
   */
  public static class Data implements Operation.Data {
    /**
     * The argument maps mark each root field's projectId and storeId as taken from the operation's
     * variables, so they resolve to the current values when Apollo builds keys for these fields.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("maintenance", "maintenance", new UnmodifiableMapBuilder<String, Object>(2)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "storeId")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("update", "update", new UnmodifiableMapBuilder<String, Object>(2)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("storeId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "storeId")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final Maintenance maintenance;
    final Update update;

    public Data(Maintenance maintenance, Update update) {
      this.maintenance = maintenance;
      this.update = update;
    }

    public Maintenance maintenance() {
      return this.maintenance;
    }

    public Update getUpdate() {
      return this.update;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // Null children are written as null instead of being dereferenced for a marshaller.
          writer.writeObject(FIELDS[0], maintenance != null ? maintenance.marshaller() : null);
          writer.writeObject(FIELDS[1], update != null ? update.marshaller() : null);
        }
      };
    }

    /**
     * Creates one child mapper of each kind and reuses it for every reply this mapper reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Maintenance.Mapper maintenanceFieldMapper = new Maintenance.Mapper();
      final Update.Mapper updateFieldMapper = new Update.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // readObject calls the ObjectReader only when the reply holds an object for the field;
        // otherwise maintenance stays null.
        final Maintenance maintenance = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Maintenance>() {
          @Override
          public Maintenance read(ResponseReader reader) {
            return maintenanceFieldMapper.map(reader);
          }
        });
        final Update update = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Update>() {
          @Override
          public Update read(ResponseReader reader) {
            return updateFieldMapper.map(reader);
          }
        });
        return new Data(maintenance, update);
      }
    }
  }

  /**
   * One maintenance window; only typename is required, and storeFlags, messages, both times and
   * url may each be null.
   */
  public static class Maintenance {
    /**
     * Index order is the contract: marshaller writes and Mapper reads FIELDS[0] through FIELDS[5]
     * by position, so inserting a field means shifting every index in both.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("storeFlags", "storeFlags", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("messages", "messages", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("startedAt", "startedAt", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("finishedAt", "finishedAt", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final Flags storeFlags;
    final List<Entry> messages;
    /**
     * startedAt and finishedAt stay strings as received; nothing here parses them into times.
     */
    final String startedAt;
    final String finishedAt;
    final String url;

    public Maintenance(String typename, Flags storeFlags, List<Entry> messages, String startedAt, String finishedAt, String url) {
      // Throws NullPointerException when the reply lacks __typename, and the exception propagates
      // out of the mapper.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.storeFlags = storeFlags;
      this.messages = messages;
      this.startedAt = startedAt;
      this.finishedAt = finishedAt;
      this.url = url;
    }

    public Flags storeFlags() {
      return this.storeFlags;
    }

    public List<Entry> messages() {
      return this.messages;
    }

    public String startedAt() {
      return this.startedAt;
    }

    public String finishedAt() {
      return this.finishedAt;
    }

    public String url() {
      return this.url;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeObject(FIELDS[1], storeFlags != null ? storeFlags.marshaller() : null);
          // Each list item is cast to Entry, so the list must hold only Entry objects; each is
          // written through its own marshaller.
          writer.writeList(FIELDS[2], messages, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Entry) item).marshaller());
              }
            }
          });
          writer.writeString(FIELDS[3], startedAt);
          writer.writeString(FIELDS[4], finishedAt);
          writer.writeString(FIELDS[5], url);
        }
      };
    }

    /**
     * Reuses one Flags.Mapper and one Entry.Mapper for every Maintenance it reads.
     */
    public static final class Mapper implements ResponseFieldMapper<Maintenance> {
      final Flags.Mapper flagsFieldMapper = new Flags.Mapper();
      final Entry.Mapper entryFieldMapper = new Entry.Mapper();

      @Override
      public Maintenance map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Flags storeFlags = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Flags>() {
          @Override
          public Flags read(ResponseReader reader) {
            return flagsFieldMapper.map(reader);
          }
        });
        // Each element of messages is read as an object and mapped to an Entry; the list itself is
        // null when the reply has null for messages.
        final List<Entry> messages = reader.readList(FIELDS[2], new ResponseReader.ListReader<Entry>() {
          @Override
          public Entry read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Entry>() {
              @Override
              public Entry read(ResponseReader reader) {
                return entryFieldMapper.map(reader);
              }
            });
          }
        });
        final String startedAt = reader.readString(FIELDS[3]);
        final String finishedAt = reader.readString(FIELDS[4]);
        final String url = reader.readString(FIELDS[5]);
        return new Maintenance(__typename, storeFlags, messages, startedAt, finishedAt, url);
      }
    }
  }

  /**
   * Per-store values google, one and galaxy, kept as nullable strings exactly as received, with no
   * parsing or defaults.
   */
  public static class Flags {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("one", "one", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("galaxy", "galaxy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String google;
    final String one;
    final String galaxy;

    /**
     * Like every typed object here, a missing __typename makes construction throw.
     */
    public Flags(String typename, String google, String one, String galaxy) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    public String google() {
      return this.google;
    }

    public String one() {
      return this.one;
    }

    public String galaxy() {
      return this.galaxy;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], google);
          writer.writeString(FIELDS[2], one);
          writer.writeString(FIELDS[3], galaxy);
        }
      };
    }

    /**
     * Stateless, so one instance can map any number of Flags objects.
     */
    public static final class Mapper implements ResponseFieldMapper<Flags> {
      @Override
      public Flags map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String google = reader.readString(FIELDS[1]);
        final String one = reader.readString(FIELDS[2]);
        final String galaxy = reader.readString(FIELDS[3]);
        return new Flags(__typename, google, one, galaxy);
      }
    }
  }

  /**
   * One localized maintenance message; isDefault is a nullable Boolean, so unboxing it into a
   * plain boolean throws when the reply left it out.
   */
  public static class Entry {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("language", "language", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isDefault", "isDefault", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String language;
    final String message;
    final Boolean isDefault;

    public Entry(String typename, String language, String message, Boolean isDefault) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.language = language;
      this.message = message;
      this.isDefault = isDefault;
    }

    public String language() {
      return this.language;
    }

    public String message() {
      return this.message;
    }

    public Boolean isDefault() {
      return this.isDefault;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], language);
          writer.writeString(FIELDS[2], message);
          writer.writeBoolean(FIELDS[3], isDefault);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Entry> {
      @Override
      public Entry map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String language = reader.readString(FIELDS[1]);
        final String message = reader.readString(FIELDS[2]);
        // readBoolean gives null for an absent or null value, which is why the field is Boolean
        // and not boolean.
        final Boolean isDefault = reader.readBoolean(FIELDS[3]);
        return new Entry(__typename, language, message, isDefault);
      }
    }
  }

  /**
   * The update that applies to this store, if any; versionCode is a string, so comparing it with
   * an installed version code needs an explicit parse.
   */
  public static class Update {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("store_name", "store_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("version_name", "version_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("version_code", "version_code", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_force", "is_force", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String storeName;
    final String versionName;
    final String versionCode;
    /**
     * Nullable: Boolean.TRUE.equals(isForce()) treats a missing value as not forced, while
     * unboxing it throws.
     */
    final Boolean isForce;

    public Update(String typename, String storeName, String versionName, String versionCode, Boolean isForce) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.storeName = storeName;
      this.versionName = versionName;
      this.versionCode = versionCode;
      this.isForce = isForce;
    }

    public String getStoreName() {
      return this.storeName;
    }

    public String getVersionName() {
      return this.versionName;
    }

    public String getVersionCode() {
      return this.versionCode;
    }

    public Boolean isForce() {
      return this.isForce;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], storeName);
          writer.writeString(FIELDS[2], versionName);
          writer.writeString(FIELDS[3], versionCode);
          // Writes the same five fields, in the same order, that Mapper reads.
          writer.writeBoolean(FIELDS[4], isForce);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Update> {
      @Override
      public Update map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String storeName = reader.readString(FIELDS[1]);
        final String versionName = reader.readString(FIELDS[2]);
        final String versionCode = reader.readString(FIELDS[3]);
        final Boolean isForce = reader.readBoolean(FIELDS[4]);
        return new Update(__typename, storeName, versionName, versionCode, isForce);
      }
    }
  }
}
