/*
 * Carries either a position or a path, never both: whichever constructor is not used leaves its
 * field at 0 or null.
 */
package com.hjq.demo.aop;

/**
 * EventBus 事件：选中项改变，带位置或路由路径
 */
public class OnItemSelectedChanged {

    public int pos;
    public String path;

    public OnItemSelectedChanged(int pos) {
        this.pos = pos;
    }

    public OnItemSelectedChanged(String path) {
        this.path = path;
    }
}
