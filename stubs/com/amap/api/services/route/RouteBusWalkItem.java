// Stand-in for AMap search's walk within a bus step: a walk path.
package com.amap.api.services.route;

public class RouteBusWalkItem extends WalkPath {
    RouteBusWalkItem(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo);
    }
}
