package io.lorrerel.common;

/**
 * Checks pre-ordered items for GalaxyStoreBilling's constructor. The constructor does not call it,
 * so it has no methods yet.
 */
public interface PreOrderVerifier {
}
