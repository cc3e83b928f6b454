/*
 * Pairs a name with an id. The constructor sets both, and no setter changes them afterward.
 */
package com.jh.charing.http.resp;

public class Lv3Model {

    private String name;
    private int id;

    public Lv3Model(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }
}
