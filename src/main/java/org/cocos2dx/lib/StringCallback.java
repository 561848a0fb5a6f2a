/*
 * Callback interface that hands a single string result back to its caller.
 */
package org.cocos2dx.lib;

public interface StringCallback {
	 void onResult(String result);
}
