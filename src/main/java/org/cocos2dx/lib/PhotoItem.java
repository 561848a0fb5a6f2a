package org.cocos2dx.lib;

/**
 * One photo item of PhotoItemHolder: the same display text, icon and key/value pair as ItemInfo.
 */
public class PhotoItem extends ItemInfo {
}
