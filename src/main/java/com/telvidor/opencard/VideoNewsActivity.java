package com.telvidor.opencard;

/**
 * Plays a video news item. The news lists send the video address as "mediaUrl" with "media_type"
 * "2", the same extras VideoPlayActivity plays; the share and review extras they add are not read
 * here.
 */
public class VideoNewsActivity extends VideoPlayActivity {
}
