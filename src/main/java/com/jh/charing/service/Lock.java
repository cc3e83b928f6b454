package com.jh.charing.service;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for socket messages whose "type" is "1" or "2" ({"type":..,"msg":..,"data":{"state":..}});
 * PileInter posts it to EventBus after parsing.
 */
public class Lock implements Serializable {
    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        //锁状态
        @SerializedName("state")
        private int state;

        public int getState() {
            return state;
        }
    }
}
