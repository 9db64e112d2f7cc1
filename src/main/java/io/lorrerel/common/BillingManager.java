/*
 * Declares the store-billing operations: connecting, loading product details either synchronously
 * or through a callback, starting a purchase plainly or with a voided id, tracking an in-progress
 * flag, registering a purchase callback, and releasing resources in onDestroy.
 */
package io.lorrerel.common;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface BillingManager {
    void setBilling(boolean billing);

    void purchase(@NonNull String productId, @Nullable String uniqueId, @Nullable String serverId, @Nullable String playerId, @Nullable String etc);

    void getDetailsAsync(@NonNull ResultCallback callback);

    ProductList getDetails();

    void connect();

    void purchaseWithVoidedId(@NonNull String voidedId, @NonNull String productId);

    boolean isBilling();

    void setUserId(String id);

    void setPurchaseCallback(@NonNull CancellableBillingCallback callback);

    void onDestroy();
}
