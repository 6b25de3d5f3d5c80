/*
 * Unpacks a zip archive one entry at a time into a target folder, making folders as needed. Each
 * entry's canonical path must begin with the canonical folder path plus a separator. A name that
 * resolves outside the folder, such as "../x", stops the unpacking with an IOException, and files
 * written before it stay on disk. One buffer serves every entry, and finally blocks close both
 * streams even when an entry fails.
 */
package com.telvidor.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a zip file.
 */
public class Zip {

    /** Unpacks every entry of the zip file into the folder outPath (made when missing). */
    public static void UnZipFolder(String zipFile, String outPath) throws Exception {
        File outDir = new File(outPath);
        if (!outDir.exists() && !outDir.mkdirs()) {
            throw new IOException("can't make " + outPath);
        }
        // The trailing separator stops a sibling folder such as "out2" from passing the prefix
        // check for "out".
        String outDirPath = outDir.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // an entry may not point outside the folder
                if (!target.getCanonicalPath().startsWith(outDirPath)) {
                    throw new IOException("bad zip entry " + entry.getName());
                }
                // A directory entry has no data to copy, so only its folder is made.
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Parent folders are made here as well, since an archive may list a file before
                // its folder or not list the folder at all.
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                FileOutputStream out = new FileOutputStream(target);
                try {
                    int len;
                    // ZipInputStream.read returns -1 at the end of the current entry, not of the
                    // archive, so each run of this loop copies exactly one entry.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }
}
