/*
 * Loads city data bundled as JSON assets into CityBean objects with Gson, and adds helpers for
 * writing files and copying lists. Each loader reads its asset through getJson, which joins the
 * lines into one string, then parses it as a list or as a single bean. exportCityList also
 * flattens the province tree into one list of cities and appends it as JSON to a text file. It
 * does this through writeData and writeTxtToFile, which first build the folder and then the file
 * via makeRootDirectory and makeFilePath.
 */
package com.raldavex.app.ui.feature.cityContact.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.raldavex.app.ui.feature.cityContact.model.CityBean;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class DataHelper {

    /**
     * 获取所有城市列表
     */
    public static List<CityBean> getCityList(Context context) {
        String json = getJson(context, "city.json");

        Gson gson = new Gson();
        Type listType = new TypeToken<List<CityBean>>() {
        }.getType();
        // If the asset could not be read, getJson yields an empty string and Gson returns null
        // rather than a list.
        return gson.fromJson(json, listType);
    }

    public static List<CityBean> getCityListTree(Context context) {
        String json = getJson(context, "area.json");

        Gson gson = new Gson();
        Type listType = new TypeToken<List<CityBean>>() {
        }.getType();
        return gson.fromJson(json, listType);
    }

    /**
     * 输出所有城市列表数据
     */
    public static List<CityBean> exportCityList(Context context) {
        String json = getJson(context, "area.json");

        Gson gson = new Gson();
        Type listType = new TypeToken<List<CityBean>>() {
        }.getType();
        List<CityBean> provinces = gson.fromJson(json, listType);

        List<CityBean> cities = new ArrayList<>();

        // Clearing each city's own sub-list keeps the exported JSON one level deep; the same
        // objects are returned inside provinces, so callers see those sub-lists cleared too.
        for (CityBean province : provinces) {
            for (CityBean city : province.getCitylist()) {
                city.setCitylist(null);
            }
            cities.addAll(province.getCitylist());
        }


        String result = new Gson().toJson(cities);
        // Appends rather than overwrites, so every call adds another line to data.txt.
        writeData(result,"data.txt");
        LogUtils.e("getCityList 被执行了");
        return provinces;
    }

    public static CityBean getCityBean(Context context) {
        String json = getJson(context, "default_city_qingdao.json");

        Gson gson = new Gson();
        return gson.fromJson(json, CityBean.class);
    }

    private static void writeData(String content,String fileName) {
        String dirPath = "/sdcard/Gyt/";
        writeTxtToFile(content,dirPath,fileName);
    }

    private static void writeTxtToFile(String content, String filePath, String fileName) {
        //生成文件夹之后，再生成文件，不然会出错
        makeFilePath(filePath, fileName);

        // makeFilePath has already tried to create the folder and the file; the mkdirs below also
        // creates missing parent folders, which the single-level mkdir in makeRootDirectory
        // cannot.
        String strFilePath = filePath + fileName;
        // 每次写入时，都换行写
        String strContent = content + "\r\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + strFilePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Seeking to the current length turns the write into an append; mode rwd pushes
            // content to storage on each write.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(strContent.getBytes());
            raf.close();
        } catch (Exception e) {
            Log.e("TestFile", "Error on write File:" + e);
        }
    }

    // 生成文件
    private static File makeFilePath(String filePath, String fileName) {
        makeRootDirectory(filePath);
        File file = null;
        try {
            file = new File(filePath + fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }


    // 生成文件夹
    private static void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
        } catch (Exception e) {
            Log.i("error:", e + "");
        }
    }

    /**
     * readLine drops line breaks, so lines are joined with no separator. On an IOException,
     * whatever was read so far is returned, possibly nothing.
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            AssetManager assets = context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assets.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
            bf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * 对list集合深拷贝
     */
    public static <T> List<T> deepCopy(List<T> src) {
        // Round-trips the list through an in-memory object stream, so the list and every element
        // must be Serializable; otherwise the exception is caught and null is returned.
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(byteOut);
            out.writeObject(src);

            ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
            ObjectInputStream in = new ObjectInputStream(byteIn);
            @SuppressWarnings("unchecked")
            List<T> dest = (List<T>) in.readObject();
            return dest;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

}
