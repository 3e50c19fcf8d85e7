package com.ellaria.framework.app.fragment;

import androidx.annotation.IntDef;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 1 链式重置栈
 * 2 链式不重置栈
 * 3 不链式重置栈
 * 4 不链式不重置栈
 *
 * 出栈：
 * 1 监听返回 执行popStackTop
 * 2 退出栈 再把当前栈设置为栈顶
 * <p>
 * 跳转：
 * 1 跳转到不同链 但是重置栈 即使用showstackTop(后的是否重置栈)
 * 2 跳转到不同链  即使用showstackTop(后的是否重置栈)
 * 3 跳转到相同链 即  addFragment
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface MFragmentManagerType {

    //栈类型
    @IntDef({StackType.STACKTOP, StackType.NORMAL})
    @interface StackType {
        // The pager adapter always marks its pages STACKTOP.
        int STACKTOP = 1;
        int NORMAL = 2;
    }

    //重置栈类型
    @IntDef({JumpType.NORMAL, JumpType.CLEARTOP, JumpType.CLEARALL, JumpType.DELETECUR})
    @interface JumpType {
        // Jump codes start at 1. Source retention means only lint checks that callers pass one of
        // these.
        int NORMAL = 0x01;

        int CLEARTOP = 0x02;

        int CLEARALL = 0x03;

        int DELETECUR = 0x04;
    }


}
