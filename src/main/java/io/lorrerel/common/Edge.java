/*
 * Holds one edge of a GraphQL response: a __typename string and an optional node. equals, hashCode
 * and toString are all built from these two fields. hashCode and toString compute their result on
 * the first call and then return the cached value.
 */
package io.lorrerel.common;

import java.util.Collections;

import com.apollographql.apollo.api.ResponseField;

public class Edge {
    /**
     * Response mapping for the two fields: __typename is read as a string that may not be null,
     * and node is read as an object that may be null.
     */
    static final ResponseField[] responseFields = new ResponseField[]{ResponseField.forString("__typename", "__typename", null, false, Collections.emptyList()), ResponseField.forObject("node", "node", null, true, Collections.emptyList())};
    String typename;

    EmptyPlaceholder node;

    private volatile String cachedString;
    private volatile int cachedHash;
    private volatile boolean hashCalculated;

    public EmptyPlaceholder getNode() {
        return node;
    }

    @Override
    public boolean equals(Object o)
    {
        // A node of null equals only another null node, while typename is compared with equals on
        // this side.
        if (o == this)
        {
            return true;
        }
        if (o instanceof Edge)
        {
            Edge that = (Edge) o;
            return this.typename.equals(that.typename) && (this.node != null ? this.node.equals(that.node) : that.node == null);
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Computed once and then cached, so a later change to typename or node leaves the cached
        // hash as it was.
        if (!hashCalculated)
        {
            // Starts at 1, and for each field multiplies by 1000003 and then XORs in that field's
            // hash. A null node contributes 0.
            int h = 1;
            h *= 1000003;
            h ^= typename.hashCode();
            h *= 1000003;
            h ^= (node == null) ? 0 : node.hashCode();

            cachedHash = h;
            hashCalculated = true;
        }
        return cachedHash;
    }

    @Override
    public String toString()
    {
        // Built on the first call and then reused, so later changes to the fields do not show up
        // in the string.
        if (cachedString == null)
        {
            cachedString = "Edge{"
                    + "__typename=" + typename + ", "
                    + "node=" + node
                    + "}";
        }
        return cachedString;
    }
}
