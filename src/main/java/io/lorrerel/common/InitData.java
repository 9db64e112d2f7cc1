/*
 * Describes the InitializeV2 GraphQL query for the Apollo client: it takes a projectId and a
 * storeId and maps the nested initializeV2 response into a tree of holder classes with final
 * fields. InitResult.Mapper reads the root, and Initialize.Mapper reads the seven top-level
 * selections. Each nested type has its own Mapper that reads its FIELDS by index and builds the
 * object, and each marshaller writes the same fields back in the same order. Every FIELDS entry
 * must keep the response name used in QUERY_DOCUMENT. __typename is the only field whose absence
 * makes mapping fail; every other value, including the boxed Booleans, may be null.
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
 * Start-up data of the project for one store: project settings, the store's product ids, the
 * config list, the sandbox flag, the app status and the update info.
 */
public final class InitData implements Query<InitData.InitResult, InitData.InitResult, InitData.Variables> {
  /**
   * Returned unchanged by operationId() for every instance of this query.
   */
  public static final String OPERATION_ID = "5b36a76b7b21ceb300d2c0691cb04cc9f268042bdda17d3b2298033d77e4f3bb";

  /**
   * Query text sent to the server. Every selection, including snake_case names such as
   * version_name and is_force, appears with the same spelling in the FIELDS array of the class
   * that maps it. A selection added here also needs a FIELDS entry, a field, and mapper and
   * marshaller code.
   */
  public static final String QUERY_DOCUMENT = "query InitializeV2($projectId: String!, $storeId: String!) {\n"
      + "  initializeV2(projectId: $projectId, storeId: $storeId) {\n"
      + "    __typename\n"
      + "    project {\n"
      + "      __typename\n"
      + "      hashKey\n"
      + "      plugIn {\n"
      + "        __typename\n"
      + "        url\n"
      + "        authorized\n"
      + "      }\n"
      + "      sens {\n"
      + "        __typename\n"
      + "        serviceId\n"
      + "      }\n"
      + "      onestore {\n"
      + "        __typename\n"
      + "        publicKey\n"
      + "      }\n"
      + "      storeIds {\n"
      + "        __typename\n"
      + "        google\n"
      + "        one\n"
      + "        galaxy\n"
      + "      }\n"
      + "    }\n"
      + "    itemlist {\n"
      + "      __typename\n"
      + "      google {\n"
      + "        __typename\n"
      + "        productId\n"
      + "      }\n"
      + "      one {\n"
      + "        __typename\n"
      + "        productId\n"
      + "      }\n"
      + "      galaxy {\n"
      + "        __typename\n"
      + "        productId\n"
      + "      }\n"
      + "    }\n"
      + "    config {\n"
      + "      __typename\n"
      + "      key\n"
      + "      value\n"
      + "    }\n"
      + "    sandbox\n"
      + "    appStatus {\n"
      + "      __typename\n"
      + "      flags {\n"
      + "        __typename\n"
      + "        google\n"
      + "        one\n"
      + "        galaxy\n"
      + "      }\n"
      + "      messages {\n"
      + "        __typename\n"
      + "        languages\n"
      + "        message\n"
      + "        isDefault\n"
      + "      }\n"
      + "      url\n"
      + "      version_name\n"
      + "      is_force\n"
      + "    }\n"
      + "    update {\n"
      + "      __typename\n"
      + "      store_name\n"
      + "      version_name\n"
      + "      version_code\n"
      + "      is_force\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * A shared instance whose name matches the operation name written after query in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "InitializeV2";
    }
  };

  private final Variables variables;

  /**
   * Both ids are checked for null before the Variables object is made, so a half-filled query
   * can't be built. An empty string passes the check and is sent as it is.
   */
  public InitData(String projectId, String storeId) {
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
  public InitResult wrapData(InitResult data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  @Override
  public ResponseFieldMapper<InitResult> responseFieldMapper() {
    return new InitResult.Mapper();
  }

  @Override
  public OperationName name() {
    return OPERATION_NAME;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects the two ids in any order. build() checks both, so a missing id gives a
   * NullPointerException that names it, instead of a query with a null variable.
   */
  public static final class Builder {
    private String projectId;
    private String storeId;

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

    public InitData build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new InitData(projectId, storeId);
    }
  }

  /**
   * Keeps the two ids twice: as fields that marshaller() writes into the request, and in valueMap.
   * Both are filled once in the constructor and never change.
   */
  public static final class Variables extends Operation.Variables {
    private final String projectId;
    private final String storeId;

    /**
     * Insertion order puts projectId before storeId in valueMap(). transient keeps the map out of
     * Java serialization.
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
      // Read-only view; any attempt to change it throws UnsupportedOperationException.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // The written keys must match $projectId and $storeId in QUERY_DOCUMENT. A misspelled
          // key leaves the server without that variable.
          writer.writeString("projectId", projectId);
          writer.writeString("storeId", storeId);
        }
      };
    }
  }

  /**
   * Root of the response data, with a single nullable initializeV2 object. getData() returns it as
   * is, so callers must check it for null before going deeper.
   */
  public static class InitResult implements Operation.Data {
    /**
     * Both arguments of initializeV2 are declared as references to the operation variables of the
     * same names, so Apollo takes their values from Variables. The true marks the field as
     * nullable.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("initializeV2", "initializeV2", new UnmodifiableMapBuilder<String, Object>(2)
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

    final Initialize initializeV2;

    public InitResult(Initialize initializeV2) {
      this.initializeV2 = initializeV2;
    }

    public Initialize getData() {
      return this.initializeV2;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // When initializeV2 is null, a null object is written instead of calling a marshaller on
          // it.
          writer.writeObject(FIELDS[0], initializeV2 != null ? initializeV2.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<InitResult> {
      final Initialize.Mapper initializeFieldMapper = new Initialize.Mapper();

      @Override
      public InitResult map(ResponseReader reader) {
        // The object reader runs only when the response holds an initializeV2 object. A null field
        // leaves initializeV2 null and still yields an InitResult.
        final Initialize initializeV2 = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Initialize>() {
          @Override
          public Initialize read(ResponseReader reader) {
            return initializeFieldMapper.map(reader);
          }
        });
        return new InitResult(initializeV2);
      }
    }
  }

  /**
   * Payload of initializeV2: project settings, product lists per store, key/value config, the
   * sandbox flag, the app status and the update info. Every member except typename may be null.
   * The getters return the stored references as they are, not copies.
   */
  public static class Initialize {
    /**
     * The index order here is the order in which the marshaller writes and the mapper reads: 0
     * __typename, 1 project, 2 itemlist, 3 config, 4 sandbox, 5 appStatus, 6 update. Inserting an
     * entry shifts every later index used below.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("project", "project", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("itemlist", "itemlist", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("config", "config", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("sandbox", "sandbox", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("appStatus", "appStatus", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("update", "update", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final ProjectInfo project;
    final ItemList itemlist;
    final List<ConfigItem> config;
    final Boolean sandbox;
    final AppStatusInfo appStatus;
    final UpdateInfo update;

    public Initialize(String typename, ProjectInfo project, ItemList itemlist, List<ConfigItem> config, Boolean sandbox, AppStatusInfo appStatus, UpdateInfo update) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.project = project;
      this.itemlist = itemlist;
      this.config = config;
      this.sandbox = sandbox;
      this.appStatus = appStatus;
      this.update = update;
    }

    /**
     * Null when the response has no project object, so chaining getProjectInfo().getHashKey()
     * throws NullPointerException in that case.
     */
    public ProjectInfo getProjectInfo() {
      return this.project;
    }

    /**
     * Despite its name, this returns the itemlist selection: the lists of product ids per store.
     */
    public ItemList getProductList() {
      return this.itemlist;
    }

    /**
     * Returns the stored config list, which may be null. An entry's value can be null even when
     * its key is set.
     */
    public List<ConfigItem> getConfigList() {
      return this.config;
    }

    /**
     * Returns the boxed value, which is null when the server sends no sandbox flag. Unboxing it
     * directly in an if condition then throws NullPointerException.
     */
    public Boolean isSandbox() {
      return this.sandbox;
    }

    /**
     * Null when the response has no appStatus object.
     */
    public AppStatusInfo getAppStatus() {
      return this.appStatus;
    }

    /**
     * Null when the response has no update object.
     */
    public UpdateInfo getUpdateInfo() {
      return this.update;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Null nested objects are written as null. The others delegate to their own marshallers.
          writer.writeObject(FIELDS[1], project != null ? project.marshaller() : null);
          writer.writeObject(FIELDS[2], itemlist != null ? itemlist.marshaller() : null);
          // Each config element is cast to ConfigItem and written with its own marshaller.
          writer.writeList(FIELDS[3], config, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((ConfigItem) item).marshaller());
              }
            }
          });
          writer.writeBoolean(FIELDS[4], sandbox);
          writer.writeObject(FIELDS[5], appStatus != null ? appStatus.marshaller() : null);
          writer.writeObject(FIELDS[6], update != null ? update.marshaller() : null);
        }
      };
    }

    /**
     * One mapper per nested type, created with this mapper and reused for every read, including
     * every element of the config list.
     */
    public static final class Mapper implements ResponseFieldMapper<Initialize> {
      final ProjectInfo.Mapper projectInfoFieldMapper = new ProjectInfo.Mapper();
      final ItemList.Mapper itemListFieldMapper = new ItemList.Mapper();
      final ConfigItem.Mapper configItemFieldMapper = new ConfigItem.Mapper();
      final AppStatusInfo.Mapper appStatusInfoFieldMapper = new AppStatusInfo.Mapper();
      final UpdateInfo.Mapper updateInfoFieldMapper = new UpdateInfo.Mapper();

      @Override
      public Initialize map(ResponseReader reader) {
        // __typename is read as it arrives. If it is null, the constructor call at the end throws
        // and no Initialize is made.
        final String __typename = reader.readString(FIELDS[0]);
        final ProjectInfo project = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<ProjectInfo>() {
          @Override
          public ProjectInfo read(ResponseReader reader) {
            return projectInfoFieldMapper.map(reader);
          }
        });
        final ItemList itemlist = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<ItemList>() {
          @Override
          public ItemList read(ResponseReader reader) {
            return itemListFieldMapper.map(reader);
          }
        });
        // Each list element is read as an object and passed to the shared ConfigItem mapper.
        // config stays null when the response has no list.
        final List<ConfigItem> config = reader.readList(FIELDS[3], new ResponseReader.ListReader<ConfigItem>() {
          @Override
          public ConfigItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<ConfigItem>() {
              @Override
              public ConfigItem read(ResponseReader reader) {
                return configItemFieldMapper.map(reader);
              }
            });
          }
        });
        final Boolean sandbox = reader.readBoolean(FIELDS[4]);
        final AppStatusInfo appStatus = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<AppStatusInfo>() {
          @Override
          public AppStatusInfo read(ResponseReader reader) {
            return appStatusInfoFieldMapper.map(reader);
          }
        });
        final UpdateInfo update = reader.readObject(FIELDS[6], new ResponseReader.ObjectReader<UpdateInfo>() {
          @Override
          public UpdateInfo read(ResponseReader reader) {
            return updateInfoFieldMapper.map(reader);
          }
        });
        return new Initialize(__typename, project, itemlist, config, sandbox, appStatus, update);
      }
    }
  }

  /**
   * Project-level settings: hashKey plus four nested objects, plugIn, sens, onestore and storeIds.
   * Each nested object is null when the server leaves it out, and the marshaller and getters pass
   * that null through.
   */
  public static class ProjectInfo {
    /**
     * Indexes 0 to 5 are shared by the marshaller and the mapper: hashKey is at 1, and the four
     * objects are at 2 to 5.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("hashKey", "hashKey", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("plugIn", "plugIn", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("sens", "sens", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("onestore", "onestore", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("storeIds", "storeIds", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String hashKey;
    final PlugInInfo plugIn;
    final SensInfo sens;
    final OneStoreInfo onestore;
    final StoreIds storeIds;

    public ProjectInfo(String typename, String hashKey, PlugInInfo plugIn, SensInfo sens, OneStoreInfo onestore, StoreIds storeIds) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.hashKey = hashKey;
      this.plugIn = plugIn;
      this.sens = sens;
      this.onestore = onestore;
      this.storeIds = storeIds;
    }

    public String getHashKey() {
      return this.hashKey;
    }

    public PlugInInfo getPlugInInfo() {
      return this.plugIn;
    }

    public SensInfo getSensInfo() {
      return this.sens;
    }

    public OneStoreInfo getOneStoreInfo() {
      return this.onestore;
    }

    public StoreIds getStoreIds() {
      return this.storeIds;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], hashKey);
          writer.writeObject(FIELDS[2], plugIn != null ? plugIn.marshaller() : null);
          writer.writeObject(FIELDS[3], sens != null ? sens.marshaller() : null);
          writer.writeObject(FIELDS[4], onestore != null ? onestore.marshaller() : null);
          writer.writeObject(FIELDS[5], storeIds != null ? storeIds.marshaller() : null);
        }
      };
    }

    /**
     * Holds one mapper per nested object. Each one runs only when its object is present in the
     * response.
     */
    public static final class Mapper implements ResponseFieldMapper<ProjectInfo> {
      final PlugInInfo.Mapper plugInInfoFieldMapper = new PlugInInfo.Mapper();
      final SensInfo.Mapper sensInfoFieldMapper = new SensInfo.Mapper();
      final OneStoreInfo.Mapper oneStoreInfoFieldMapper = new OneStoreInfo.Mapper();
      final StoreIds.Mapper storeIdsFieldMapper = new StoreIds.Mapper();

      @Override
      public ProjectInfo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // hashKey is read as a plain string and stored unchanged.
        final String hashKey = reader.readString(FIELDS[1]);
        final PlugInInfo plugIn = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<PlugInInfo>() {
          @Override
          public PlugInInfo read(ResponseReader reader) {
            return plugInInfoFieldMapper.map(reader);
          }
        });
        final SensInfo sens = reader.readObject(FIELDS[3], new ResponseReader.ObjectReader<SensInfo>() {
          @Override
          public SensInfo read(ResponseReader reader) {
            return sensInfoFieldMapper.map(reader);
          }
        });
        final OneStoreInfo onestore = reader.readObject(FIELDS[4], new ResponseReader.ObjectReader<OneStoreInfo>() {
          @Override
          public OneStoreInfo read(ResponseReader reader) {
            return oneStoreInfoFieldMapper.map(reader);
          }
        });
        final StoreIds storeIds = reader.readObject(FIELDS[5], new ResponseReader.ObjectReader<StoreIds>() {
          @Override
          public StoreIds read(ResponseReader reader) {
            return storeIdsFieldMapper.map(reader);
          }
        });
        return new ProjectInfo(__typename, hashKey, plugIn, sens, onestore, storeIds);
      }
    }
  }

  /**
   * Holds the plug-in url and the authorized flag. getPlugInUrl() returns the url field under a
   * different name.
   */
  public static class PlugInInfo {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("authorized", "authorized", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String url;
    final Boolean authorized;

    public PlugInInfo(String typename, String url, Boolean authorized) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
      this.authorized = authorized;
    }

    public String getPlugInUrl() {
      return this.url;
    }

    /**
     * Boxed and nullable. Boolean.TRUE.equals(isAuthorized()) treats a missing flag as false,
     * whereas unboxing it throws NullPointerException.
     */
    public Boolean isAuthorized() {
      return this.authorized;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], url);
          writer.writeBoolean(FIELDS[2], authorized);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<PlugInInfo> {
      @Override
      public PlugInInfo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        // Read with readBoolean to match the forBoolean entry at index 2. A null in the response
        // stays null.
        final Boolean authorized = reader.readBoolean(FIELDS[2]);
        return new PlugInInfo(__typename, url, authorized);
      }
    }
  }

  /**
   * Holds only serviceId besides __typename. serviceId is nullable and returned as received.
   */
  public static class SensInfo {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("serviceId", "serviceId", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String serviceId;

    public SensInfo(String typename, String serviceId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.serviceId = serviceId;
    }

    public String getServiceId() {
      return this.serviceId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], serviceId);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<SensInfo> {
      @Override
      public SensInfo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String serviceId = reader.readString(FIELDS[1]);
        return new SensInfo(__typename, serviceId);
      }
    }
  }

  /**
   * Holds publicKey as the string the server sent, returned unchanged by getPublicKey(). It is
   * null when the response has none.
   */
  public static class OneStoreInfo {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("publicKey", "publicKey", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String publicKey;

    public OneStoreInfo(String typename, String publicKey) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.publicKey = publicKey;
    }

    public String getPublicKey() {
      return this.publicKey;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], publicKey);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<OneStoreInfo> {
      @Override
      public OneStoreInfo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String publicKey = reader.readString(FIELDS[1]);
        return new OneStoreInfo(__typename, publicKey);
      }
    }
  }

  /**
   * One id string per store, under the response names google, one and galaxy. The getters expose
   * them as getGoogleId, getOneStoreId and getGalaxyId, and any of the three may be null on its
   * own.
   */
  public static class StoreIds {
    /**
     * __typename is at index 0, then google, one and galaxy at 1 to 3. Both the marshaller and the
     * mapper rely on this order.
     */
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

    public StoreIds(String typename, String google, String one, String galaxy) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    /**
     * Returns the google value from the response, or null if the server sent none.
     */
    public String getGoogleId() {
      return this.google;
    }

    public String getOneStoreId() {
      return this.one;
    }

    public String getGalaxyId() {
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

    public static final class Mapper implements ResponseFieldMapper<StoreIds> {
      @Override
      public StoreIds map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String google = reader.readString(FIELDS[1]);
        final String one = reader.readString(FIELDS[2]);
        final String galaxy = reader.readString(FIELDS[3]);
        return new StoreIds(__typename, google, one, galaxy);
      }
    }
  }

  /**
   * Product lists per store. Each of google, one and galaxy is a list of objects holding a
   * productId. A list is null when the response leaves it out and empty when the server sends [],
   * so callers need to handle both cases.
   */
  public static class ItemList {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("google", "google", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("one", "one", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("galaxy", "galaxy", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final List<GoogleItem> google;
    final List<OneItem> one;
    final List<GalaxyItem> galaxy;

    public ItemList(String typename, List<GoogleItem> google, List<OneItem> one, List<GalaxyItem> galaxy) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    /**
     * Returns the stored google list, which may be null or empty.
     */
    public List<GoogleItem> getGoogleItems() {
      return this.google;
    }

    public List<OneItem> getOneItems() {
      return this.one;
    }

    public List<GalaxyItem> getGalaxyItems() {
      return this.galaxy;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Each element is cast to its list's own item type. GoogleItem, OneItem and GalaxyItem
          // share no common type, so an element of one kind in another kind's list fails here with
          // ClassCastException.
          writer.writeList(FIELDS[1], google, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((GoogleItem) item).marshaller());
              }
            }
          });
          writer.writeList(FIELDS[2], one, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((OneItem) item).marshaller());
              }
            }
          });
          writer.writeList(FIELDS[3], galaxy, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((GalaxyItem) item).marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * One mapper per item type, reused for every element of its list.
     */
    public static final class Mapper implements ResponseFieldMapper<ItemList> {
      final GoogleItem.Mapper googleItemFieldMapper = new GoogleItem.Mapper();
      final OneItem.Mapper oneItemFieldMapper = new OneItem.Mapper();
      final GalaxyItem.Mapper galaxyItemFieldMapper = new GalaxyItem.Mapper();

      @Override
      public ItemList map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Each element of the google list is read as an object and built by the shared GoogleItem
        // mapper. The one and galaxy lists below follow the same pattern.
        final List<GoogleItem> google = reader.readList(FIELDS[1], new ResponseReader.ListReader<GoogleItem>() {
          @Override
          public GoogleItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GoogleItem>() {
              @Override
              public GoogleItem read(ResponseReader reader) {
                return googleItemFieldMapper.map(reader);
              }
            });
          }
        });
        final List<OneItem> one = reader.readList(FIELDS[2], new ResponseReader.ListReader<OneItem>() {
          @Override
          public OneItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<OneItem>() {
              @Override
              public OneItem read(ResponseReader reader) {
                return oneItemFieldMapper.map(reader);
              }
            });
          }
        });
        final List<GalaxyItem> galaxy = reader.readList(FIELDS[3], new ResponseReader.ListReader<GalaxyItem>() {
          @Override
          public GalaxyItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<GalaxyItem>() {
              @Override
              public GalaxyItem read(ResponseReader reader) {
                return galaxyItemFieldMapper.map(reader);
              }
            });
          }
        });
        return new ItemList(__typename, google, one, galaxy);
      }
    }
  }

  /**
   * An element of the google product list. productId may be null even when the element itself is
   * present.
   */
  public static class GoogleItem {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("productId", "productId", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String productId;

    public GoogleItem(String typename, String productId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.productId = productId;
    }

    public String getProductId() {
      return this.productId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], productId);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<GoogleItem> {
      @Override
      public GoogleItem map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String productId = reader.readString(FIELDS[1]);
        return new GoogleItem(__typename, productId);
      }
    }
  }

  /**
   * Has the same two fields as GoogleItem but is a distinct type, so the one list can't hold
   * GoogleItem elements.
   */
  public static class OneItem {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("productId", "productId", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String productId;

    public OneItem(String typename, String productId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.productId = productId;
    }

    public String getProductId() {
      return this.productId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], productId);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<OneItem> {
      @Override
      public OneItem map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String productId = reader.readString(FIELDS[1]);
        return new OneItem(__typename, productId);
      }
    }
  }

  /**
   * An element of the galaxy product list, with the same two fields as GoogleItem and OneItem.
   */
  public static class GalaxyItem {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("productId", "productId", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String productId;

    public GalaxyItem(String typename, String productId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.productId = productId;
    }

    public String getProductId() {
      return this.productId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], productId);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<GalaxyItem> {
      @Override
      public GalaxyItem map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String productId = reader.readString(FIELDS[1]);
        return new GalaxyItem(__typename, productId);
      }
    }
  }

  /**
   * One key/value pair from the config list. Both are strings and both may be null. Nothing here
   * checks that keys are unique, so a list with the same key twice gives two ConfigItem objects,
   * and any lookup by key depends on how the caller walks the list.
   */
  public static class ConfigItem {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("key", "key", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("value", "value", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String key;
    final String value;

    public ConfigItem(String typename, String key, String value) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.key = key;
      this.value = value;
    }

    public String getKey() {
      return this.key;
    }

    public String getValue() {
      return this.value;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], key);
          writer.writeString(FIELDS[2], value);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<ConfigItem> {
      @Override
      public ConfigItem map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String key = reader.readString(FIELDS[1]);
        final String value = reader.readString(FIELDS[2]);
        return new ConfigItem(__typename, key, value);
      }
    }
  }

  /**
   * App status from the server: per-store flags, a list of localized messages, a url, a version
   * name and a force flag. The response names version_name and is_force map to the Java fields
   * versionName and isForce. Only the strings in FIELDS and QUERY_DOCUMENT decide what is read, so
   * renaming the Java fields changes nothing on the wire.
   */
  public static class AppStatusInfo {
    /**
     * Indexes 0 to 5 are shared by the marshaller and the mapper. The underscore names at 4 and 5
     * must match QUERY_DOCUMENT exactly.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("flags", "flags", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("messages", "messages", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("version_name", "version_name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("is_force", "is_force", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final UpdateFlags flags;
    final List<LocaleText> messages;
    final String url;
    final String versionName;
    final Boolean isForce;

    public AppStatusInfo(String typename, UpdateFlags flags, List<LocaleText> messages, String url, String versionName, Boolean isForce) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.flags = flags;
      this.messages = messages;
      this.url = url;
      this.versionName = versionName;
      this.isForce = isForce;
    }

    public UpdateFlags getUpdateFlags() {
      return this.flags;
    }

    /**
     * Returns the messages selection. Each LocaleText holds a list of languages and a text. The
     * list itself is null when absent.
     */
    public List<LocaleText> getLocaleTexts() {
      return this.messages;
    }

    public String getUrl() {
      return this.url;
    }

    public String getVersionName() {
      return this.versionName;
    }

    /**
     * Nullable Boolean. Null is not the same as false here, and unboxing a null throws
     * NullPointerException.
     */
    public Boolean isForce() {
      return this.isForce;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // flags is written as null when absent, otherwise through the UpdateFlags marshaller.
          writer.writeObject(FIELDS[1], flags != null ? flags.marshaller() : null);
          // Each message is cast to LocaleText and written by its own marshaller, which in turn
          // writes its languages list.
          writer.writeList(FIELDS[2], messages, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((LocaleText) item).marshaller());
              }
            }
          });
          writer.writeString(FIELDS[3], url);
          writer.writeString(FIELDS[4], versionName);
          writer.writeBoolean(FIELDS[5], isForce);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<AppStatusInfo> {
      /**
       * Created once with this mapper. The LocaleText mapper is reused for every message in the
       * list.
       */
      final UpdateFlags.Mapper updateFlagsFieldMapper = new UpdateFlags.Mapper();
      final LocaleText.Mapper localeTextFieldMapper = new LocaleText.Mapper();

      @Override
      public AppStatusInfo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final UpdateFlags flags = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<UpdateFlags>() {
          @Override
          public UpdateFlags read(ResponseReader reader) {
            return updateFlagsFieldMapper.map(reader);
          }
        });
        // Each element is read as an object through the shared LocaleText mapper, so messages
        // keeps the response order.
        final List<LocaleText> messages = reader.readList(FIELDS[2], new ResponseReader.ListReader<LocaleText>() {
          @Override
          public LocaleText read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<LocaleText>() {
              @Override
              public LocaleText read(ResponseReader reader) {
                return localeTextFieldMapper.map(reader);
              }
            });
          }
        });
        final String url = reader.readString(FIELDS[3]);
        final String versionName = reader.readString(FIELDS[4]);
        // Read with readBoolean to match the forBoolean entry at index 5.
        final Boolean isForce = reader.readBoolean(FIELDS[5]);
        return new AppStatusInfo(__typename, flags, messages, url, versionName, isForce);
      }
    }
  }

  /**
   * Per-store flag values under google, one and galaxy. They are declared and read as strings, not
   * booleans, so callers compare the text. Each one may be null.
   */
  public static class UpdateFlags {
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

    public UpdateFlags(String typename, String google, String one, String galaxy) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.google = google;
      this.one = one;
      this.galaxy = galaxy;
    }

    /**
     * Returns the google flag string as received, or null if it is absent.
     */
    public String getGoogleFlag() {
      return this.google;
    }

    public String getOneFlag() {
      return this.one;
    }

    public String getGalaxyFlag() {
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

    public static final class Mapper implements ResponseFieldMapper<UpdateFlags> {
      @Override
      public UpdateFlags map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String google = reader.readString(FIELDS[1]);
        final String one = reader.readString(FIELDS[2]);
        final String galaxy = reader.readString(FIELDS[3]);
        return new UpdateFlags(__typename, google, one, galaxy);
      }
    }
  }

  /**
   * One message together with the languages it is listed for and a nullable isDefault flag read
   * from the response. getText() returns the message field.
   */
  public static class LocaleText {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("languages", "languages", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("message", "message", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isDefault", "isDefault", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final List<String> languages;
    final String message;
    final Boolean isDefault;

    public LocaleText(String typename, List<String> languages, String message, Boolean isDefault) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.languages = languages;
      this.message = message;
      this.isDefault = isDefault;
    }

    /**
     * Returns the stored list, which is null when the response has none.
     */
    public List<String> getLanguages() {
      return this.languages;
    }

    public String getText() {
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
          // Each language entry is cast to String and written as a plain string item.
          writer.writeList(FIELDS[1], languages, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeString((String) item);
              }
            }
          });
          writer.writeString(FIELDS[2], message);
          writer.writeBoolean(FIELDS[3], isDefault);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<LocaleText> {
      @Override
      public LocaleText map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // The languages list holds plain strings, so each item is read with readString instead of
        // an object mapper.
        final List<String> languages = reader.readList(FIELDS[1], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        final String message = reader.readString(FIELDS[2]);
        final Boolean isDefault = reader.readBoolean(FIELDS[3]);
        return new LocaleText(__typename, languages, message, isDefault);
      }
    }
  }

  /**
   * Update details: store name, version name, version code and a force flag. versionCode is a
   * String, not a number, so comparing it as text puts "10" before "9". It must be parsed to
   * compare versions by number.
   */
  public static class UpdateInfo {
    /**
     * store_name, version_name, version_code and is_force keep their snake_case response names
     * here. Indexes 1 to 4 are shared with the marshaller and the mapper.
     */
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
    final Boolean isForce;

    public UpdateInfo(String typename, String storeName, String versionName, String versionCode, Boolean isForce) {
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
      // Nullable Boolean; null when the server omits is_force.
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
          writer.writeBoolean(FIELDS[4], isForce);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<UpdateInfo> {
      @Override
      public UpdateInfo map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String storeName = reader.readString(FIELDS[1]);
        final String versionName = reader.readString(FIELDS[2]);
        // Read with readString to match the forString entry at index 3. Switching to a numeric
        // read would mean changing both together.
        final String versionCode = reader.readString(FIELDS[3]);
        final Boolean isForce = reader.readBoolean(FIELDS[4]);
        return new UpdateInfo(__typename, storeName, versionName, versionCode, isForce);
      }
    }
  }
}
