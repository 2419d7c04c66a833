package com.privorix.Martyr;

/**
 * Plain data holder. Unset fields stay null or 0.
 */
public class MartyrRecord {
    public String firstName;
    public String lastName;
    public String fatherName;
    public int serial;
    public String photoPath;
    public int year;
}
