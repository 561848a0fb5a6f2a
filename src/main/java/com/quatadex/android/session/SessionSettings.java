/*
 * Holds the session token and the chosen test cycle, both replaceable; a null cycle means none is
 * chosen.
 */
package com.quatadex.android.session;

public class SessionSettings {
    private String token;
    private TestCycle testCycle;

    public SessionSettings(String token, TestCycle testCycle) {
        this.token = token;
        this.testCycle = testCycle;
    }

    public String getToken() {
        return token;
    }

    /**
     * A change made here is not persisted until SettingsStore.save is called.
     */
    public void setToken(String token) {
        this.token = token;
    }

    public TestCycle getTestCycle() {
        return testCycle;
    }

    public void setTestCycle(TestCycle testCycle) {
        this.testCycle = testCycle;
    }
}
