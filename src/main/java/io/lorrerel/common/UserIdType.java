package io.lorrerel.common;

/**
 * The kind of user id that GalaxyStoreBilling's constructor takes. The constructor does not read
 * it, so no kind is named yet.
 */
public enum UserIdType {
}
