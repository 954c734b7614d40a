package com.myapp.android.courses.modal;

import java.util.ArrayList;

/** Notes of a lesson; PrefsHelper keeps a NoteList under "note_data". */
public class NotesPDF {
    public static class NoteList {
        /**
         * The list starts empty; Gson can still set it to null when the JSON holds "data": null.
         */
        public ArrayList<NoteData> data = new ArrayList<>();
    }

    /** One note: its title, its text (queryData) and type ("note"); select marks it picked. */
    public static class NoteData {
        private String title = "";
        private String queryData = "";
        private String type = "note";
        /**
         * This field is false by default; being a plain field, Gson writes and reads it with the
         * rest, so a saved pick comes back picked.
         */
        private boolean select;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getQueryData() { return queryData; }
        public void setQueryData(String queryData) { this.queryData = queryData; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public boolean isSelect() { return select; }
        public void setSelect(boolean select) { this.select = select; }
    }
}
