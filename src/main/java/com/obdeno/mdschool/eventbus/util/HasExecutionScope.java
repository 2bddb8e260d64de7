package com.obdeno.mdschool.eventbus.util;

/**
 * Implemented by objects that carry an execution scope.
 */
public interface HasExecutionScope {

    /**
     * The scope is an untyped Object; callers decide what it holds.
     */
    Object getExecutionScope();

    void setExecutionScope(Object executionScope);

}
