// Stand-in for JDAddressSelector's City model: id and name.
package chihane.jdaddressselector.model;

public class City {
    public int id;
    public String name;
}
