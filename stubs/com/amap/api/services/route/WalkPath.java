// Stand-in for AMap search's walk route path: a straight line from start to end.
package com.amap.api.services.route;

public class WalkPath extends RoutePath {
    WalkPath(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo);
    }
}
