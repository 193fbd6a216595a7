// Stand-in for JDAddressSelector's County model: id and name.
package chihane.jdaddressselector.model;

public class County {
    public int id;
    public String name;
}
