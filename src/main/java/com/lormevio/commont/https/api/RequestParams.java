/*
 * Collects query parameters and joins them as key=value pairs separated by &, ordered by key.
 */
package com.lormevio.commont.https.api;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class RequestParams {
  private HashMap<String, String> map = new HashMap<>();
  private ArrayList<String> list= new ArrayList<>();
  private String params = "";

  RequestParams(){
  }

  String getParamsStr(){
    Collections.sort(list);
    for(int i = 0; i < list.size(); i++){
      if( ! TextUtils.isEmpty(params)){
        params += "&";
      }
      // With put("page", 2) then put("cid", "a"), sorting gives "cid=a&page=2"; a key put twice
      // appears twice, both times with the last value.
      params += list.get(i) + "=" + map.get(list.get(i));
    }
    return  params;
  }

  public void put(String key,int value){
    list.add(key);
    map.put(key, String.valueOf(value));
  }

  public void put(String key,String value){
    // Null or empty strings are skipped, while the int overload always adds its key.
    if(!TextUtils.isEmpty(value)){
      list.add(key);
      map.put(key, value);
    }
  }

}
