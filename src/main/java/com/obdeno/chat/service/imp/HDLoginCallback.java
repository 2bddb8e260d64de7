/*
 * Abstract base that joins the ApiClient login callback with Observable, so a login handler can
 * also notify observers. Subclasses keep their Context in mContext through bindContext.
 */
package com.obdeno.chat.service.imp;

import android.content.Context;

import com.gardavik.api.ApiClient;

import java.util.Observable;

public abstract class HDLoginCallback extends Observable implements ApiClient.LoginCallback {

    protected Context mContext;

    public abstract void bindContext(Context context);

}
