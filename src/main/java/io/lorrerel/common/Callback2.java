/*
 * Callback with a no-value success path and an error path that receives a LorreRelError.
 */
package io.lorrerel.common;

public interface Callback2 {
	public void onSuccess();
	public void onError(LorreRelError lorreRelError);
}
