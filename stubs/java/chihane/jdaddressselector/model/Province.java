// Stand-in for JDAddressSelector's Province model: id and name.
package chihane.jdaddressselector.model;

public class Province {
    public int id;
    public String name;
}
