/*
 * Both setListMerge overloads build a new list of Integer and leave their inputs as they were. One
 * adds list2 values not yet present to a copy of list1. The other copies a list and drops every
 * element equal to position.
 */
package com.lormevio.commont.utils;

import java.util.ArrayList;

public class ListSetUtils {
    /*
        合并两个list并去除重复项
    */
    public static ArrayList<Integer> setListMerge(ArrayList<Integer> list1, ArrayList<Integer> list2) {
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        arrayList.addAll(list1);
        for (int j = 0; j < list2.size(); j++) {
            int locationData = list2.get(j);
            boolean isEqual = false;
            // The check runs against the growing result, so repeats inside list2 are added once,
            // while repeats already in list1 are kept.
            for (int i = 0; i < arrayList.size(); i++) {
                if (locationData == arrayList.get(i)) {
                    isEqual = true;
                }
            }
            if (isEqual == false) {
                arrayList.add(locationData);
            }
        }

        return arrayList;
    }

    /*
        返回去除了等于position的元素的新list
    */
    public static ArrayList<Integer> setListMerge(ArrayList<Integer> list, int position) {
        ArrayList<Integer> arrayList = new ArrayList<Integer>();
        for (int j = 0; j < list.size(); j++) {
            int locationData = list.get(j);
            if (locationData != position) {
                arrayList.add(locationData);
            }
        }
        return arrayList;
    }
}
