/*
 * Holds one menu entry built through one of three constructors, each setting the title plus an
 * image string, a path or an int resource id; fields the chosen constructor skips keep null, 0 or
 * false.
 */
package com.jh.charing.http.resp;

public class MenuModel {

    private String title;

    private boolean isEdit;

    private boolean isHad;


    private String imgUrl;

    /**
     * No setter exists for resId or title, so both are fixed once constructed; the two-string
     * constructors leave resId at 0.
     */
    private int resId;

    private String path;

    private int dataid;

    /**
     * The boolean accessors use the is/set form, so isHad() and setHad() read and write the isHad
     * field.
     */
    public boolean isHad() {
        return isHad;
    }

    public int getDataid() {
        return dataid;
    }

    public void setDataid(int dataid) {
        this.dataid = dataid;
    }

    public void setHad(boolean had) {
        isHad = had;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    public String getTitle() {
        return title;
    }

    public int getResId() {
        return resId;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public MenuModel(String title, String imgUrl, String path) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.path = path;
    }
    public MenuModel(String title, String imgUrl) {
        this.title = title;
        this.imgUrl = imgUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public MenuModel(String title, int resId) {
        this.title = title;
        this.resId = resId;
    }
}
