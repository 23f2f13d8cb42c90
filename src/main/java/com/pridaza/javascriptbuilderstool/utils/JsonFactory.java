/*
 * Holds one shared Gson instance, created once when the class loads.
 */
package com.pridaza.javascriptbuilderstool.utils;

import com.google.gson.Gson;

public class JsonFactory{

    private static final Gson gson = new Gson();

    public static Gson getInstance(){
        return gson;
    }
}
