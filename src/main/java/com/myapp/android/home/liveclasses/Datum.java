package com.myapp.android.home.liveclasses;

/**
 * Shell for issue 13 (live classes write the real model): a live class of a course/get_live_videos
 * reply. The tile pages only keep a list of them.
 */
public class Datum {
}
