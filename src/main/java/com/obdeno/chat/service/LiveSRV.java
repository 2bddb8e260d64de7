/*
 * Keeps one process-wide registry of LiveSession objects keyed by group id, held in a singleton
 * created when the class loads. Callers look sessions up directly by group id, or by scanning the
 * stored values for a matching user id. Each put and each delete marks the Observable as changed
 * and notifies its observers on the calling thread, after the map has been updated, so listeners
 * can read the new contents. The backing HashMap has no synchronization.
 */
package com.obdeno.chat.service;

import android.util.Log;

import com.obdeno.chat.utils.LiveUtil;
import com.gardavik.api.LiveSession;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public class LiveSRV extends Observable {

    private final String TAG;
    private static LiveSRV instance = new LiveSRV();
    /**
     * index of live, key of hashmap is groupId
     */
	private final Map<String, LiveSession> lives ;
	
    private LiveSRV() {
        TAG = LiveSRV.class.getSimpleName();
        lives = new HashMap<String, LiveSession>();
    }
    
    public static  LiveSRV getInstance() {
    	return instance;
    }
    
    public LiveSession getLiveByGroupId(String groupId) {
        Log.d(TAG, "getLiveByGroupId:" + groupId);
        return lives.get(groupId);
    }

    /**
     * Scans the values linearly and returns the first session whose user id matches. HashMap
     * iteration order is unspecified, so if one user has several sessions, which one is returned
     * is not fixed. A null userId returns null.
     */
    public LiveSession getLiveByUserId(String userId) {
        if (userId != null && lives != null) {
            for (Map.Entry<String, LiveSession> live : lives.entrySet()) {
               if (userId.equals(live.getValue().getUserId())) {
            	   return live.getValue();
               }
            }
        }
        return null;
    }
    
    public boolean hasLiveSession(String groupId) {
    	// The lookup runs twice here, and each run logs through getLiveByGroupId.
    	Log.d(TAG, "hasLiveSession:" + (getLiveByGroupId(groupId) != null));
        return getLiveByGroupId(groupId) != null;
    }
    
    public void putLiveSession(String groupId, LiveSession live) {
        Log.d(TAG, "putLiveSession:" + groupId + "|" + live.getVideoValue());
        lives.put(groupId, live);
        setChanged();
        notifyObservers();
    }
    
    public void deleteLiveByUserId(String userId) {
        if (userId != null && lives != null) {
            // iterate over a copy, entries are removed from the map inside the loop
            for (Map.Entry<String, LiveSession> live : new ArrayList<Map.Entry<String, LiveSession>>(lives.entrySet())) {
               if (userId.equals(live.getValue().getUserId())) {
            	   // The key removed is the one LiveUtil.getGidByLive derives from the session
            	   // title, not the entry's own key. Observers are notified once for each matching
            	   // session.
            	   lives.remove(LiveUtil.getGidByLive((live.getValue().getTitle())));
            	   setChanged();
            	   notifyObservers();
            	   Log.d(TAG, "deleteLiveByUserId:" + userId + "|" +live.getValue().getUserId() + "|" + live.getValue().getTitle() + "|" + LiveUtil.getGidByLive(live.getValue().getTitle()));
               }
            }
        }
    }
    
    public void deleteLiveByGroupId(String groupId) {
        if (groupId != null && lives != null) {
			// Observers are notified even when groupId had no entry.
			lives.remove(groupId);
			Log.d(TAG, "deleteLiveByGroupId:" + groupId);
			setChanged();
			notifyObservers();
        }
    }
}
