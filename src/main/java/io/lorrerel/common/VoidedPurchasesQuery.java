/*
 * Describes the VoidedPurchases GraphQL query to Apollo: two required string variables, projectId
 * and memberId, and a response tree of VoidedPurchases holding a count and a list of Item, each
 * with an id and an optional VoidedItem of order, product, price, currency and date. Data.Mapper
 * hands voidedPurchases to VoidedPurchases.Mapper, which reads the list element by element through
 * Item.Mapper and then VoidedItem.Mapper. The marshallers write the same tree back using the same
 * FIELDS arrays, so each array, its mapper, its marshaller and the query text must list fields in
 * the same order. VoidDialog reads the list, each item's id, and the product id, name, date, price
 * and currency.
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
 * The member's voided purchases: each with its voided id and the purchased item.
 */
public final class VoidedPurchasesQuery implements Query<VoidedPurchasesQuery.Data, VoidedPurchasesQuery.Data, VoidedPurchasesQuery.Variables> {
  /**
   * Returned unchanged by operationId(); nothing in this class computes it or compares it with
   * QUERY_DOCUMENT.
   */
  public static final String OPERATION_ID = "57d39fdd88153d4e8d48e7220442e1c80fbbbc1f59b9ccef0a0026ac431a87dc";

  /**
   * Every field selected here has an entry in one of the FIELDS arrays below, and each object also
   * asks for __typename, which every class here requires to be non-null.
   */
  public static final String QUERY_DOCUMENT = "query VoidedPurchases($projectId: String!, $memberId: String!) {\n"
      + "  voidedPurchases(projectId: $projectId, memberId: $memberId) {\n"
      + "    __typename\n"
      + "    count\n"
      + "    list {\n"
      + "      __typename\n"
      + "      id\n"
      + "      item {\n"
      + "        __typename\n"
      + "        orderId\n"
      + "        productId\n"
      + "        productName\n"
      + "        price\n"
      + "        currency\n"
      + "        voidedAt\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * Shared by every instance; name() returns VoidedPurchases, the name the query text declares.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "VoidedPurchases";
    }
  };

  private final Variables variables;

  /**
   * A null argument throws NullPointerException with the quoted message before Variables is built,
   * so a query built here never carries a null variable.
   */
  public VoidedPurchasesQuery(String projectId, String memberId) {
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
   * Both fields start null; build() rejects a missing one with the constructor's messages before
   * the constructor checks them again.
   */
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

    public VoidedPurchasesQuery build() {
      Utils.checkNotNull(projectId, "projectId == null");
      Utils.checkNotNull(memberId, "memberId == null");
      return new VoidedPurchasesQuery(projectId, memberId);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final String projectId;
    private final String memberId;

    /**
     * Insertion order gives projectId then memberId; transient keeps the map out of Java
     * serialization, and valueMap() returns a read-only view of it.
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
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      // Writes the same two values as valueMap, by name, as string inputs, so a change to the
      // variables has to be made in both places to keep them alike.
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          writer.writeString("projectId", projectId);
          writer.writeString("memberId", memberId);
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The arguments are not literals: each names kind Variable and the variable to take, so Apollo
     * fills projectId and memberId from Variables; true makes voidedPurchases nullable.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("voidedPurchases", "voidedPurchases", new UnmodifiableMapBuilder<String, Object>(2)
          .put("projectId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "projectId")
          .build())
          .put("memberId", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "memberId")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final VoidedPurchases voidedPurchases;

    public Data(VoidedPurchases voidedPurchases) {
      this.voidedPurchases = voidedPurchases;
    }

    public VoidedPurchases getVoidedPurchases() {
      return this.voidedPurchases;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null voidedPurchases is written as a null field rather than calling marshaller() on
          // it.
          writer.writeObject(FIELDS[0], voidedPurchases != null ? voidedPurchases.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final VoidedPurchases.Mapper voidedPurchasesFieldMapper = new VoidedPurchases.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // When the response holds null for voidedPurchases the ObjectReader is not called and Data
        // gets null, so callers of getVoidedPurchases() must allow for it.
        final VoidedPurchases voidedPurchases = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<VoidedPurchases>() {
          @Override
          public VoidedPurchases read(ResponseReader reader) {
            return voidedPurchasesFieldMapper.map(reader);
          }
        });
        return new Data(voidedPurchases);
      }
    }
  }

  public static class VoidedPurchases {
    /**
     * Order matters: the mapper reads and the marshaller writes by index, 0 __typename, 1 count, 2
     * list; count is required and list nullable.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forInt("count", "count", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("list", "list", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    /**
     * Read as its own field; nothing here compares it with the list's size.
     */
    final Integer count;
    final List<Item> list;

    public VoidedPurchases(String typename, Integer count, List<Item> list) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // A response without count fails here with NullPointerException, while a null list is kept.
      this.count = Utils.checkNotNull(count, "count == null");
      this.list = list;
    }

    public Integer getCount() {
      return this.count;
    }

    public List<Item> getList() {
      return this.list;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeInt(FIELDS[1], count);
          // ListWriter receives a raw List, so each element is cast back to Item and written
          // through its own marshaller.
          writer.writeList(FIELDS[2], list, new ResponseWriter.ListWriter() {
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

    public static final class Mapper implements ResponseFieldMapper<VoidedPurchases> {
      final Item.Mapper itemFieldMapper = new Item.Mapper();

      @Override
      public VoidedPurchases map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Integer count = reader.readInt(FIELDS[1]);
        // Each list element is read as an object through Item.Mapper; the ListReader is called
        // once per element, in response order.
        final List<Item> list = reader.readList(FIELDS[2], new ResponseReader.ListReader<Item>() {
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
        return new VoidedPurchases(__typename, count, list);
      }
    }
  }

  public static class Item {
    /**
     * Index 1 is the voided id as a custom scalar tied to CustomType.ID, read and written by
     * casting to CustomTypeField; only item at index 2 is nullable.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("item", "item", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String id;
    final VoidedItem item;

    public Item(String typename, String id, VoidedItem item) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // The id is required, so an element without one makes the whole response fail to map rather
      // than being skipped.
      this.id = Utils.checkNotNull(id, "id == null");
      this.item = item;
    }

    public String getId() {
      return this.id;
    }

    public VoidedItem getItem() {
      return this.item;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeObject(FIELDS[2], item != null ? item.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Item> {
      final VoidedItem.Mapper voidedItemFieldMapper = new VoidedItem.Mapper();

      @Override
      public Item map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        // A null item in the response gives an Item whose getItem() returns null.
        final VoidedItem item = reader.readObject(FIELDS[2], new ResponseReader.ObjectReader<VoidedItem>() {
          @Override
          public VoidedItem read(ResponseReader reader) {
            return voidedItemFieldMapper.map(reader);
          }
        });
        return new Item(__typename, id, item);
      }
    }
  }

  public static class VoidedItem {
    /**
     * Everything but __typename is nullable, so any product value may be null; price is read as a
     * Double, so a whole number such as 5 arrives as 5.0.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("orderId", "orderId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("productId", "productId", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("productName", "productName", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forDouble("price", "price", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("currency", "currency", null, true, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("voidedAt", "voidedAt", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String orderId;
    final String productId;
    final String productName;
    /**
     * Boxed, so a missing price stays null instead of becoming 0.
     */
    final Double price;
    final String currency;
    final String voidedAt;

    public VoidedItem(String typename, String orderId, String productId, String productName, Double price, String currency, String voidedAt) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.orderId = orderId;
      this.productId = productId;
      this.productName = productName;
      this.price = price;
      this.currency = currency;
      this.voidedAt = voidedAt;
    }

    public String getOrderId() {
      return this.orderId;
    }

    public String getProductId() {
      return this.productId;
    }

    public String getProductName() {
      return this.productName;
    }

    public Double getPrice() {
      return this.price;
    }

    public String getCurrency() {
      return this.currency;
    }

    public String getVoidedAt() {
      return this.voidedAt;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          writer.writeString(FIELDS[1], orderId);
          writer.writeString(FIELDS[2], productId);
          writer.writeString(FIELDS[3], productName);
          // Written back as a Double, matching forDouble at index 4 of FIELDS.
          writer.writeDouble(FIELDS[4], price);
          writer.writeString(FIELDS[5], currency);
          writer.writeString(FIELDS[6], voidedAt);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<VoidedItem> {
      @Override
      public VoidedItem map(ResponseReader reader) {
        // Fields are read in FIELDS order, index 0 to 6, and only __typename is checked when the
        // constructor runs.
        final String __typename = reader.readString(FIELDS[0]);
        final String orderId = reader.readString(FIELDS[1]);
        final String productId = reader.readString(FIELDS[2]);
        final String productName = reader.readString(FIELDS[3]);
        final Double price = reader.readDouble(FIELDS[4]);
        final String currency = reader.readString(FIELDS[5]);
        final String voidedAt = reader.readString(FIELDS[6]);
        return new VoidedItem(__typename, orderId, productId, productName, price, currency, voidedAt);
      }
    }
  }
}
