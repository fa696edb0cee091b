/*
 * Note editor started through Companion.createIntent, which puts the note under the same extra
 * name the screen returns it with. onCreate fills the text box only on a fresh start.
 * onBackPressed always sets RESULT_OK with the box's current text before finishing.
 */
package velrato.android.ui.activity.presentation.screen.activity.editnote.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Edits one note text of an activity. Leaving the screen hands the edited text back as the
 * result under "extra_activity_note".
 */
public final class ActivityPlayerEditNoteActivity extends BaseActivity {
    /**
     * Static holder so callers can write ActivityPlayerEditNoteActivity.Companion.createIntent;
     * its private constructor makes this the only instance.
     */
    public static final Companion Companion = new Companion();
    private static final String EXTRA_NOTE = "extra_activity_note";

    public static final class Companion {
        private Companion() {
        }

        public final Intent createIntent(Context context, String note) {
            Intent intent = new Intent(context, ActivityPlayerEditNoteActivity.class);
            intent.putExtra(EXTRA_NOTE, note);
            return intent;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_note);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        // On recreation the EditText restores its own text, so only a fresh start copies the note
        // in and puts the cursor at the end. A missing extra shows an empty box.
        if (savedInstanceState == null) {
            EditText input = findViewById(R.id.note_input);
            input.setText(getIntent().getStringExtra(EXTRA_NOTE));
            input.setSelection(input.getText().length());
        }
    }

    @Override
    public void onBackPressed() {
        Intent result = new Intent();
        result.putExtra(EXTRA_NOTE, ((EditText) findViewById(R.id.note_input)).getText().toString());
        setResult(Activity.RESULT_OK, result);
        super.onBackPressed();
    }
}
