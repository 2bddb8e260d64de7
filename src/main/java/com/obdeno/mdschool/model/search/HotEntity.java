/*
 * Reuses HotTopicItem unchanged under a new name in the search model package.
 */
package com.obdeno.mdschool.model.search;

import com.obdeno.meetwalk.activity.model.HotTopicItem;

public class HotEntity extends HotTopicItem{
}
