/*
 * Event carrying one position to jump to, set in the constructor.
 */
package com.hjq.demo.aop;

/**
 * EventBus 事件：跳转到某一位置
 */
public class Jump {

    public int pos;

    public Jump(int pos) {
        this.pos = pos;
    }
}
