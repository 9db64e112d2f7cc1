/*
 * Builds a GraphQL query that fetches one page of a project's items, optionally filtered by type
 * and by a search on one field, and maps the response into a tree of immutable objects: Data, then
 * Items, Item, ItemInfo and Price. A Builder or the constructor gathers the variables into
 * Variables, which exposes them both as a map and as a marshaller and leaves out any variable
 * whose Input is absent. Data.Mapper parses a response by handing each nested object to the mapper
 * of the next level. Each level reads and writes its fields by index into its own FIELDS array, so
 * mapper, marshaller and array order must stay in step.
 */
package io.lorrerel.common;

import com.apollographql.apollo.api.Input;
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
 * One page of the project's items of a type whose search field matches a value (strict: exact
 * match), each with its prices.
 */
public final class ItemListQuery implements Query<ItemListQuery.Data, ItemListQuery.Data, ItemListQuery.Variables> {
  /**
   * Constant returned unchanged by operationId(); nothing in this class derives or checks it.
   */
  public static final String OPERATION_ID = "e6dc34e1ca86c2a6218aaaf5120bb5d2610e3a6de890e43943fbd70824358cfa";

  /**
   * The variable names here must match the keys written by Variables and the "variableName"
   * entries in Data.FIELDS. field, value and strict are combined into the single search argument
   * object. Every selected object asks for __typename, which is why each response class requires a
   * non-null typename.
   */
  public static final String QUERY_DOCUMENT = "query ItemList($offset: Int, $limit: Int, $projectId: String!, $type: String, $field: String, $value: String, $strict: Boolean) {\n"
      + "  items(offset: $offset, limit: $limit, projectId: $projectId, type: $type, search: {field: $field, value: $value, strict: $strict}) {\n"
      + "    __typename\n"
      + "    list {\n"
      + "      __typename\n"
      + "      item {\n"
      + "        __typename\n"
      + "        name\n"
      + "        type\n"
      + "        prices {\n"
      + "          __typename\n"
      + "          currencyCode\n"
      + "          price\n"
      + "          productId\n"
      + "        }\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Returned by name(); it matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "ItemList";
    }
  };

  private final Variables variables;

  /**
   * Every Input must be non-null even when its variable should be left out; pass Input.absent() to
   * omit one. projectId is a plain String because the query declares it String!, so it is always
   * sent.
   */
  public ItemListQuery(Input<Integer> offset, Input<Integer> limit, String projectId, Input<String> type, Input<String> field, Input<String> value, Input<Boolean> strict) {
    Utils.checkNotNull(offset, "offset == null");
    Utils.checkNotNull(limit, "limit == null");
    Utils.checkNotNull(projectId, "projectId == null");
    Utils.checkNotNull(type, "type == null");
    Utils.checkNotNull(field, "field == null");
    Utils.checkNotNull(value, "value == null");
    Utils.checkNotNull(strict, "strict == null");
    variables = new Variables(offset, limit, projectId, type, field, value, strict);
  }

  @Override
  public String operationId() {
    return OPERATION_ID;
  }

  @Override
  public String queryDocument() {
    return QUERY_DOCUMENT;
  }

  /**
   * Returns its argument unchanged because both the response data type and the wrapped type are
   * Data.
   */
  @Override
  public Data wrapData(Data data) {
    return data;
  }

  @Override
  public Variables variables() {
    return variables;
  }

  /**
   * Returns a new mapper on each call; that mapper creates the child mappers it needs to parse the
   * whole response tree.
   */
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
   * Optional inputs start absent, so a setter that is never called keeps its variable out of the
   * request. projectId has no default and must be set before build().
   */
  public static final class Builder {
    private Input<Integer> offset = Input.absent();
    private Input<Integer> limit = Input.absent();
    private String projectId;
    private Input<String> type = Input.absent();
    private Input<String> field = Input.absent();
    private Input<String> value = Input.absent();
    private Input<Boolean> strict = Input.absent();

    Builder() {
    }

    /**
     * Input.fromNullable marks the input as defined even when the value is null. Calling
     * offset(null) therefore sends an explicit null, while never calling it omits the variable.
     * The other optional setters behave the same way.
     */
    public Builder offset(Integer offset) {
      this.offset = Input.fromNullable(offset);
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public Builder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public Builder type(String type) {
      this.type = Input.fromNullable(type);
      return this;
    }

    public Builder field(String field) {
      this.field = Input.fromNullable(field);
      return this;
    }

    public Builder value(String value) {
      this.value = Input.fromNullable(value);
      return this;
    }

    public Builder strict(Boolean strict) {
      this.strict = Input.fromNullable(strict);
      return this;
    }

    /**
     * Rejects a missing projectId at build time; the constructor then checks every argument again.
     */
    public ItemListQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      return new ItemListQuery(offset, limit, projectId, type, field, value, strict);
    }
  }

  /**
   * Holds the variables of one query. valueMap and marshaller must agree: both include projectId
   * always and any other variable only when its Input is defined.
   */
  public static final class Variables extends Operation.Variables {
    private final Input<Integer> offset;
    private final Input<Integer> limit;
    private final String projectId;
    private final Input<String> type;
    private final Input<String> field;
    private final Input<String> value;
    private final Input<Boolean> strict;

    /**
     * A LinkedHashMap keeps insertion order, so valueMap() lists variables in the same order the
     * marshaller writes them. Being transient, the map is left out of Java serialization.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<Integer> offset, Input<Integer> limit, String projectId, Input<String> type, Input<String> field, Input<String> value, Input<Boolean> strict) {
      this.offset = offset;
      this.limit = limit;
      this.projectId = projectId;
      this.type = type;
      this.field = field;
      this.value = value;
      this.strict = strict;
      // Only defined inputs become keys. For example, builder().projectId("p").limit(20) produces
      // {limit=20, projectId=p}, with no offset key at all. A defined null, such as offset(null),
      // produces an offset key whose value is null.
      if (offset.defined) {
        this.valueMap.put("offset", offset.value);
      }
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
      this.valueMap.put("projectId", projectId);
      if (type.defined) {
        this.valueMap.put("type", type.value);
      }
      if (field.defined) {
        this.valueMap.put("field", field.value);
      }
      if (value.defined) {
        this.valueMap.put("value", value.value);
      }
      if (strict.defined) {
        this.valueMap.put("strict", strict.value);
      }
    }

    /**
     * Returns a read-only view, so callers cannot add or remove variables after construction.
     */
    @Override
    public Map<String, Object> valueMap() {
      return Collections.unmodifiableMap(valueMap);
    }

    /**
     * Writes the same keys in the same order as valueMap, choosing the writer method from each
     * variable's declared GraphQL type: Int, String or Boolean.
     */
    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          if (offset.defined) {
            writer.writeInt("offset", offset.value);
          }
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
          writer.writeString("projectId", projectId);
          if (type.defined) {
            writer.writeString("type", type.value);
          }
          if (field.defined) {
            writer.writeString("field", field.value);
          }
          if (value.defined) {
            writer.writeString("value", value.value);
          }
          if (strict.defined) {
            writer.writeBoolean("strict", strict.value);
          }
        }
      };
    }
  }

  /**
   * Root of the response; its only field is items, which may be null.
   */
  public static class Data implements Operation.Data {
    /**
     * Binds each argument of items to a variable by name. The nested "search" map mirrors the
     * search object in QUERY_DOCUMENT, so renaming a variable needs changes both here and there.
     * The true flag marks items as optional, which is why Data accepts a null items.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("items", "items", new UnmodifiableMapBuilder<String, Object>(5)
          .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "offset")
          .build())
          .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "limit")
          .build())
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("type", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "type")
          .build())
          .put("search", new UnmodifiableMapBuilder<String, Object>(3)
            .put("field", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "field")
            .build())
            .put("value", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "value")
            .build())
            .put("strict", new UnmodifiableMapBuilder<String, Object>(2)
              .put("kind", "Variable")
              .put("variableName", "strict")
            .build())
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final Items items;

    public Data(Items items) {
      this.items = items;
    }

    public Items getItems() {
      return this.items;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null items is written as null instead of calling its marshaller.
          writer.writeObject(FIELDS[0], items != null ? items.marshaller() : null);
        }
      };
    }

    /**
     * Entry point for parsing. It reads items through Items.Mapper, which in turn descends to
     * Item, ItemInfo and Price.
     */
    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Items.Mapper itemsFieldMapper = new Items.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        final Items items = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Items>() {
          @Override
          public Items read(ResponseReader reader) {
            return itemsFieldMapper.map(reader);
          }
        });
        return new Data(items);
      }
    }
  }

  /**
   * Wraps the page's list of entries. Only __typename is mandatory; list may be null.
   */
  public static class Items {
    /**
     * The mapper and marshaller below use index 0 for __typename and index 1 for list, so
     * reordering this array breaks both.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("list", "list", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final List<Item> list;

    public Items(String typename, List<Item> list) {
      // __typename is declared non-optional (false) in FIELDS, so a response without it fails here
      // rather than producing a partial object.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.list = list;
    }

    public List<Item> getList() {
      return this.list;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Each element is cast to Item and written with its own marshaller, keeping the list's
          // order.
          writer.writeList(FIELDS[1], list, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Item) item).marshaller());
              }
            }
          });
        }
      };
    }

    /**
     * One itemFieldMapper instance is reused for every element of the list.
     */
    public static final class Mapper implements ResponseFieldMapper<Items> {
      final Item.Mapper itemFieldMapper = new Item.Mapper();

      @Override
      public Items map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Each list element is read as an object and mapped by the shared itemFieldMapper. Because
        // list is optional, the result may be null.
        final List<Item> list = reader.readList(FIELDS[1], new ResponseReader.ListReader<Item>() {
          @Override
          public Item read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Item>() {
              @Override
              public Item read(ResponseReader reader) {
                return itemFieldMapper.map(reader);
              }
            });
          }
        });
        return new Items(__typename, list);
      }
    }
  }

  /**
   * One entry of the list; it carries its own __typename and an optional nested item object.
   */
  public static class Item {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("item", "item", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final ItemInfo item;

    public Item(String typename, ItemInfo item) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.item = item;
    }

    public ItemInfo getItem() {
      return this.item;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Writes null when item is null, matching the optional flag on FIELDS[1].
          writer.writeObject(FIELDS[1], item != null ? item.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Item> {
      final ItemInfo.Mapper itemInfoFieldMapper = new ItemInfo.Mapper();

      @Override
      public Item map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // An optional object field, so a response with a null item produces an Item whose
        // getItem() returns null.
        final ItemInfo item = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<ItemInfo>() {
          @Override
          public ItemInfo read(ResponseReader reader) {
            return itemInfoFieldMapper.map(reader);
          }
        });
        return new Item(__typename, item);
      }
    }
  }

  /**
   * Details of one item. name, type and prices are all optional and may be null.
   */
  public static class ItemInfo {
    /**
     * Indices 0 to 3 are used directly by the mapper and marshaller below, so the order here fixes
     * the read and write order.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("type", "type", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("prices", "prices", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String name;
    final String type;
    final List<Price> prices;

    public ItemInfo(String typename, String name, String type, List<Price> prices) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.name = name;
      this.type = type;
      this.prices = prices;
    }

    public String getName() {
      return this.name;
    }

    public String getType() {
      return this.type;
    }

    public List<Price> getPrices() {
      return this.prices;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], name);
          writer.writeString(FIELDS[2], type);
          // Prices keep the order they had in the response, and each element is cast to Price
          // before it is written.
          writer.writeList(FIELDS[3], prices, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Price) item).marshaller());
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<ItemInfo> {
      final Price.Mapper priceFieldMapper = new Price.Mapper();

      @Override
      public ItemInfo map(ResponseReader reader) {
        // Reads the fields in FIELDS order and then builds the ItemInfo. A missing __typename
        // fails in the constructor, while the other fields may come back null.
        final String __typename = reader.readString(FIELDS[0]);
        final String name = reader.readString(FIELDS[1]);
        final String type = reader.readString(FIELDS[2]);
        final List<Price> prices = reader.readList(FIELDS[3], new ResponseReader.ListReader<Price>() {
          @Override
          public Price read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Price>() {
              @Override
              public Price read(ResponseReader reader) {
                return priceFieldMapper.map(reader);
              }
            });
          }
        });
        return new ItemInfo(__typename, name, type, prices);
      }
    }
  }

  /**
   * Leaf of the tree. price is read and stored as a String with no numeric parsing, so the
   * server's formatting passes through unchanged.
   */
  public static class Price {
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("currencyCode", "currencyCode", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("price", "price", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("productId", "productId", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String currencyCode;
    final String price;
    final String productId;

    public Price(String typename, String currencyCode, String price, String productId) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.currencyCode = currencyCode;
      this.price = price;
      this.productId = productId;
    }

    public String getCurrencyCode() {
      return this.currencyCode;
    }

    public String getPrice() {
      return this.price;
    }

    public String getProductId() {
      return this.productId;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], currencyCode);
          writer.writeString(FIELDS[2], price);
          writer.writeString(FIELDS[3], productId);
        }
      };
    }

    /**
     * Has no child mapper, because it reads only the four scalar fields of FIELDS.
     */
    public static final class Mapper implements ResponseFieldMapper<Price> {
      @Override
      public Price map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String currencyCode = reader.readString(FIELDS[1]);
        final String price = reader.readString(FIELDS[2]);
        final String productId = reader.readString(FIELDS[3]);
        return new Price(__typename, currencyCode, price, productId);
      }
    }
  }
}
