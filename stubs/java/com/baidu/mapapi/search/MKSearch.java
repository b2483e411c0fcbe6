// Stand-in for the Baidu map SDK's MKSearch, which can't be had here: it sends route searches to Baidu's servers.
package com.baidu.mapapi.search;

import com.baidu.mapapi.BMapManager;

import java.util.Collections;

public class MKSearch {
    private MKSearchListener listener;

    public void setDrivingPolicy(int policy) {
    }

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    // No routing service here: answers at once with one straight route, or error 4 when a node has no point.
    public int drivingSearch(String startCity, MKPlanNode start, String endCity, MKPlanNode end) {
        if (start == null || start.pt == null || end == null || end.pt == null) {
            listener.onGetDrivingRouteResult(null, 4);
            return -1;
        }
        MKRoutePlan plan = new MKRoutePlan(Collections.singletonList(new MKRoute(start.pt, end.pt)));
        listener.onGetDrivingRouteResult(
                new MKDrivingRouteResult(Collections.singletonList(plan), start), 0);
        return 0;
    }
}
