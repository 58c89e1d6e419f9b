/*
 * Room type converters that turn a list of BloodDetailData into one Gson JSON string and back. A
 * null list becomes an empty string, and a null string becomes an empty list.
 */
package com.cylalia.lib_core.bean.dao;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ConversionFactory {

    @TypeConverter
    public String recipesListToString(List<BloodDetailData> recipesList) {
        String recipesJson = "";
        if(recipesList == null){
            return recipesJson;
        }
        Gson gson = new Gson();
        recipesJson = gson.toJson(recipesList);
        return recipesJson;
    }

    @TypeConverter
    public List<BloodDetailData> toRecipesList(String recipesListString) {
        List<BloodDetailData> weightDataList;
        if(recipesListString == null){
            return  new ArrayList<>();
        }
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the element type, so Gson yields BloodDetailData objects
        // instead of generic maps.
        weightDataList = gson.fromJson(recipesListString, new TypeToken<List<BloodDetailData>>() {}.getType());
        return weightDataList;
    }
}
