package com.quatadex.android.common;

import java.util.LinkedHashMap;

/**
 * A node of a condition tree: named values in the order they were put.
 */
public class Tree extends LinkedHashMap<String, Object> {
}
