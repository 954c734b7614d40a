/*
 * Opens each learning activity the way its host screen does. A test builds LearningActivites, taps
 * an entry, checks which activity the tap started, then builds that activity from the very same
 * intent so its extras carry over. A BackendServer loaded from the stub data file runs for each
 * test, and the translate.host property names its local port until the test ends. The translator
 * is checked in both language directions, and the radio screen is checked for loading the address
 * its intent carries.
 */
package com.myapp.android.learning_activities;

import static com.myapp.android.Screens.await;
import static com.myapp.android.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.myapp.android.R;
import com.myapp.android.learning_activities.air.AirWebViewActivity;
import com.myapp.android.learning_activities.translator.TransaltionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The learning activities as the home tab "lm1" opens them. */
@RunWith(RobolectricTestRunner.class)
public class LearningActivitiesTest {

    private BackendServer backend;

    @Before
    public void startBackend() throws Exception {
        // Port 0 lets the server take a free port, and port() reads the bound one back.
        backend = BackendServer.start(0, "stubs/backend/data.json");
        System.setProperty("translate.host", "http://127.0.0.1:" + backend.port());
    }

    @After
    public void stopBackend() {
        // System properties live for the whole JVM. Without clearing, this property would still
        // name this stopped server in later tests.
        System.clearProperty("translate.host");
        backend.stop();
    }

    @Test
    public void translatorAnswersInEitherDirection() {
        Activity translator = open(R.id.translator, TransaltionActivity.class);
        EditText source = translator.findViewById(R.id.sc_text);
        TextView target = translator.findViewById(R.id.tg_text);
        source.setText("नमस्ते मित्र");
        // No button is pressed, so the result is awaited after the text change alone.
        await(() -> target.getText().toString().equals("hello friend"));

        // Switching reverses the direction: the source label turns to English and English input
        // gets the reverse translation.
        click(translator, R.id.buttonSwitchLang);
        assertEquals("English", ((TextView) translator.findViewById(R.id.sourceLang)).getText().toString());
        source.setText("this book is good");
        await(() -> target.getText().toString().equals("यह पुस्तक है अच्छी"));
    }

    @Test
    public void radioPageLoadsItsAddress() {
        Activity radio = open(R.id.radio, AirWebViewActivity.class);
        assertEquals("All India Radio", ((TextView) radio.findViewById(R.id.titleText)).getText().toString());
        // the page its opener asked for
        String page = radio.getIntent().getStringExtra("url");
        assertNotNull(page);
        assertEquals(page, shadowOf((WebView) radio.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static Activity open(int entry, Class<? extends Activity> screen) {
        LearningActivites host = Robolectric.buildActivity(LearningActivites.class,
                new Intent(RuntimeEnvironment.getApplication(), LearningActivites.class)).setup().get();
        click(host, entry);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        // Building from started keeps the extras the host put on the intent, such as the radio
        // page's url.
        return Robolectric.buildActivity(screen, started).setup().get();
    }
}
