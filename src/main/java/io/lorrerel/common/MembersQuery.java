/*
 * Describes a paged "Members" query and turns its response into immutable objects: Data holds an
 * optional Members, whose optional list holds Member entries, each with an optional Provider
 * carrying an id and a name. Callers build the query with the Builder or pass two Input values
 * directly, and only inputs marked defined become request variables. On reading, Data.Mapper hands
 * each nested object to the next level's Mapper, and each level reads its FIELDS in array order.
 * Each level's marshaller writes the same fields back in that same order, so FIELDS, the mappers
 * and the marshallers must stay aligned.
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
 * One page of the accounts linked to the signed-in member (the member comes from the token
 * header): each with its linking id and provider name.
 */
public final class MembersQuery implements Query<MembersQuery.Data, MembersQuery.Data, MembersQuery.Variables> {
  /**
   * Fixed value handed back by operationId(); nothing here derives it from QUERY_DOCUMENT, so an
   * edit to the query text leaves it unchanged.
   */
  public static final String OPERATION_ID = "6fef0b119c099382258626a1b92303893e758d4444ef35121e80be69f69c281f";

  /**
   * Every selection set requests __typename, and each level's FIELDS array names exactly the
   * fields selected here, so adding a field means changing both places.
   */
  public static final String QUERY_DOCUMENT = "query Members($offset: Int, $limit: Int) {\n"
      + "  members(offset: $offset, limit: $limit) {\n"
      + "    __typename\n"
      + "    list {\n"
      + "      __typename\n"
      + "      provider {\n"
      + "        __typename\n"
      + "        id\n"
      + "        name\n"
      + "      }\n"
      + "    }\n"
      + "  }\n"
      + "}";

  /**
   * A single shared instance whose name matches the operation name declared in QUERY_DOCUMENT.
   */
  public static final OperationName OPERATION_NAME = new OperationName() {
    @Override
    public String name() {
      return "Members";
    }
  };

  /**
   * Built once in the constructor and never replaced, so every call to variables() returns the
   * same object.
   */
  private final Variables variables;

  /**
   * Both arguments must be non-null Input objects, and a null one throws at once; to leave a
   * variable out, pass Input.absent() instead of null.
   */
  public MembersQuery(Input<Integer> offset, Input<Integer> limit) {
    Utils.checkNotNull(offset, "offset == null");
    Utils.checkNotNull(limit, "limit == null");
    variables = new Variables(offset, limit);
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
    // A fresh mapper per call; it creates the Members, Member and Provider mappers it delegates
    // to.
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
    /**
     * Both variables start absent, so a build() with no setter calls sends neither argument.
     */
    private Input<Integer> offset = Input.absent();
    private Input<Integer> limit = Input.absent();

    Builder() {
    }

    public Builder offset(Integer offset) {
      // Input.fromNullable marks the value as defined even when it is null, so offset(null) sends
      // an explicit null instead of omitting the variable.
      this.offset = Input.fromNullable(offset);
      return this;
    }

    public Builder limit(Integer limit) {
      this.limit = Input.fromNullable(limit);
      return this;
    }

    public MembersQuery build() {
      return new MembersQuery(offset, limit);
    }
  }

  public static final class Variables extends Operation.Variables {
    private final Input<Integer> offset;
    private final Input<Integer> limit;

