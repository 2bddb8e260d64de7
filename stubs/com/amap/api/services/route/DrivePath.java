// Stand-in for AMap search's drive route path: a straight line from start to end.
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class DrivePath extends RoutePath {
    DrivePath(RouteSearch.FromAndTo fromAndTo) {
        super(fromAndTo);
    }

    public List<DriveStep> getSteps() { return Collections.singletonList(new DriveStep(line())); }
}
