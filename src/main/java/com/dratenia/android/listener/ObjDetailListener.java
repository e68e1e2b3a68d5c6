package com.dratenia.android.listener;

public interface ObjDetailListener {

    void inputObj(int vtype);

    void removeObj(int vtype);

    void time(int vtype);

    void filter(int vtype);

    void bin(int vtype);

    void zs(int vtype);

}
