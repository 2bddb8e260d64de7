// Stand-in for AMap search's bus route path: a straight line from start to end.
package com.amap.api.services.route;

public class BusPath extends RoutePath {
    BusPath(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo);
    }
}
