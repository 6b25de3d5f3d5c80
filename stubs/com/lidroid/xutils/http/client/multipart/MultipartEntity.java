// Stand-in for the xUtils library's MultipartEntity: a multipart/form-data body. It is Apache
// httpmime's entity under the xUtils name, so HttpPost.setEntity and HttpUtils both take it.
package com.lidroid.xutils.http.client.multipart;

public class MultipartEntity extends org.apache.http.entity.mime.MultipartEntity {
}
