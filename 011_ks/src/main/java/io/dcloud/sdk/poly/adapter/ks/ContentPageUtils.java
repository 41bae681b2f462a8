/*
 * Keeps one shared map from integer page ids to content-page fragments, so a fragment can be
 * handed to an activity by id: insert before launching, get on create, remove on close.
 */
package io.dcloud.sdk.poly.adapter.ks;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

public class ContentPageUtils {
    public static ContentPageUtils instance;
    public final HashMap<Integer, Fragment> pages = new HashMap<>();

    public static ContentPageUtils getInstance(){
        if(instance == null){
            synchronized (ContentPageUtils.class){
                // The second null check, made under the lock, stops two racing threads from each
                // creating an instance.
                if(instance == null){
                    instance = new ContentPageUtils();
                }
            }
        }
        return instance;
    }

    public void insert(int id, Fragment fragment){
        pages.put(id,fragment);
    }

    public Fragment get(int id){
        return pages.get(id);
    }

    public void remove(int id){
        try {
            pages.remove(id);
        } catch (Exception ignored) {
        }
    }
}
