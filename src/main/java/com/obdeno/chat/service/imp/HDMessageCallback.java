/*
 * Abstract base that joins the ApiClient message callback with Observable, so incoming-message
 * handling can notify observers. Subclasses keep their Context in mContext through bindContext.
 */
package com.obdeno.chat.service.imp;

import android.content.Context;

import com.gardavik.api.ApiClient;

import java.util.Observable;

public abstract class HDMessageCallback extends Observable implements ApiClient.MessageCallback{

    protected Context mContext;

    public abstract void bindContext(Context context);
}
