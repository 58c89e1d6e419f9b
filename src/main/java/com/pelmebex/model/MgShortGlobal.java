/*
 * Keeps one process-wide store of series records split into likes and favourites, and adds or
 * removes entries in it by series id. Both mutators parse the incoming JSON into a SeriesInfoDTO
 * and pick a list from the type argument: 1 for likes, any other value for favourites. They change
 * that list in memory, then hand the whole list to AppCache.saveDianZanList with the same type.
 * The lists are public and reached through getInstance, so other code reading them sees these
 * changes directly.
 */
package com.pelmebex.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.pelmebex.start.shortinfo.SeriesInfoDTO;
import com.pelmebex.start.utils.AppCache;

import java.util.ArrayList;
import java.util.List;

public class MgShortGlobal {

    private static final String TAG = "MgShortGlobal";

    /**
     * Created lazily by getInstance. The methods below always reach the lists through getInstance
     * rather than this, so they act on the shared object even when called on another instance.
     */
    public static MgShortGlobal instance;

    public String customInfo;


    public List<SeriesInfoDTO> seriesInfoDTOS = new ArrayList<>();

    public List<SeriesInfoDTO> dianzanInfoDTOS = new ArrayList<>();
    public List<SeriesInfoDTO> shouchangInfoDTOS = new ArrayList<>();


    /**
     * The second null check inside the lock stops a thread that waited on the lock from replacing
     * an instance another thread has just created.
     */
    public static MgShortGlobal getInstance(){
        if(instance == null){
            synchronized (MgShortGlobal.class){
                if(instance == null){
                    instance = new MgShortGlobal();
                }
            }
        }
        return instance;
    }


    public void    removeDianZan(Context context, JsonElement jsonObject1,int type) {

        // getAsJsonObject throws if the element is not a JSON object. The object is then turned
        // back into text so Gson can bind it to SeriesInfoDTO.
        JsonElement jsonObject = jsonObject1.getAsJsonObject();
        SeriesInfoDTO seriesInfoDTO = new Gson().fromJson(jsonObject.toString(),SeriesInfoDTO.class);
        List<SeriesInfoDTO> dianzanInfoDTOS;


        // type 1: likes, otherwise favourites
        if(type == 1) {
             dianzanInfoDTOS = MgShortGlobal.getInstance().dianzanInfoDTOS;
        }else{
             dianzanInfoDTOS = MgShortGlobal.getInstance().shouchangInfoDTOS;
        }

        // With an empty list nothing is removed and the cache is not rewritten.
        if(dianzanInfoDTOS.isEmpty()){
            return;
        }
            // Only the first entry whose series id matches is removed; any later entry with the
            // same id stays.
            for (SeriesInfoDTO seriesInfoDTO1 : dianzanInfoDTOS) {
                if (seriesInfoDTO1.getSeriesId().equals(seriesInfoDTO.getSeriesId())) {
                    if (type == 1) {
                        MgShortGlobal.getInstance().dianzanInfoDTOS.remove(seriesInfoDTO1);
                    }else {
                        MgShortGlobal.getInstance().shouchangInfoDTOS.remove(seriesInfoDTO1);
                    }
                    // Leaving the loop right after the removal keeps the for-each iterator from
                    // running over the changed list.
                    break;
                }
            }
            // The list is saved even when no id matched, so the cache is rewritten with unchanged
            // contents in that case.
            if(type == 1) {
                AppCache.getInstance().saveDianZanList(context,  MgShortGlobal.getInstance().dianzanInfoDTOS,type);
            }else{
                AppCache.getInstance().saveDianZanList(context,  MgShortGlobal.getInstance().shouchangInfoDTOS,type);

            }
    }

    public void  saveDianZan(Context context, JsonElement jsonObject1, int type) {
        JsonElement jsonObject = jsonObject1.getAsJsonObject();
        SeriesInfoDTO seriesInfoDTO = new Gson().fromJson(jsonObject.toString(),SeriesInfoDTO.class);
        List<SeriesInfoDTO> dianzanInfoDTOS;
        if(type == 1) {
             dianzanInfoDTOS = MgShortGlobal.getInstance().dianzanInfoDTOS;
        }else{
             dianzanInfoDTOS = MgShortGlobal.getInstance().shouchangInfoDTOS;
        }


        // Both branches append and save; the empty case only skips the duplicate scan.
        if(dianzanInfoDTOS.isEmpty()){
            if(type == 1) {
                MgShortGlobal.getInstance().dianzanInfoDTOS.add(seriesInfoDTO);
                AppCache.getInstance().saveDianZanList(context,  MgShortGlobal.getInstance().dianzanInfoDTOS,type);
            }else {
                MgShortGlobal.getInstance().shouchangInfoDTOS.add(seriesInfoDTO);
                AppCache.getInstance().saveDianZanList(context,  MgShortGlobal.getInstance().shouchangInfoDTOS,type);

            }
        }else {
            boolean isInclude = false;

            for (SeriesInfoDTO seriesInfoDTO1 : dianzanInfoDTOS) {
                if (seriesInfoDTO1.getSeriesId().equals(seriesInfoDTO.getSeriesId())) {
                    isInclude = true;
                    break;
                }
            }
            // An id already present leaves both the list and the cache untouched. For example,
            // saving series 7 twice stores it once and writes the cache once.
            if (!isInclude) {
                if(type == 1) {
                    MgShortGlobal.getInstance().dianzanInfoDTOS.add(seriesInfoDTO);
                    AppCache.getInstance().saveDianZanList(context,  MgShortGlobal.getInstance().dianzanInfoDTOS,type);
                }else{
                    MgShortGlobal.getInstance().shouchangInfoDTOS.add(seriesInfoDTO);
                    AppCache.getInstance().saveDianZanList(context,  MgShortGlobal.getInstance().shouchangInfoDTOS,type);

                }
            }
        }
    }
}
