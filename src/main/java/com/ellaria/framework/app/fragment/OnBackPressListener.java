package com.ellaria.framework.app.fragment;

public interface OnBackPressListener {
    /**
     * 是否处理该fragment的点击事件
     * 注意 这里返回NO并不代表事件在其需要这位继续到处 而是该fragment不处理该事件 进而看FragmentStackManager 中的行为
     * @return YES消费了该事件 则该隐藏该容器的fragment
     */
    boolean onBackPressed();


}
