package me.velritix.android.view.main.friends.widget;

public class Item<T> {
    int type;

    T val;

    public Item(int type, T val) {
        this.type = type;
        this.val = val;
    }

    public int getType() {
        return type;
    }

    public T getVal() {
        return val;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVal(T val) {
        this.val = val;
    }
}
