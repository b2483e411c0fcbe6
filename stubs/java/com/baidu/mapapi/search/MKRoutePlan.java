// Stand-in for the Baidu map SDK's MKRoutePlan, which can't be had here: one plan of routes from a route search.
package com.baidu.mapapi.search;

import java.util.List;

public class MKRoutePlan {
    private final List<MKRoute> routes;

    public MKRoutePlan(List<MKRoute> routes) {
        this.routes = routes;
    }

    public MKRoute getRoute(int index) {
        return routes.get(index);
    }
}
