// Stand-in for the Baidu map SDK's MKDrivingRouteResult, which can't be had here: the plans a driving search found.
package com.baidu.mapapi.search;

import java.util.List;

public class MKDrivingRouteResult {
    private final List<MKRoutePlan> plans;
    private final MKPlanNode start;

    public MKDrivingRouteResult(List<MKRoutePlan> plans, MKPlanNode start) {
        this.plans = plans;
        this.start = start;
    }

    public MKRoutePlan getPlan(int index) {
        return plans.get(index);
    }

    public MKPlanNode getStart() {
        return start;
    }
}
