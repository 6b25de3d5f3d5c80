package com.telvidor.opencard;

/**
 * Crops the picked head photo: the square crop of ClipPicActivity at head-photo size, returned
 * the same way (RESULT_OK, JPEG bytes in "bitmap").
 */
public class CutPicActivity extends ClipPicActivity {

    @Override
    protected int getOutSize() {
        return 300;
    }
}
