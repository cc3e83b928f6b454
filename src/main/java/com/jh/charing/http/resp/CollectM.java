/*
 * Holds a Gson-mapped page of collected items with a nextpage flag. Each item subclasses
 * StationList.DataDTO.DataDTO1 without additions, so its fields are the ones that type declares.
 */
package com.jh.charing.http.resp;

import java.util.List;

public class CollectM {

    private int code;
    private String msg;
    private String time;
    private DataDTO data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private List<CollectionDTO> collection;
        private boolean nextpage;

        public List<CollectionDTO> getCollection() {
            return collection;
        }

        public boolean isNextpage() {
            return nextpage;
        }

        public static class CollectionDTO extends StationList.DataDTO.DataDTO1 {
        }
    }
}
