/*
 * Fetches a mixed news feed and reports news clicks, each through an API method that receives its
 * full endpoint address as an argument. The feed request carries the device language, country,
 * user id and local IP address, plus the current time in seconds. The click report is a JSON event
 * body built from the same user id and country.
 */
package app.repository;

import android.content.Context;

import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.LanguageUtils;
import com.cylalia.lib_core.tool.RxSchedulers;

import app.contract.RxDataService2;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsRepository extends ApiServiceBase implements RxDataService2 {
    public NewsRepository(Context context) {
        super(context);
    }

    @Override
    public Flowable getmixnews(int pageIndex, int pageSize) {
        String lang = LanguageUtils.getLanguage();
        String country = LanguageUtils.getCountry();
        // uid is sent as a String, for example 42 becomes "42".
        int uid = UserOperationManager.get().getUid();
        String device_ip = AppUtils.getLocalIpAddress();
        // The timestamp is in whole seconds: milliseconds divided by 1000 with the remainder
        // dropped, so 12345678 ms becomes 12345. No scheduler composition is applied here, so the
        // caller's subscription decides the threads.
        return getApi2().getmixnews(
                "https://innews.infohubnews.app/ad/mixnews",
                lang, country, pageIndex, pageSize, "YOUR_PARTNER_ID",
                "Health", System.currentTimeMillis() / 1000L,
                String.valueOf(uid), device_ip);
    }

    /**
     * 新闻点击上报
     */
    @Override
    public Flowable newsClick(String link) {
        int uid = UserOperationManager.get().getUid();
        String country = LanguageUtils.getCountry();
        JSONObject object = new JSONObject();
        try {
            // put returns the same JSONObject, which lets the fields be chained; a null link or
            // country leaves that key out of the event.
            object.put("event", "click")
                    .put("user_id", String.valueOf(uid))
                    .put("type", "seq-news")
                    .put("channel", "新闻渠道")
                    .put("category", "none")
                    .put("link", link)
                    .put("country", country);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Unlike the feed request, this one is composed with ioToMainThread.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), object.toString());
        return getApi2().newsClick("https://api2.infohubnews.app/v1/tracker", body).compose(RxSchedulers.ioToMainThread());
    }

}
