// Stand-in for the UCPaaS video SDK: no service behind it; sign-in succeeds, calls never connect.
package com.yzx.api;

public enum UCSCameraType {
    LOCALCAMERA, ALL
}
