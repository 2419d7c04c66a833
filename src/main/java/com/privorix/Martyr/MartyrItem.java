/*
 * Mutable record with only public fields and no methods. Callers fill and read it directly, and
 * the two Send fields are kept separate from name and location.
 */
package com.privorix.Martyr;

/**
 * One martyr row of identitymartyr: the list screens fill it from the database, Download from the
 * server. Unset fields stay null or 0.
 */
public class MartyrItem {
    public String name;
    public String family;
    public String born;
    public String martyrdom;
    public String location;
    public String photo;
    public String text;
    public String nameSend;
    public String locationSend;
    public int id;
    public int favorite;
    public int viewCount;
    public int martyrId;
    public int done;
}
