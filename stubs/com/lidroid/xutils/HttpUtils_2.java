// Stand-in for the second copy of xUtils' HttpUtils that the app used under the name HttpUtils_2:
// the same requests and callbacks as HttpUtils.
package com.lidroid.xutils;

public class HttpUtils_2 extends HttpUtils {
}
