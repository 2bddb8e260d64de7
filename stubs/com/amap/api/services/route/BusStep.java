// Stand-in for AMap search's bus step: the walk to a stop and the bus line ridden (the stand-in's steps only walk).
package com.amap.api.services.route;

public class BusStep {
    private final RouteBusWalkItem walk;

    BusStep(RouteBusWalkItem walk) {
        this.walk = walk;
    }

    public RouteBusWalkItem getWalk() { return walk; }
    public RouteBusLineItem getBusLine() { return null; }
}
