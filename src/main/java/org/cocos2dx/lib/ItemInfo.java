/*
 * Plain serializable holder for one item's title, content, icon path and key/value pair; setters
 * store any value unchecked, including null.
 */
package org.cocos2dx.lib;

import java.io.Serializable;

public class ItemInfo implements Serializable
{
    /**
     * A fixed version id keeps older serialized instances readable while the field layout stays
     * compatible; changing it makes those streams fail to deserialize.
     */
    private static final long serialVersionUID = -1573014580666550863L;

    private String title;
    private String content;
    private String iconPath;
    private String key;
    private String value;
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public String getTitle() {
        return title;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    public String getIconPath() {
        return iconPath;
    }
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
}
