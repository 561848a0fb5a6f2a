/*
 * Holds one pushed ad's data: link, text, ad id, a timeout and a portrait and a landscape image.
 * Fields are mapped to database records through annotations, with the name as the key and both
 * images as blob columns. Images are kept only as PNG-encoded bytes: the bitmap setters encode a
 * Bitmap into bytes, and the bitmap getters decode a new Bitmap from those bytes on every call.
 */
package com.seltenix.adpush;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.seltenix.core.db.annotation.Column;
import com.seltenix.core.db.annotation.Id;
import com.seltenix.util.LogHelper.Logger;

import java.io.ByteArrayOutputStream;

public class AdInfo {
    /**
     * The name is the record's identifier through the Id annotation.
     */
    @Id
    private String name;
    private String url;

    /**
     * Portrait image bytes, persisted in the "bitmap" blob column; these are PNG data when they
     * come through setBitmap.
     */
    @Column(name = "bitmap", type = "Blob")
    private byte[] bitmapBytes;

    /**
     * Landscape image bytes, persisted in the "horizontalBitmap" blob column.
     */
    @Column(name = "horizontalBitmap", type = "Blob")
    private byte[] horizontalBitmapBytes;

    private String description;
    private String adId;

    private long timeout;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public byte[] getBitmapBytes() {
        return bitmapBytes;
    }

    /**
     * A null array is accepted and stored; it is only logged. Later getBitmap calls then return
     * null.
     */
    public void setBitmapBytes(byte[] bitmapByteArray) {
        if (bitmapByteArray == null) {
            Logger.d("测试", "设置竖屏的 bitmapByteArray is null");
        }
        this.bitmapBytes = bitmapByteArray;
    }

    public byte[] getHorizontalBitmapBytes() {
        return horizontalBitmapBytes;
    }

    public void setHorizontalBitmapBytes(byte[] horizontalBitmapByteArray) {
        this.horizontalBitmapBytes = horizontalBitmapByteArray;
    }


    /**
     * Decodes a new Bitmap on each call, so callers should keep the result rather than call this
     * repeatedly. Returns null for null or empty bytes, and BitmapFactory also returns null for
     * bytes it cannot decode.
     */
    public Bitmap getBitmap() {
        if (bitmapBytes == null) {
            Logger.d("测试", "getBitmap bitmapByteArray is null");
        } else {
            Logger.d("测试", "getBitmap bitmapByteArray is not null");
        }
        if (bitmapBytes != null && bitmapBytes.length > 0) {
            return BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
        }
        return null;
    }

    /**
     * Same decoding rules as getBitmap, but applied to the landscape bytes.
     */
    public Bitmap getHorizontalBitmap() {
        if (horizontalBitmapBytes == null) {
            Logger.d("测试", "horizontalBitmapByteArray bitmapByteArray is null");
        } else {
            Logger.d("测试", "horizontalBitmapByteArray bitmapByteArray is not null");
        }
        if (horizontalBitmapBytes != null && horizontalBitmapBytes.length > 0) {
            return BitmapFactory.decodeByteArray(horizontalBitmapBytes, 0, horizontalBitmapBytes.length);
        }
        return null;
    }


    /**
     * The bitmap must be non-null, because toString is called on it before encoding. Any earlier
     * portrait bytes are replaced. PNG is lossless, so the quality argument of 100 has no effect
     * on the output.
     */
    public void setBitmap(Bitmap bitmap) {
        Logger.d("测试", "设置竖屏的 bitmap**************** " + bitmap.toString());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);//把压缩后的数据存放到bos中
        this.bitmapBytes = bos.toByteArray();
    }

    /**
     * Same as setBitmap, but for the landscape image. A null argument fails at the toString call.
     */
    public void setHorizontalBitmap(Bitmap horizontalBitmap) {
        Logger.d("测试", "设置横屏的 bitmap********* " + horizontalBitmap.toString());
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        horizontalBitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);//把压缩后的数据存放到bos中
        this.horizontalBitmapBytes = bos.toByteArray();
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public long getTimeout() {
        return timeout;
    }

    public void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
