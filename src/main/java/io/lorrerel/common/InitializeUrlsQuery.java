package io.lorrerel.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * GraphQL query for the project's terms, privacy and refund URLs.
 */
public final class InitializeUrlsQuery implements h.b.a.i.i_2<InitializeUrlsQuery.InitializeUrlsData, InitializeUrlsQuery.InitializeUrlsData, InitializeUrlsQuery.InitializeUrlsVariables> {
  /**
   * Paired with QUERY_DOCUMENT; editing the document without replacing this id makes the two
   * disagree.
   */
  public static final String OPERATION_ID = "94b7311e10c2761140901df2d9ee346719c8fed82085e4b888539a236384d28d";

  /**
   * The field names here must match the FIELDS arrays below, which read and write the response
   * under the same names.
   */
  public static final String QUERY_DOCUMENT = "query InitializeUrls($projectId: String!) {\n"
      + "  initializeUrls(projectId: $projectId) {\n"
      + "    __typename\n"
      + "    cs_term\n"
      + "    cs_privacy\n"
      + "    cs_refund\n"
      + "  }\n"
      + "}";

  public static final h.b.a.i.h_2 OPERATION_NAME = new h.b.a.i.h_2() {
    @Override
    public String name() {
      return "InitializeUrls";
    }
  };

  private final InitializeUrlsVariables variables;

  /**
   * projectId must not be null; the builder applies the same check before calling this
   * constructor.
   */
  public InitializeUrlsQuery(String projectId) {
    h.b.a.i.r.g_2.b(projectId, "projectId == null");
    variables = new InitializeUrlsVariables(projectId);
  }

  @Override
  public String c() {
    return OPERATION_ID;
  }

  @Override
  public String b() {
    return QUERY_DOCUMENT;
  }

  @Override
  public InitializeUrlsData d(InitializeUrlsData data) {
    // Response data is passed through unchanged.
    return data;
  }

  @Override
  public h.b.a.i.h_2 name() {
    return OPERATION_NAME;
  }

  @Override
  public InitializeUrlsVariables e() {
    return variables;
  }

  @Override
  public h.b.a.i.l_2<InitializeUrlsData> a() {
    return new InitializeUrlsData.InitializeUrlsDataMapper();
  }

  public static InitializeUrlsBuilder builder() {
    return new InitializeUrlsBuilder();
  }

  /**
   * build() checks projectId, so a builder whose projectId was never set fails at build time.
   */
  public static final class InitializeUrlsBuilder {
    private String projectId;

    InitializeUrlsBuilder() {
    }

    public InitializeUrlsBuilder projectId(String projectId) {
      this.projectId = projectId;
      return this;
    }

    public InitializeUrlsQuery build() {
      h.b.a.i.r.g_2.b(projectId, "projectId == null");
      return new InitializeUrlsQuery(projectId);
    }
  }

  public static class InitializeUrlsData implements h.b.a.i.g_2.a {
    /**
     * projectId is sent as a reference to the query variable, not as a literal value. The mapper
     * and marshaller address this entry as FIELDS[0].
     */
    static final h.b.a.i.k_2[] FIELDS = new h.b.a.i.k_2[] {
      h.b.a.i.k_2.i("initializeUrls", "initializeUrls", new h.b.a.i.r.f_2<String, Object>(1)
        .b("projectId", new h.b.a.i.r.f_2(2)
          .b("kind", "Variable")
          .b("variableName", "projectId")
          .a()
        ).a(), true, Collections.emptyList())
    };

    final InitializeUrlsItem initializeUrls;

    /**
     * These caches are filled on first use. All fields are final, so a cached value never goes
     * stale, and a race only computes the same value twice.
     */
    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public InitializeUrlsData(InitializeUrlsItem initializeUrls) {
      this.initializeUrls = initializeUrls;
    }

    public InitializeUrlsItem initializeUrls() {
      return this.initializeUrls;
    }

