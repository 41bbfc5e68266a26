/*
 * Converts JSON text to objects with Gson, either as one value or as a typed list.
 */
package com.lc.jingdiao.okhttp;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class JsonParserUtil {

   public  static    <T> T parserJson(String json, Class<T> valueType)  {
        Gson gson=new Gson();
        return gson.fromJson(json,valueType);

    }
  public  static    <T> List<T> parserJsonToList(String json, Class<T> valueType) {
        Gson gson=new Gson();
        List<T> list=new ArrayList<>();
        // Gson returns the array elements untyped, with objects as maps, so each element is
        // written back to JSON and parsed again as valueType; a null json fails at size().
        List list_url= gson.fromJson(json,List.class);
        for (int i = 0; i <list_url.size() ; i++) {
            T t=gson.fromJson(gson.toJson(list_url.get(i)),valueType);
            list.add(t);
        }
        return list;

    }
}
