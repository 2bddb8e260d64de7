// Stand-in for AMap search's drive route path: a straight line from start to end.
package com.amap.api.services.route;

public class DrivePath extends RoutePath {
    DrivePath(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo);
    }
}
