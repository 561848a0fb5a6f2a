/*
 * Process-wide singleton, created on the first getInstance call. It holds a show time, an enabled
 * flag and a list of ItemInfo entries. getItems returns the live list, so a caller's edits change
 * the shared state.
 */
package org.cocos2dx.lib;

import java.util.ArrayList;

public class PhotoItemHolder {
    private static PhotoItemHolder instance = null;
    private PhotoItemHolder(){}
    private int showTime;
    private boolean enabled;

    private ArrayList<ItemInfo> items = new ArrayList<>();

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public static PhotoItemHolder getInstance() {
        if (instance == null) {
            instance = new PhotoItemHolder();
        }
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ArrayList<ItemInfo> getItems() {
        return items;
    }

    public void setItems(ArrayList<ItemInfo> items) {
        this.items = items;
    }
}
