/*
 * Activity that hosts one fragment of type T in the common_pack container. The subclass factory
 * creates it and it gets the launching intent's extras as arguments.
 */
package com.ellaria.framework.app.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ellaria.framework.R;
import com.ellaria.framework.app.activity.BaseActivity;

/**
 * 容器Activity  如果外部没有定义容器Activity则使用该
 */
public abstract class BasePackagingFragmentActivity<T extends BaseFragment> extends BaseActivity {

    protected T packagingFragment;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.common_pack_);

        // After recreation the fragment manager has already restored the fragment, so reusing it
        // avoids adding a second copy.
        if (savedInstanceState != null) {
            packagingFragment = (T) getSupportFragmentManager().findFragmentById(R.id.common_pack);
        }
        if (packagingFragment == null) {
            packagingFragment = packagingFragment();
            if (getIntent() != null) {
                packagingFragment.setArguments(getIntent().getExtras());
            }

            getSupportFragmentManager().beginTransaction().add(R.id.common_pack, packagingFragment).commit();
        }
    }


    /**
     * Called only when no restored fragment exists, and must return a new instance that is not yet
     * added.
     */
    public abstract T packagingFragment();
}
