package io.lorrerel.common;

/**
 * Provides static bindings for resource identifiers.
 */
public final class ResourceIds {
    /**
     * A compile-time constant, so callers inline it and must be rebuilt if it changes.
     */
    public static final int RESOURCE_ID = 2130771994;
}
