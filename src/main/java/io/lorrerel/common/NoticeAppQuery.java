/*
 * Describes one GraphQL query for the Apollo client. It holds the query text, its two required
 * variables, and a tree of response classes that matches the selection set level by level. Apollo
 * calls responseFieldMapper() to turn a response into Data, and each Mapper hands its nested
 * object to the Mapper of NoticeApp, NoticeItem, Node, ImageSet and Image in turn. Each
 * marshaller() walks the same tree back out to a ResponseWriter. Every class keeps a FIELDS array,
 * and its mapper and marshaller address fields by index in that array, so the array, the mapper
 * and the marshaller must stay in the same order.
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
 * The notices shown in the notice dialog: each with its landing url and scheme and an image set
 * whose image urls are relative to baseUrl.
 */
public final class NoticeAppQuery implements Query<NoticeAppQuery.Data, NoticeAppQuery.Data, NoticeAppQuery.Variables> {
  /**
   * An opaque identifier that operationId() returns unchanged; nothing in this class computes it
   * or checks it against QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "898d6acae6b127d823c503697dff56aeffea962d8b348f350c5f0292ff578442";

  /**
   * Both variables are declared non-null (String!), which matches the null checks in the
   * constructor and the Builder. __typename is selected on every object because each response
   * class requires it and rejects null.
   */
  public static final String QUERY_DOCUMENT = "query NoticeApp($projectId: String!, $storeId: String!) {\n"
      + "  notice(projectId: $projectId, storeId: $storeId) {\n"
      + "    __typename\n"
      + "    count\n"
      + "    baseUrl\n"
      + "    items {\n"
      + "      __typename\n"
      + "      node {\n"
      + "        __typename\n"
      + "        url\n"
      + "        scheme\n"
      + "      }\n"
      + "      imageSet {\n"
      + "        __typename\n"
      + "        images {\n"
      + "          __typename\n"
      + "          url\n"
      + "          languages\n"
      + "          isDefault\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * A single shared instance; name() always returns the operation name written after "query" in
   * QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "NoticeApp";
    }
  };

  /**
   * Built once in the constructor and never replaced, so one query instance always sends the same
   * projectId and storeId.
   */
  private final Variables variables;

  /**
   * Both ids are checked before Variables is built, so a null never reaches valueMap or the
   * marshaller; checkNotNull fails with the given message.
   */
  public NoticeAppQuery(String projectId, String storeId) {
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

  /**
   * A mutable setter chain; nothing is checked until build(), so the setters may be called in any
   * order and a later call overwrites an earlier one.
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

    public NoticeAppQuery build() {
      // A setter that was never called leaves its field null and fails here; for example,
      // builder().projectId("p").build() fails with "storeId == null".
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(storeId, "storeId == null");
      return new NoticeAppQuery(projectId, storeId);
    }
  }

  /**
   * Holds the two ids in two forms: named fields that marshaller() writes to the request, and
   * valueMap, keyed by the variable names that the arguments in Data.FIELDS refer to.
   */
  public static final class Variables extends Operation.Variables {
    private final String projectId;
    private final String storeId;

    /**
     * LinkedHashMap keeps insertion order, so valueMap lists projectId before storeId; transient
     * keeps it out of Java serialization.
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
      // A read-only view over valueMap, so callers can't change the variables through it.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Writes the same names and values, in the same order, as valueMap holds.
          writer.writeString("projectId", projectId);
          writer.writeString("storeId", storeId);
        }
      };
    }
  }

  /**
   * Root of the response; it holds only the notice object, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * The notice field takes two arguments that reference the query variables by name rather than
     * by value. The true flag marks the field optional, so a null notice is accepted.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("notice", "notice", new UnmodifiableMapBuilder<String, Object>(2)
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

    final NoticeApp notice;

    public Data(NoticeApp notice) {
      this.notice = notice;
    }

    public NoticeApp getNotice() {
      return this.notice;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null notice is written as null instead of calling its marshaller.
          writer.writeObject(FIELDS[0], notice != null ? notice.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      /**
       * Created once per Data.Mapper and reused for the notice object.
       */
      final NoticeApp.Mapper noticeAppFieldMapper = new NoticeApp.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // The nested reader delegates to noticeAppFieldMapper, so the notice object's fields are
        // read with NoticeApp.FIELDS.
        final NoticeApp notice = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<NoticeApp>() {
          @Override
          public NoticeApp read(ResponseReader reader) {
            return noticeAppFieldMapper.map(reader);
          }
        });
        return new Data(notice);
      }
    }
  }

  /**
   * The notice object: count and __typename are required, while baseUrl and items may be null. The
   * typename has no getter and is kept only so that marshaller() can write it back.
   */
  public static class NoticeApp {
    /**
     * The constructor, mapper and marshaller all assume this index order: 0 __typename, 1 count, 2
     * baseUrl, 3 items. The fourth argument of each field marks it optional, and it is false for
     * the first two.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("count", "count", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("baseUrl", "baseUrl", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("items", "items", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final Integer count;
    final String baseUrl;
    final List<NoticeItem> items;

    /**
     * Rejects a null typename or count, so a response missing count fails mapping instead of
     * producing a notice without a count.
     */
    public NoticeApp(String typename, Integer count, String baseUrl, List<NoticeItem> items) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.count = Utils.checkNotNull(count, "count == null");
      this.baseUrl = baseUrl;
      this.items = items;
    }

    public Integer getCount() {
      return this.count;
    }

    public String getBaseUrl() {
      return this.baseUrl;
    }

    public List<NoticeItem> getItems() {
      // May return null when the server sent no items; the list is kept exactly as it was passed
      // to the constructor.
      return this.items;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], count);
          writer.writeString(FIELDS[2], baseUrl);
          // Each element is cast back to NoticeItem and written through its own marshaller, so the
          // list must hold only NoticeItem values.
          writer.writeList(FIELDS[3], items, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((NoticeItem) item).marshaller());
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<NoticeApp> {
      final NoticeItem.Mapper noticeItemFieldMapper = new NoticeItem.Mapper();

      @Override
      public NoticeApp map(ResponseReader reader) {
        // Fields are read in FIELDS order and handed to the constructor, which then enforces the
        // required ones.
        final String __typename = reader.readString(FIELDS[0]);
        final Integer count = reader.readInt(FIELDS[1]);
        final String baseUrl = reader.readString(FIELDS[2]);
        // Each list element is read as an object and mapped by the shared noticeItemFieldMapper,
        // so a list of three entries gives three NoticeItem instances in response order.
        final List<NoticeItem> items = reader.readList(FIELDS[3], new ResponseReader.ListReader<NoticeItem>() {
          @Override
          public NoticeItem read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<NoticeItem>() {
              @Override
              public NoticeItem read(ResponseReader reader) {
                return noticeItemFieldMapper.map(reader);
              }
            });
          }
        });
        return new NoticeApp(__typename, count, baseUrl, items);
      }
    }
  }

  /**
   * One entry of items: a landing target (node) and its images (imageSet), either of which may be
   * null.
   */
  public static class NoticeItem {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("node", "node", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("imageSet", "imageSet", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final Node node;
    final ImageSet imageSet;

    public NoticeItem(String typename, Node node, ImageSet imageSet) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.node = node;
      this.imageSet = imageSet;
    }

    public Node getNode() {
      return this.node;
    }

    public ImageSet getImageSet() {
      return this.imageSet;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Null children are written as null rather than by calling their marshaller.
          writer.writeObject(FIELDS[1], node != null ? node.marshaller() : null);
          writer.writeObject(FIELDS[2], imageSet != null ? imageSet.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<NoticeItem> {
      final Node.Mapper nodeFieldMapper = new Node.Mapper();
      final ImageSet.Mapper imageSetFieldMapper = new ImageSet.Mapper();

      @Override
      public NoticeItem map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Node and imageSet are read the same way, each through its own child mapper that was
        // created once with this Mapper.
        final Node node = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Node>() {
          @Override
          public Node read(ResponseReader reader) {
            return nodeFieldMapper.map(reader);
          }
        });
        final ImageSet imageSet = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<ImageSet>() {
          @Override
          public ImageSet read(ResponseReader reader) {
            return imageSetFieldMapper.map(reader);
          }
        });
        return new NoticeItem(__typename, node, imageSet);
      }
    }
  }

  /**
   * The landing url and scheme of a notice; both strings are optional and may be null.
   */
  public static class Node {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("scheme", "scheme", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String url;
    final String scheme;

    public Node(String typename, String url, String scheme) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
      this.scheme = scheme;
    }

    public String getUrl() {
      return this.url;
    }

    public String getScheme() {
      return this.scheme;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], url);
          writer.writeString(FIELDS[2], scheme);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Node> {
      @Override
      public Node map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        final String scheme = reader.readString(FIELDS[2]);
        // Only __typename is required, so a node with neither url nor scheme still maps
        // successfully.
        return new Node(__typename, url, scheme);
      }
    }
  }

  /**
   * Holds the image list of one notice; the list may be null.
   */
  public static class ImageSet {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("images", "images", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final List<Image> images;

    public ImageSet(String typename, List<Image> images) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.images = images;
    }

    public List<Image> getImages() {
      return this.images;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeList(FIELDS[1], images, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each element is cast back to Image, so the list must hold only Image values.
                listItemWriter.writeObject(((Image) item).marshaller());
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<ImageSet> {
      final Image.Mapper imageFieldMapper = new Image.Mapper();

      @Override
      public ImageSet map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final List<Image> images = reader.readList(FIELDS[1], new ResponseReader.ListReader<Image>() {
          @Override
          public Image read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Image>() {
              @Override
              public Image read(ResponseReader reader) {
                return imageFieldMapper.map(reader);
              }
            });
          }
        });
        // A missing images field gives an ImageSet whose getImages() returns null, not an empty
        // list.
        return new ImageSet(__typename, images);
      }
    }
  }

  /**
   * One image with its url, the languages it applies to and whether it is the default; every field
   * except the typename may be null.
   */
  public static class Image {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("url", "url", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("languages", "languages", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forBoolean("isDefault", "isDefault", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String url;
    final List<String> languages;
    final Boolean isDefault;

    public Image(String typename, String url, List<String> languages, Boolean isDefault) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.url = url;
      this.languages = languages;
      this.isDefault = isDefault;
    }

    public String getUrl() {
      return this.url;
    }

    public List<String> getLanguages() {
      return this.languages;
    }

    /**
     * Returns the boxed value, which is null when the server omits isDefault; unboxing it
     * directly, as in an if condition, would throw in that case.
     */
    public Boolean isDefault() {
      return this.isDefault;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], url);
          writer.writeList(FIELDS[2], languages, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                // Each language is written as a plain string, so the list must hold only String
                // values.
                listItemWriter.writeString((String) item);
              }
            }
          });
          writer.writeBoolean(FIELDS[3], isDefault);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Image> {
      @Override
      public Image map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String url = reader.readString(FIELDS[1]);
        // Languages are scalar list items read with readString, not mapped objects.
        final List<String> languages = reader.readList(FIELDS[2], new ResponseReader.ListReader<String>() {
          @Override
          public String read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readString();
          }
        });
        final Boolean isDefault = reader.readBoolean(FIELDS[3]);
        return new Image(__typename, url, languages, isDefault);
      }
    }
  }
}
