/*
 * Unpacks a zip archive to disk. upZipFile walks the entries in archive order and refuses the
 * whole archive at the first name that contains a ".." segment, as found by hasParentSegment. It
 * makes directory entries under folderPath and copies each file entry through one shared 1024-byte
 * buffer. The target of a file entry comes from getRealFileName, which ignores its baseDir
 * argument and builds the path under the fixed root mnt/sdcard/media/maps/, creating any parent
 * folders there.
 */
package com.telvidor.tool;

import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压文件，支持中文
 *
 */
public class ZipUtils {

    /**
     * Returns 0 once every entry has been written; a rejected name or any I/O failure surfaces as
     * an IOException instead.
     */
    public int upZipFile(File zipFile, String folderPath) throws IOException {
        ZipFile zfile=new ZipFile(zipFile);
        try {
            Enumeration zList=zfile.entries();
            ZipEntry ze=null;
            byte[] buf=new byte[1024];
            while(zList.hasMoreElements()){
                ze=(ZipEntry)zList.nextElement();
                // The whole archive is rejected at the first entry with a ".." segment, and the
                // finally below closes the ZipFile. Entries written before that point stay on disk.
                if(hasParentSegment(ze.getName())){
                    throw new IOException("Invalid zip entry: " + ze.getName());
                }
                if(ze.isDirectory()){
                    Log.d("upZipFile", "ze.getName() = "+ze.getName());
                    // ZipFile has already decoded the name, so it is used as is.
                    String dirstr = folderPath + ze.getName();
                    Log.i("upZipFile", "str = "+dirstr);
                    File subdir = new File(dirstr);
                    // mkdir creates only the last level, and its result is not checked.
                    subdir.mkdir();
                    continue;
                }
                Log.i("upZipFile", "ze.getName() = "+ze.getName());
                OutputStream os=new BufferedOutputStream(new FileOutputStream(getRealFileName(folderPath, ze.getName())));
                // The nested finally blocks close the entry stream first and the output file
                // second, even when the copy throws.
                try {
                    InputStream is=new BufferedInputStream(zfile.getInputStream(ze));
                    try {
                        int readLen=0;
                        while ((readLen=is.read(buf, 0, 1024))!=-1) {
                            os.write(buf, 0, readLen);
                        }
                    } finally {
                        is.close();
                    }
                } finally {
                    os.close();
                }
            }
        } finally {
            zfile.close();
        }
        Log.i("upZipFile", "finishssssssssssssssssssss");
        return 0;
    }

    /**
     * Splits on "/" only, so "a/../b" yields a ".." part and returns true, while "a..b" stays one
     * part and returns false.
     */
    private static boolean hasParentSegment(String name) {
        for (String part : name.split("/")) {
            if (part.equals("..")) {
                return true;
            }
        }
        return false;
    }

    /**
     * 返回ZipEntry中的相对路径在 mnt/sdcard/media/maps/ 下所对应的实际文件名.
     * @param baseDir 未使用
     * @param absFileName 相对路径名，来自于ZipEntry中的name
     * @return java.io.File 实际的文件；相对路径只有一级时返回根目录下的该文件
     */
    private File getRealFileName(String baseDir, String absFileName){
        // Example: "a/b/c.txt" splits into three parts. The first two become folders under the
        // root, made with mkdirs if absent, which gives mnt/sdcard/media/maps/a/b/c.txt. A name
        // with no "/" goes straight under the root and no folders are created.
        String[] dirs=absFileName.split("/");
        Log.i("upZipFile", "1ret = "+dirs.length);
        // This is a relative path, so it resolves against the process's working directory.
        File ret=new File("mnt/sdcard/media/maps/");
        String substr = null;
        if(dirs.length>1){
            for (int i = 0; i < dirs.length-1;i++) {
                substr = dirs[i];
                ret = new File(ret, substr);
            }
            Log.i("upZipFile", "1ret = "+ret);
            if(!ret.exists())
                ret.mkdirs();
            substr = dirs[dirs.length-1];
            Log.d("upZipFile", "substr = "+substr);
            ret = new File(ret, substr);
            Log.i("upZipFile", "2ret = "+ret);
            return ret;
        }
        return new File(ret, absFileName);
    }
}
