// Stand-in for lzy ImagePicker: only the members this app calls; the picker is a plain MediaStore list.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String name;
    public String path;
}
