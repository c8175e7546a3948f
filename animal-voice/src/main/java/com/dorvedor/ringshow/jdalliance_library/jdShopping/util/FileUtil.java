/*
 * Reads product data shipped in assets and turns the JSON text into GoodDetail objects with Gson.
 */
package com.dorvedor.ringshow.jdalliance_library.jdShopping.util;

import android.content.Context;

import com.dorvedor.ringshow.jdalliance_library.jdShopping.been.GoodDetail;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FileUtil {

    /** 读取assets中的文本文件(UTF-8) */
    public static String getAssetStr(Context context, String fileName) {
        try {
            InputStream in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Copies 4 KB at a time until read returns -1, so a file of any size is read whole
            // before it is decoded.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset reaches the caller as an unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * 商品数据：JSON数组，每项 {"title", "name", "imagUrl", "price", "url"}，同一标题的商品相邻
     */
    public static List<GoodDetail> TextToObject(String text) {
        // The anonymous TypeToken subclass keeps the List<GoodDetail> element type, which a plain
        // List.class would lose to erasure.
        return new Gson().fromJson(text, new TypeToken<List<GoodDetail>>() {
        }.getType());
    }
}
