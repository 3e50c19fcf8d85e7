/*
 * Wraps a list of sound options; the list stays null until setList assigns it.
 */
package doh.health.baselib.beans;

import java.util.ArrayList;

public class SettingSoundBeanList {
    ArrayList<SettingSoundBean> list;

    public ArrayList<SettingSoundBean> getList() {
        return list;
    }

    public void setList(ArrayList<SettingSoundBean> list) {
        this.list = list;
    }
}
