// Stand-in for JDAddressSelector's Street model: id and name.
package chihane.jdaddressselector.model;

public class Street {
    public int id;
    public String name;
}
