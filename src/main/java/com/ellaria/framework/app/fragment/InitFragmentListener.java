package com.ellaria.framework.app.fragment;

/**
 * Implementers bind observers here once their views exist.
 */
public interface InitFragmentListener {
    /**
     * 绑定观察者 方法
     * 在onresuem 调用
     */
    void onInitViewComplete();

}
