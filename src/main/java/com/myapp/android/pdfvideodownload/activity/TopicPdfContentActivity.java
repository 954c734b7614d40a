/*
 * Hosts one DownloadVideoPdfContentFragment in topicContent, built on the first creation only.
 */
package com.myapp.android.pdfvideodownload.activity;

import android.os.Bundle;

import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;
import com.myapp.android.downloadHierarchy.fragment.DownloadVideoPdfContentFragment;

/**
 * Shows the downloaded videos of one topic (extras subject_id, topic_id, topic_name), handed to
 * DownloadVideoPdfContentFragment as its arguments.
 */
public final class TopicPdfContentActivity extends MyAppBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic_pdf_content);
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            DownloadVideoPdfContentFragment fragment = new DownloadVideoPdfContentFragment();
            // The intent's whole extras Bundle becomes the arguments, with no keys checked here.
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.topicContent, fragment).commit();
        }
    }
}
