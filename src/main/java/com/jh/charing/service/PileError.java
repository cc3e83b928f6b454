package com.jh.charing.service;

/**
 * 充电异常事件（EventBus）
 */
public class PileError {
}
