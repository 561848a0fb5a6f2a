/*
 * Pairs a test cycle's numeric id with its name; neither changes after construction.
 */
package com.quatadex.android.session;

public class TestCycle {
    private final int id;
    private final String name;

    public TestCycle(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
