// Stand-in for AMap search's walk route path: a straight line from start to end.
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class WalkPath extends RoutePath {
    WalkPath(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo);
    }

    public List<WalkStep> getSteps() { return Collections.singletonList(new WalkStep(line())); }
}