    @SuppressWarnings("unchecked")
    @Override
    public h.b.a.i.m_2 a() {
      return new h.b.a.i.m_2() {
        @Override
        public void a(h.b.a.i.o_2 writer) {
          // A null item is written as null rather than through its marshaller.
          writer.d(FIELDS[0], initializeUrls == null ? null : initializeUrls.marshaller());
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "Data{"
          + "initializeUrls=" + initializeUrls
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeUrlsData) {
        InitializeUrlsData that = (InitializeUrlsData) o;
        return ((this.initializeUrls == null) ? (that.initializeUrls == null) : this.initializeUrls.equals(that.initializeUrls));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // The hash starts at 1, is multiplied by 1000003, and is XORed with each field's hash,
        // with null counting as 0. A null item therefore gives 1000003.
        h *= 1000003;
        h ^= (initializeUrls == null) ? 0 : initializeUrls.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class InitializeUrlsDataMapper implements h.b.a.i.l_2<InitializeUrlsData> {
      final InitializeUrlsItem.InitializeUrlsItemMapper initializeUrlsItemMapper = new InitializeUrlsItem.InitializeUrlsItemMapper();

      @Override
      public InitializeUrlsData a(h.b.a.i.n_2 reader) {
        final InitializeUrlsItem initializeUrls = reader.<InitializeUrlsItem>a(FIELDS[0], new h.b.a.i.n_2.c<InitializeUrlsItem>() {
          @Override
          public InitializeUrlsItem a(h.b.a.i.n_2 reader) {
            return initializeUrlsItemMapper.a(reader);
          }
        });
        return new InitializeUrlsData(initializeUrls);
      }
    }
  }

  public static class InitializeUrlsItem {
    /**
     * Index order is what the marshaller and mapper rely on: 0 is __typename, the only required
     * field, and 1 to 3 are the nullable URLs.
     */
    static final h.b.a.i.k_2[] FIELDS = new h.b.a.i.k_2[] {
      h.b.a.i.k_2.j("__typename", "__typename", null, false, Collections.emptyList()),
      h.b.a.i.k_2.j("cs_term", "cs_term", null, true, Collections.emptyList()),
      h.b.a.i.k_2.j("cs_privacy", "cs_privacy", null, true, Collections.emptyList()),
      h.b.a.i.k_2.j("cs_refund", "cs_refund", null, true, Collections.emptyList())
    };

    final String __typename;

    final String cs_term;

    final String cs_privacy;

    final String cs_refund;

    private volatile String $toString;

    private volatile int $hashCode;

    private volatile boolean $hashCodeMemoized;

    public InitializeUrlsItem(String __typename, String cs_term,
        String cs_privacy, String cs_refund) {
      // __typename is required; the three URLs may be null.
      this.__typename = h.b.a.i.r.g_2.b(__typename, "__typename == null");
      this.cs_term = cs_term;
      this.cs_privacy = cs_privacy;
      this.cs_refund = cs_refund;
    }

    public String cs_term() {
      return this.cs_term;
    }

    public String cs_privacy() {
      return this.cs_privacy;
    }

    public String cs_refund() {
      return this.cs_refund;
    }

    public h.b.a.i.m_2 marshaller() {
      return new h.b.a.i.m_2() {
        @Override
        public void a(h.b.a.i.o_2 writer) {
          writer.c(FIELDS[0], __typename);
          writer.c(FIELDS[1], cs_term);
          writer.c(FIELDS[2], cs_privacy);
          writer.c(FIELDS[3], cs_refund);
        }
      };
    }

    @Override
    public String toString() {
      if ($toString == null) {
        $toString = "InitializeUrls{"
          + "__typename=" + __typename + ", "
          + "cs_term=" + cs_term + ", "
          + "cs_privacy=" + cs_privacy + ", "
          + "cs_refund=" + cs_refund
          + "}";
      }
      return $toString;
    }

    @Override
    public boolean equals(Object o) {
      if (o == this) {
        return true;
      }
      if (o instanceof InitializeUrlsItem) {
        InitializeUrlsItem that = (InitializeUrlsItem) o;
        return this.__typename.equals(that.__typename)
         && ((this.cs_term == null) ? (that.cs_term == null) : this.cs_term.equals(that.cs_term))
         && ((this.cs_privacy == null) ? (that.cs_privacy == null) : this.cs_privacy.equals(that.cs_privacy))
         && ((this.cs_refund == null) ? (that.cs_refund == null) : this.cs_refund.equals(that.cs_refund));
      }
      return false;
    }

    @Override
    public int hashCode() {
      if (!$hashCodeMemoized) {
        int h = 1;
        // Each field repeats the multiply-then-XOR step in declaration order; int overflow simply
        // wraps.
        h *= 1000003;
        h ^= this.__typename.hashCode();
        h *= 1000003;
        h ^= (cs_term == null) ? 0 : cs_term.hashCode();
        h *= 1000003;
        h ^= (cs_privacy == null) ? 0 : cs_privacy.hashCode();
        h *= 1000003;
        h ^= (cs_refund == null) ? 0 : cs_refund.hashCode();
        $hashCode = h;
        $hashCodeMemoized = true;
      }
      return $hashCode;
    }

    public static final class InitializeUrlsItemMapper implements h.b.a.i.l_2<InitializeUrlsItem> {
      @Override
      public InitializeUrlsItem a(h.b.a.i.n_2 reader) {
        final String __typename = reader.g(FIELDS[0]);
        final String cs_term = reader.g(FIELDS[1]);
        final String cs_privacy = reader.g(FIELDS[2]);
        final String cs_refund = reader.g(FIELDS[3]);
        return new InitializeUrlsItem(__typename, cs_term, cs_privacy, cs_refund);
      }
    }
  }

  public static final class InitializeUrlsVariables extends h.b.a.i.g_2.b {
    private final String projectId;

    /**
     * The field is transient, so it is left out of Java serialization, and LinkedHashMap keeps the
     * keys in insertion order.
     */
    private final transient Map<String, Object> valueMap = new LinkedHashMap<>();

    InitializeUrlsVariables(String projectId) {
      this.projectId = projectId;
      this.valueMap.put("projectId", projectId);
    }

    @Override
    public h.b.a.i.c a() {
      return new h.b.a.i.c() {
        @Override
        public void a(h.b.a.i.d writer) {
          // The name matches the $projectId variable declared in QUERY_DOCUMENT.
          writer.a("projectId", projectId);
        }
      };
    }

    @Override
    public Map<String, Object> b() {
      // Callers get a read-only view, so they cannot change the variables.
      return Collections.unmodifiableMap(valueMap);
    }
  }
}
