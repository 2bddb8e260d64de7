// Stand-in for AMap search's bus route path: a straight line from start to end, walked in one step.
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class BusPath extends RoutePath {
    BusPath(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo);
    }

    public List<BusStep> getSteps() { return Collections.singletonList(new BusStep(new RouteBusWalkItem(fromAndTo))); }
}
