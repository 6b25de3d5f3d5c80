// Stand-in for the xUtils library's FileBody: a file part of a MultipartEntity (httpmime's FileBody).
package com.lidroid.xutils.http.client.multipart.content;

import java.io.File;

public class FileBody extends org.apache.http.entity.mime.content.FileBody {

    public FileBody(File file, String mimeType) {
        super(file, mimeType);
    }
}
