// Stand-in for lzy ImagePicker: only the members this app calls; the picker is a plain MediaStore list.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style { RECTANGLE }
}
