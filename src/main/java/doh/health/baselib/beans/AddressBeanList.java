/*
 * Pairs one AddressBean with a list of them; neither field is initialised, so both getters return
 * null until set.
 */
package doh.health.baselib.beans;

import java.util.ArrayList;

public class AddressBeanList {
    AddressBean item;
    ArrayList<AddressBean> items;

    public AddressBean getItem() {
        return this.item;
    }

    public ArrayList<AddressBean> getList() {
        return this.items;
    }

    public void setItem(AddressBean beans) {
        this.item = beans;
    }

    public void setList(ArrayList<AddressBean> arrayList) {
        this.items = arrayList;
    }
}
