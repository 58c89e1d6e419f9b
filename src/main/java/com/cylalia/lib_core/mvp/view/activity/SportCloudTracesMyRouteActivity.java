package com.cylalia.lib_core.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.SportCloudTracesMyRouteAdapter;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.map.MyRoute;
import com.cylalia.lib_core.common.TrackManager;

import java.util.List;

import app.mvp.Lifecycle2;

/**
 * 我的路线：列出保存的路线。点击一条在轨迹页打开它，删除则从保存的路线中去掉
 */
public class SportCloudTracesMyRouteActivity extends BaseActivity {

    private final SportCloudTracesMyRouteAdapter adapter = new SportCloudTracesMyRouteAdapter();
    private List<MyRoute> routes;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SportCloudTracesMyRouteActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wx_verify_list;
    }

    @Override
    protected Lifecycle2 createPresenter() {
        return null;
    }

    @Override
    protected void initData2() {
        setToolbarTitle(getString(R.string.app_my_route));
        RecyclerView recyclerView = findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new SportCloudTracesMyRouteAdapter.RouteActionListener() {
            @Override
            public void onClick(MyRoute route, int position) {
                openRoute(route);
            }

            @Override
            public void onDelete(MyRoute route, int position) {
                TrackManager.getInstance().delete(route);
                showRoutes();
            }
        });
    }

    @Override
    protected void initSavedState(Bundle savedInstanceState) {
        showRoutes();
    }

    private void showRoutes() {
        routes = TrackManager.getInstance().loadRoutes();
        adapter.setRoutes(routes);
    }

    /**
     * The trace screen finds the route by its first point and creation time.
     */
    private void openRoute(MyRoute route) {
        List<double[]> points = route.getGpsList();
        if (points == null || points.isEmpty()) {
            return;
        }
        SportCloudTracesActivity.startFromLocation(context, points.get(0)[0], points.get(0)[1], route.getCreatTime());
        finish();
    }
}
