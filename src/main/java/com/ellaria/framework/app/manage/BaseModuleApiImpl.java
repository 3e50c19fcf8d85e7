/*
 * String-keyed route registry: registerPath stores class names or Class objects under keys, and
 * the lookups load a key's class name with Class.forName on first use and cache the result. A
 * separate map links fragment keys to activity keys. Each lookup first requires the key to have
 * been registered by name; a Class registered under the same key is then returned without loading
 * the name. The single instance is created through a nested holder class, while all maps are
 * static and shared.
 */
package com.ellaria.framework.app.manage;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.ellaria.framework.app.exception.DuplicateRegisterException;
import com.ellaria.framework.app.exception.InvaildPathException;

import java.util.HashMap;

public class BaseModuleApiImpl implements BaseModuleApi {
    private String mainActivityIncFragments;
    private BaseModuleApiImpl() {

    }

    public static BaseModuleApiImpl getInstance() {
        return BaseModuleApimplHandler.baseModuleApimpl;
    }

    public static class BaseModuleApimplHandler{
        /**
         * Created when the holder class initializes, which getInstance triggers on first use.
         */
        static  BaseModuleApiImpl baseModuleApimpl = new BaseModuleApiImpl();
    }

    /**
     * Key to class name as registered; membership here decides whether a key is routable at all.
     */
    private  static HashMap<String, String> fragmentAndActivityMap_ = new HashMap<>();
    /**
     * Key to resolved Class, filled by registerPath(Class) or lazily after Class.forName succeeds.
     */
    private static HashMap<String, Class> fragmentAndActivityMap = new HashMap<>();

    /**
     * Fragment key to activity key; registering an existing key overwrites it.
     */
    private static HashMap<String, String> fragmentMappingActivity = new HashMap<>();

    /**
     * 获取缓存路由
     */
    public static String getMMappingA(String fragmentKey) {
       return fragmentMappingActivity.get(fragmentKey);
    }

    /**
     * 缓存路由
     */
    public static void registerFMappingA(String fragmentKey, String activityKey) {
        fragmentMappingActivity.put(fragmentKey, activityKey);
    }


    public static void registerPath(String fragmentKey, @NonNull String tClass) throws DuplicateRegisterException{
        if (tClass != null) {
            // Name registrations never replace: any second registration of a key throws, even with
            // the same name.
            if (fragmentAndActivityMap_.containsKey(fragmentKey)) {
                throw new DuplicateRegisterException(String.format("duplicated register fragment/activity!!! %s", fragmentKey));
            }
            fragmentAndActivityMap_.put(fragmentKey, tClass);
        }
    }

    public static void registerPath(String fragmentKey, @NonNull Class tClass) throws DuplicateRegisterException{
        if (tClass != null) {
            if (fragmentAndActivityMap.containsKey(fragmentKey)) {
                // A repeat registration is accepted only if the new class is the stored one or a
                // supertype of it, and the stored class is kept: with SubFragment stored,
                // Fragment.class passes silently, while an unrelated class throws.
                if (!tClass.isAssignableFrom(fragmentAndActivityMap.get(fragmentKey))) {
                    throw new DuplicateRegisterException(String.format("duplicated register fragment/activity!!! %s", fragmentKey));
                }
            } else {
                fragmentAndActivityMap.put(fragmentKey, tClass);
            }
        }
    }

    @Override
    public   Class<Activity> getActivity(String activityKey) {
        if (! fragmentAndActivityMap_.containsKey(activityKey)) {
            throw new RuntimeException("activity not register");
        }
        // A cached Class wins over the registered name when both exist.
        Class<Activity> clazz = fragmentAndActivityMap.get(activityKey);

        if (clazz == null) {
            try {
                clazz = (Class<Activity>) Class.forName(fragmentAndActivityMap_.get(activityKey));
                fragmentAndActivityMap.put(activityKey, clazz);
            } catch (Exception e) {
                // A name that fails to load is logged and null is returned; nothing is cached, so
                // the next call retries.
                Log.e("Exception", "error to create fragment newInstance:" + e.toString());
            }
        }
        return clazz;
    }

    @Override
    public  Fragment getFragment(String fragmentKey) {
        if (! fragmentAndActivityMap_.containsKey(fragmentKey)) {
            throw new RuntimeException("fragment not register");
        }
        Class fragmentClass = fragmentAndActivityMap.get(fragmentKey);
        try {
            if (fragmentClass == null) {
                fragmentClass =Class.forName(fragmentAndActivityMap_.get(fragmentKey));
                fragmentAndActivityMap.put(fragmentKey, fragmentClass);
            }
            // Builds a fresh instance on every call through the declared no-argument constructor;
            // loading or construction failures fall through to the RuntimeException below.
            Fragment fragment = (Fragment)(fragmentClass.getDeclaredConstructor().newInstance());
            return fragment;
        } catch (Exception e) {
            Log.e("Exception", "error to create fragment newInstance:" + e.toString());
        }

        throw new RuntimeException("fragment not register");
    }

    @Override
    public  Class<Fragment> getFragmentClass(String fragmentKey) {
        if (! fragmentAndActivityMap_.containsKey(fragmentKey)) {
            throw new RuntimeException("fragment not register");
        }
        Class fragmentClass = fragmentAndActivityMap.get(fragmentKey);
        if (fragmentClass == null) {
            try {
                fragmentClass =Class.forName(fragmentAndActivityMap_.get(fragmentKey));
                fragmentAndActivityMap.put(fragmentKey, fragmentClass);

            } catch (Exception e) {
                // Unlike getActivity, a failed load here throws instead of returning null.
                Log.e("Exception", "error to create fragment newInstance:" + e.toString());
                throw new RuntimeException("fragment not register");
            }
        }
        return fragmentClass;
    }

    @Override
    public Class getFragmentOrActivity(String pathKey) throws InvaildPathException {
        if (fragmentAndActivityMap_.containsKey(pathKey)) {
            Class fragmentOrActivity = fragmentAndActivityMap.get(pathKey);
            if (fragmentOrActivity != null) {
                return fragmentOrActivity;
            } else {
                try {
                    fragmentOrActivity = Class.forName(fragmentAndActivityMap_.get(pathKey));
                    fragmentAndActivityMap.put(pathKey, fragmentOrActivity);
                    return fragmentOrActivity;
                } catch (Exception e) {
                    Log.e("Exception", "error to create fragment newInstance:" + e.toString());
                }

            }
        }
        // Thrown both for an unregistered key and for a registered name that fails to load.
        throw new InvaildPathException(String.format("%s is invaild for routing", pathKey));
    }

    @Override
    public String getMainActivityIncFragments() {
        return mainActivityIncFragments;
    }

    public void setMainActivityIncFragments(String mainActivityIncFragments) {
        this.mainActivityIncFragments = mainActivityIncFragments;
    }
}
