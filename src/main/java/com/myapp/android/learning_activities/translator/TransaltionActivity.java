/*
 * Runs a two-way translator screen between the language codes "hi" and "en". Text typed into the
 * source field, or spoken through the system speech recognizer, is sent to a TranslationTask along
 * with the current source and target codes, and the reply is written into the target field. The
 * reversed flag and the sourceCode/targetCode pair are state that the switch button flips and that
 * translate and the mic button read. Speech results come back through onActivityResult under
 * request code 100, the same code startSpeechRecognition uses. A copy button puts the translated
 * text on the clipboard.
 */
package com.myapp.android.learning_activities.translator;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.myapp.android.R;
import com.myapp.android.baseClass.MyAppBaseActivity;

import app.feature.module.translator.task.TranslationTask;

import java.util.ArrayList;

public class TransaltionActivity extends MyAppBaseActivity {
    public EditText sourceText, targetText;
    public TextView sourceLangLabel, targetLangLabel;
    public ImageView switchLangButton, backButton, micButton, copyButton;

    /**
     * False means source "hi" and target "en". The switch button keeps this flag, both codes, the
     * labels and the hint in step.
     */
    public boolean reversed = false;

    /**
     * Read by translate on every call together with targetCode. Only the switch button changes the
     * pair.
     */
    public String sourceCode = "hi";
    public String targetCode = "en";


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 100 matches the one startSpeechRecognition launches with, so only speech
        // results are handled here.
        switch (requestCode) {
            case 100: {
                if (resultCode == RESULT_OK && data != null) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The first entry of the recognizer's result list is taken as the spoken text.
                    String request = result.get(0);
                    sourceText.setText(request);
                    translate(request);
                }
            }
        }
    }

    /**
     * Takes the activity so the recognizer can be launched for a result that returns to
     * onActivityResult. If no installed activity handles the recognizer intent, a short toast is
     * shown instead of letting ActivityNotFoundException escape.
     */
    public static void startSpeechRecognition(TransaltionActivity context, String langCode) {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, langCode);
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speak!");
        try {
            context.startActivityForResult(intent, 100);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "Sorry your device doesn't support", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Each call builds a new TranslationTask with its own listener. The codes are read at call
     * time, so a later language switch does not change a task already started.
     */
    public final void translate(String text) {
        TranslationTask translationTask = new TranslationTask();
        translationTask.listener = new TranslationTask.TranslationListener() {
            @Override
            public void onCompleted(String response) {
                // A success replaces the target field's text. A failure leaves it unchanged and
                // only shows a toast.
                targetText.setText(response);
            }

            @Override
            public void onFailed(Exception e) {
                Toast.makeText(TransaltionActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        };

        // Argument order is the text, then the source code, then the target code.
        translationTask.execute(text, sourceCode, targetCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_transaltion);

        sourceText = findViewById(R.id.sc_text);
        targetText = findViewById(R.id.tg_text);

        sourceLangLabel = findViewById(R.id.sourceLang);
        switchLangButton = findViewById(R.id.buttonSwitchLang);
        targetLangLabel = findViewById(R.id.destinationLang);
        backButton = findViewById(R.id.iv_back);
        micButton = findViewById(R.id.mic);
        copyButton = findViewById(R.id.copy_content);

        // From here on, every change to the source field triggers translate, including the
        // setText("") calls in the click handlers and the setText in onActivityResult.
        sourceText.addTextChangedListener(textWatcher);


        switchLangButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are cleared before the codes flip, so text from the old direction is
                // not left under the new labels.
                sourceText.setText("");
                targetText.setText("");
                // Starting from reversed false ("hi" to "en"), one tap sets reversed true, source
                // "en" and target "hi", and swaps the labels and hint. A second tap restores the
                // first state.
                if (reversed) {
                    reversed = false;
                    sourceCode = "hi";
                    targetCode = "en";
                    sourceLangLabel.setText(getResources().getString(R.string.hindi));
                    sourceText.setHint("हिंदी में लिखें");
                    targetLangLabel.setText(getResources().getString(R.string.english));
                } else {
                    reversed = true;
                    sourceCode = "en";
                    targetCode = "hi";
                    sourceLangLabel.setText(getResources().getString(R.string.english));
                    sourceText.setHint("Type in english");
                    targetLangLabel.setText(getResources().getString(R.string.hindi));
                }
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        micButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sourceText.setText("");
                targetText.setText("");
                // The recognition language follows the current source code: "en" when reversed,
                // otherwise "hi".
                if (reversed) {
                    startSpeechRecognition(TransaltionActivity.this, "en");
                } else {
                    startSpeechRecognition(TransaltionActivity.this, "hi");
                }
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String s = targetText.getText().toString();
                // Copying happens only when the target field is non-empty. Comparing against ""
                // with equalsIgnoreCase is simply an emptiness test.
                if (!s.equalsIgnoreCase("")) {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Copied Text", s);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(TransaltionActivity.this, "Text copied", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Reads the whole field rather than only the changed range, so each edit retranslates
            // the full text.
            translate(sourceText.getText().toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

}
