/*
 * An abstract BaseFragment subclass that declares no members of its own.
 */
package com.obdeno.mdschool.activity.my.venues;

import com.obdeno.mdschool.activity.base.BaseFragment;

public abstract class MyVenuesBaseFragment extends BaseFragment {

}
