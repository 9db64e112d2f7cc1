/*
 * Result callback that can also report a cancelled operation through onCancel.
 */
package io.lorrerel.common;

public interface CancellableBillingCallback<T> extends ResultCallback<T> {
	void onCancel();
}
