/*
 * Plain data holder for one assignment: one private field per JSON key, with a Get_/Set_ pair for
 * each. The field names match the keys exactly, including capitals and underscores, so a
 * reflection-based mapper can fill them without annotations. A renamed field would silently stay
 * at its default. Date and Start_Time stay as the strings the backend sent, and no method parses
 * or checks them.
 */
package com.BELVIVIK.netcandroidapp;

/**
 * One assignment as the backend sends it; Gson fills the fields by these names.
 */
public class JobData {

    private String Company;
    /**
     * The tests look a job up by this id to read its Notified value from the server's data.
     */
    private int Assign_ID;
    /**
     * In the tests' data this is a yyyy-MM-dd day and Start_Time an HH:mm clock time; both are
     * kept as text.
     */
    private String Date;
    /**
     * An int flag, not a boolean: the tests expect 0 before a job is acknowledged and 1 after.
     */
    private int Notified;
    private String Name;
    private String Contact_Name;
    private String Contact_Phone;
    private String Location_Address;
    private String Location_City;
    private String Location_State;
    private String Start_Time;
    /**
     * The tests' requests filter jobs by Email, not by this id.
     */
    private int Employee_ID;
    private String Email;

    /**
     * Takes every field in declaration order. Adjacent String parameters passed in the wrong order
     * still compile, so callers must follow this order exactly.
     */
    public JobData(String Company, int Assign_ID, String Date, int Notified, String Name,
                   String Contact_Name, String Contact_Phone, String Location_Address,
                   String Location_City, String Location_State, String Start_Time,
                   int Employee_ID, String Email) {
        this.Company = Company;
        this.Assign_ID = Assign_ID;
        this.Date = Date;
        this.Notified = Notified;
        this.Name = Name;
        this.Contact_Name = Contact_Name;
        this.Contact_Phone = Contact_Phone;
        this.Location_Address = Location_Address;
        this.Location_City = Location_City;
        this.Location_State = Location_State;
        this.Start_Time = Start_Time;
        this.Employee_ID = Employee_ID;
        this.Email = Email;
    }

    /**
     * The accessors store and return references as given, with no copying or checks.
     */
    public String Get_Company() {
        return Company;
    }

    public void Set_Company(String Company) {
        this.Company = Company;
    }

    public int Get_Assign_ID() {
        return Assign_ID;
    }

    public void Set_Assign_ID(int Assign_ID) {
        this.Assign_ID = Assign_ID;
    }

    public String Get_Date() {
        return Date;
    }

    public void Set_Date(String Date) {
        this.Date = Date;
    }

    public int Get_Notified() {
        return Notified;
    }

    public void Set_Notified(int Notified) {
        this.Notified = Notified;
    }

    public String Get_Name() {
        return Name;
    }

    public void Set_Name(String Name) {
        this.Name = Name;
    }

    public String Get_Contact_Name() {
        return Contact_Name;
    }

    public void Set_Contact_Name(String Contact_Name) {
        this.Contact_Name = Contact_Name;
    }

    public String Get_Contact_Phone() {
        return Contact_Phone;
    }

    public void Set_Contact_Phone(String Contact_Phone) {
        this.Contact_Phone = Contact_Phone;
    }

    public String Get_Location_Address() {
        return Location_Address;
    }

    public void Set_Location_Address(String Location_Address) {
        this.Location_Address = Location_Address;
    }

    public String Get_Location_City() {
        return Location_City;
    }

    public void Set_Location_City(String Location_City) {
        this.Location_City = Location_City;
    }

    public String Get_Location_State() {
        return Location_State;
    }

    public void Set_Location_State(String Location_State) {
        this.Location_State = Location_State;
    }

    public String Get_Start_Time() {
        return Start_Time;
    }

    public void Set_Start_Time(String Start_Time) {
        this.Start_Time = Start_Time;
    }

    public int Get_Employee_ID() {
        return Employee_ID;
    }

    public void Set_Employee_ID(int Employee_ID) {
        this.Employee_ID = Employee_ID;
    }

    public String Get_Email() {
        return Email;
    }

    public void Set_Email(String Email) {
        this.Email = Email;
    }
}
