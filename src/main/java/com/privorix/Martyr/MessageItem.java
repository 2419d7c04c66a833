/*
 * Mutable record with public fields and no methods. Callers set and read title, address,
 * programName and the rest directly.
 */
package com.privorix.Martyr;

/**
 * One message of messagemanger. Plain data holder. Unset fields stay null or 0.
 */
public class MessageItem {
    public String title;
    public String description;
    public String address;
    public int id;
    public String programName;
    public int done;
}
