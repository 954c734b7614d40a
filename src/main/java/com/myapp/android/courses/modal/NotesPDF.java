package com.myapp.android.courses.modal;

/** Notes PDFs of a course; PrefsHelper keeps a NoteList under "note_data". */
public class NotesPDF {
    public static class NoteList {
    }
}
