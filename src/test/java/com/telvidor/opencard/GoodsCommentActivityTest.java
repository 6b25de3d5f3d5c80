/*
 * Tests the review screen for a shopping order. A review with a star rating, a picked photo and a
 * note is posted as multipart to haitao/haitao_comment, which toasts and finishes. A blank note
 * sends nothing. A network failure and a server refusal are both toasted, and the screen stays
 * open.
 */
package com.telvidor.opencard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.telvidor.tool.SharedPreferencesUtils;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import testsupport.AppTestCase;

public class GoodsCommentActivityTest extends AppTestCase {

    /**
     * Every review screen needs the order id and the item image as extras. The order id is later
     * checked in the posted body.
     */
    private GoodsCommentActivity openFor(String orderId) {
        return open(GoodsCommentActivity.class, new Intent(app, GoodsCommentActivity.class)
                .putExtra("order_id", orderId).putExtra("image_url", "item.png"));
    }

    // FM-11
    @Test
    public void aReviewWithStarsAndAPhotoIsPosted() throws Exception {
        SharedPreferencesUtils.saveStringData(app, "uid", "42");
        reply("haitao/haitao_comment", "{\"result\":\"true\",\"msg\":\"评论成功\"}");
        GoodsCommentActivity a = openFor("A100");
        // Tapping iv3 picks three stars, which appears as the value 3 in the star part of the
        // body.
        tap(a.findViewById(R.id.iv3));
        // ivClick starts the image picker. The result returns a real three-byte file through
        // "select_result", so the upload has content to read.
        tap(a.findViewById(R.id.ivClick));
        Intent picker = awaitStarted(a);
        File photo = tmp.newFile("p.jpg");
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        ((EditText) a.findViewById(R.id.et_note)).setText("质量很好");
        tap(a.findViewById(R.id.bar_right));

        String body = request("haitao/haitao_comment").body;
        assertTrue(body.contains("A100"));
        assertTrue(body.contains("质量很好"));
        // In multipart, a part's headers end with CRLF CRLF, so "\r\n\r\n3\r\n" matches a part
        // whose whole value is 3.
        assertTrue(body.contains("name=\"star\"") && body.contains("\r\n\r\n3\r\n"));
        assertTrue(body.contains("name=\"images\""));
        assertEquals("评论成功", toastText());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aBlankNoteSendsNothingAndRefusalsAndErrorsAreToasted() throws Exception {
        GoodsCommentActivity a = openFor("A101");
        ((EditText) a.findViewById(R.id.et_note)).setText("   ");
        tap(a.findViewById(R.id.bar_right));
        settle();
        assertTrue(backend.requests("haitao/haitao_comment").isEmpty());

        ((EditText) a.findViewById(R.id.et_note)).setText("一般");
        tap(a.findViewById(R.id.bar_right));
        // No reply is queued yet, so the sent request ends in the retry toast.
        request("haitao/haitao_comment");
        assertEquals("评论失败,请重试", toastText());

        // A false result shows the server's msg as the toast and leaves the screen open.
        reply("haitao/haitao_comment", "{\"result\":\"false\",\"msg\":\"已评论过\"}");
        tap(a.findViewById(R.id.bar_right));
        until(() -> backend.requests("haitao/haitao_comment").size() == 2);
        settle();
        assertEquals("已评论过", toastText());
        assertFalse(a.isFinishing());
    }
}
