package com.ellaria.framework.app.fragment;

public interface OnChangeStackListener {

    /**
     * 改变成功的回调
     * @param currentTag 当前标志的tag  在回退的适合另前一个改变成这个tag对应的标志 使用addOnChangeFragmentListener(OnChangeStackListener listener)
     */
    void onChange(String currentTag);
}