    /**
     * LinkedHashMap keeps the insertion order, which is always offset before limit; the map is
     * rebuilt from the two fields and is not part of the serialized state.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    Variables(Input<Integer> offset, Input<Integer> limit) {
      this.offset = offset;
      this.limit = limit;
      // Only defined inputs are recorded: for example, builder().limit(20).build() yields a map
      // holding just limit=20, with no offset key.
      if (offset.defined) {
        this.valueMap.put("offset", offset.value);
      }
      if (limit.defined) {
        this.valueMap.put("limit", limit.value);
      }
    }

    @Override
    public Map<String, Object> valueMap() {
      // Callers get a read-only view, so the stored variables cannot be changed after
      // construction.
      return Collections.unmodifiableMap(valueMap);
    }

    @Override
    public InputFieldMarshaller marshaller() {
      return new InputFieldMarshaller() {
        @Override
        public void marshal(InputFieldWriter writer) throws IOException {
          // Applies the same defined checks as the constructor, so the written variables always
          // match valueMap().
          if (offset.defined) {
            writer.writeInt("offset", offset.value);
          }
          if (limit.defined) {
            writer.writeInt("limit", limit.value);
          }
        }
      };
    }
  }

  public static class Data implements Operation.Data {
    /**
     * The single members field passes its offset and limit arguments as references to the
     * operation variables of the same names rather than as literal values; true marks the field as
     * nullable.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forObject("members", "members", new UnmodifiableMapBuilder<String, Object>(2)
          .put("offset", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "offset")
          .build())
          .put("limit", new UnmodifiableMapBuilder<String, Object>(2)
            .put("kind", "Variable")
            .put("variableName", "limit")
          .build())
        .build(), true, Collections.<ResponseField.Condition>emptyList())
    };

    final Members members;

    public Data(Members members) {
      this.members = members;
    }

    public Members getMembers() {
      return this.members;
    }

    @Override
    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          // A null members object is written as a null object and does not throw.
          writer.writeObject(FIELDS[0], members != null ? members.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Data> {
      final Members.Mapper membersFieldMapper = new Members.Mapper();

      @Override
      public Data map(ResponseReader reader) {
        // A null members value in the response skips the nested mapper and leaves Data.members
        // null.
        final Members members = reader.readObject(FIELDS[0], new ResponseReader.ObjectReader<Members>() {
          @Override
          public Members read(ResponseReader reader) {
            return membersFieldMapper.map(reader);
          }
        });
        return new Data(members);
      }
    }
  }

  public static class Members {
    /**
     * Marshallers and mappers refer to these fields by index, so reordering the array changes
     * which field each position reads and writes.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forList("list", "list", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final List<Member> list;

    public Members(String typename, List<Member> list) {
      // __typename is required, so a response without it fails here with an exception; list may be
      // null.
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.list = list;
    }

    public List<Member> getList() {
      return this.list;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // Each element is cast back to Member and written through its own marshaller, in list
          // order.
          writer.writeList(FIELDS[1], list, new ResponseWriter.ListWriter() {
            @Override
            public void write(List items, ResponseWriter.ListItemWriter listItemWriter) {
              for (Object item : items) {
                listItemWriter.writeObject(((Member) item).marshaller());
              }
            }
          });
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Members> {
      final Member.Mapper memberFieldMapper = new Member.Mapper();

      @Override
      public Members map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Each list item is read as an object and mapped by the one shared Member mapper, so the
        // resulting list keeps the response order.
        final List<Member> list = reader.readList(FIELDS[1], new ResponseReader.ListReader<Member>() {
          @Override
          public Member read(ResponseReader.ListItemReader listItemReader) {
            return listItemReader.readObject(new ResponseReader.ObjectReader<Member>() {
              @Override
              public Member read(ResponseReader reader) {
                return memberFieldMapper.map(reader);
              }
            });
          }
        });
        return new Members(__typename, list);
      }
    }
  }

  public static class Member {
    /**
     * Only __typename is required; provider is declared nullable.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forObject("provider", "provider", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final Provider provider;

    public Member(String typename, Provider provider) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      this.provider = provider;
    }

    public Provider getProvider() {
      return this.provider;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // A missing provider is written as null, as it was read.
          writer.writeObject(FIELDS[1], provider != null ? provider.marshaller() : null);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Member> {
      /**
       * One Provider mapper is reused for every member in the list.
       */
      final Provider.Mapper providerFieldMapper = new Provider.Mapper();

      @Override
      public Member map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        final Provider provider = reader.readObject(FIELDS[1], new ResponseReader.ObjectReader<Provider>() {
          @Override
          public Provider read(ResponseReader reader) {
            return providerFieldMapper.map(reader);
          }
        });
        return new Member(__typename, provider);
      }
    }
  }

  public static class Provider {
    /**
     * id is read and written through the custom-type path using CustomType.ID and must be present;
     * name is nullable.
     */
    static final ResponseField[] FIELDS = {
      ResponseField.forString("__typename", "__typename", null, false, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forCustomType("id", "id", null, false, CustomType.ID, Collections.<ResponseField.Condition>emptyList()),
      ResponseField.forString("name", "name", null, true, Collections.<ResponseField.Condition>emptyList())
    };

    final String typename;
    final String id;
    final String name;

    public Provider(String typename, String id, String name) {
      this.typename = Utils.checkNotNull(typename, "__typename == null");
      // Both __typename and id are checked here, so a provider with no id fails while it is being
      // mapped, not later when it is used.
      this.id = Utils.checkNotNull(id, "id == null");
      this.name = name;
    }

    public String getId() {
      return this.id;
    }

    public String getName() {
      return this.name;
    }

    public ResponseFieldMarshaller marshaller() {
      return new ResponseFieldMarshaller() {
        @Override
        public void marshal(ResponseWriter writer) {
          writer.writeString(FIELDS[0], typename);
          // The cast works because FIELDS[1] was built with forCustomType, and writeCustom accepts
          // only that field subtype.
          writer.writeCustom((ResponseField.CustomTypeField) FIELDS[1], id);
          writer.writeString(FIELDS[2], name);
        }
      };
    }

    public static final class Mapper implements ResponseFieldMapper<Provider> {
      @Override
      public Provider map(ResponseReader reader) {
        final String __typename = reader.readString(FIELDS[0]);
        // Uses the same cast as the marshaller; the value that comes back is stored as a String.
        final String id = reader.readCustomType((ResponseField.CustomTypeField) FIELDS[1]);
        final String name = reader.readString(FIELDS[2]);
        return new Provider(__typename, id, name);
      }
    }
  }
}
