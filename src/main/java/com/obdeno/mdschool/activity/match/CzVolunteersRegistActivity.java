package com.obdeno.mdschool.activity.match;

import com.obdeno.mdschool.activity.DevelopIngActiviry;

/** Volunteer sign-up for a match (extra "competId"): no request for it exists yet, so it says so. */
public class CzVolunteersRegistActivity extends DevelopIngActiviry {
}
