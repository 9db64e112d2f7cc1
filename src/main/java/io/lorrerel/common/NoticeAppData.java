/*
 * Holds a notice list result: a type name, a total count, a base URL and a list of edges, with
 * Apollo field descriptors for those four keys. equals and hashCode use all four fields. The hash
 * and the string form are computed on first use and then cached, so later field changes do not
 * show in them.
 */
package io.lorrerel.common;

import java.util.Collections;
import java.util.List;

public class NoticeAppData {
    /**
     * Only edges is declared nullable. The other three are non-null, which matches equals and
     * hashCode dereferencing typename and baseUrl without checks.
     */
    final static com.apollographql.apollo.api.ResponseField[] FIELDS = new com.apollographql.apollo.api.ResponseField[] {
            com.apollographql.apollo.api.ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forInt("totalCount", "totalCount", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forString("baseUrl", "baseUrl", null, false, Collections.emptyList()),
            com.apollographql.apollo.api.ResponseField.forList("edges", "edges", null, true, Collections.emptyList())
    };

    public String getBaseUrl() {
        return baseUrl;
    }

    public List<Edge> getEdges() {
        return edges;
    }

    String typename;
    int totalCount;
    String baseUrl;
    List<Edge> edges;

    private volatile String cachedToString;
    private volatile int cachedHashCode;
    private volatile boolean hashCodeComputed;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NoticeAppData) {
            NoticeAppData that = (NoticeAppData) o;
            return this.typename.equals(that.typename)
                    && this.totalCount == that.totalCount
                    && this.baseUrl.equals(that.baseUrl)
                    && (this.edges == null ? that.edges == null : this.edges.equals(that.edges));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // cachedHashCode is written before the volatile hashCodeComputed flag, so a thread that
        // sees the flag as true also sees the stored hash.
        if (!hashCodeComputed) {
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= totalCount;
            h *= 1000003;
            h ^= baseUrl.hashCode();
            h *= 1000003;
            // A null list counts as 0, which matches equals treating two null edge lists as equal.
            h ^= (edges == null) ? 0 : edges.hashCode();
            cachedHashCode = h;
            hashCodeComputed = true;
        }
        return cachedHashCode;
    }

    @Override
    public String toString() {
        // Built once; a later change to any field is not reflected in the returned string.
        if (cachedToString == null) {
            cachedToString = "NoticeApp{"
                    + "__typename=" + typename + ", "
                    + "totalCount=" + totalCount + ", "
                    + "baseUrl=" + baseUrl + ", "
                    + "edges=" + edges
                    + "}";
        }
        return cachedToString;
    }
}
