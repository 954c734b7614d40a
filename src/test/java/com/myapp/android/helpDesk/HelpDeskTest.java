/*
 * Drives the help desk screen under Robolectric. Each test signs in through the StandIn rule,
 * opens HelpDeskActivity and waits until its ticket list shows the two fixture tickets. The tests
 * then act on the views and check both the list rows and the records in the StandIn backend store,
 * so a change is asserted on screen and in storage together. A newly raised ticket appears at row
 * 0, and fixture row 1 is a closed ticket with one reply.
 */
package com.myapp.android.helpDesk;

import static com.myapp.android.Screens.await;
import static com.myapp.android.Screens.click;
import static com.myapp.android.Screens.itemCount;
import static com.myapp.android.Screens.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.myapp.android.R;
import com.myapp.android.StandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class HelpDeskTest {

    @Rule
    public final StandIn standIn = new StandIn();
    private HelpDeskActivity desk;

    @Before
    public void openFromTheDrawer() {
        standIn.signIn();
        // as the drawer's help desk item (type_code "25") starts it
        desk = Robolectric.buildActivity(HelpDeskActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpDeskActivity.class)).setup().get();
        // Waiting for exactly two rows makes every test start from the fixture tickets rather than
        // from a list that is still loading.
        await(() -> itemCount(desk, R.id.rv_query) == 2);
    }

    private String text(int list, int position, int view) {
        // row finds the view of the given id inside the list's row at that position, and the cast
        // requires that view to be a TextView.
        return ((TextView) row(desk.findViewById(list), position, view)).getText().toString();
    }

    @Test
    public void aTicketIsRaisedListedAndRepliedTo() throws Exception {
        click(desk, R.id.add_help_desk);
        ((EditText) desk.findViewById(R.id.title)).setText("Certificate");
        ((Spinner) desk.findViewById(R.id.spinner_type)).setSelection(3); // Query
        ((EditText) desk.findViewById(R.id.desc)).setText("When do I get my certificate?");
        click(desk, R.id.submitBtn);
        // rv_query may be absent from the layout right after submitting, so it is checked for null
        // before its rows are counted. Three rows means the two fixture tickets plus the new one.
        await(() -> desk.findViewById(R.id.rv_query) != null && itemCount(desk, R.id.rv_query) == 3);
        assertEquals("Certificate", text(R.id.rv_query, 0, R.id.queryTitle));
        assertEquals("Open", text(R.id.rv_query, 0, R.id.queryStatus));
        // The new ticket is stored with id 3, after the fixture's two, and spinner position 3 is
        // saved as category Query.
        assertEquals("Query", standIn.backend.store().find("help_desk_queries", "id", "3").getString("category"));

        // View.NO_ID targets the row view itself. The thread it opens starts empty, which the
        // visible noDataFound view shows.
        click(row(desk.findViewById(R.id.rv_query), 0, View.NO_ID));
        await(() -> desk.findViewById(R.id.rvQuery) != null && desk.findViewById(R.id.noDataFound).getVisibility() == View.VISIBLE);
        ((EditText) desk.findViewById(R.id.etMessage)).setText("Any update?");
        click(desk, R.id.sendIcon);
        await(() -> itemCount(desk, R.id.rvQuery) == 1);
        assertEquals("Any update?", text(R.id.rvQuery, 0, R.id.replyText));
        // The reply is stored against query_id 3, which ties it to the ticket just raised.
        JSONObject reply = standIn.backend.store().find("help_desk_replies", "query_id", "3");
        assertEquals("Any update?", reply.getString("text"));
    }

    @Test
    public void aClosedTicketRefusesAReply() {
        assertEquals("Closed", text(R.id.rv_query, 1, R.id.queryStatus));
        click(row(desk.findViewById(R.id.rv_query), 1, View.NO_ID));
        await(() -> itemCount(desk, R.id.rvQuery) == 1);
        assertEquals("Please update the app and try again.", text(R.id.rvQuery, 0, R.id.replyText));
        ((EditText) desk.findViewById(R.id.etMessage)).setText("Still broken");
        click(desk, R.id.sendIcon);
        assertEquals("Your Query has been Resolved.", ShadowToast.getTextOfLatestToast());
        // The store still holds one reply in all, so the refused message was neither saved nor
        // added to the thread.
        assertEquals(1, standIn.backend.store().list("help_desk_replies").length());
        assertEquals(1, itemCount(desk, R.id.rvQuery));
    }

    @Test
    public void anEmptyTicketIsRefused() {
        click(desk, R.id.add_help_desk);
        EditText title = desk.findViewById(R.id.title);
        EditText desc = desk.findViewById(R.id.desc);
        // Each submit reports only the first failing check, in the order title, type, description.
        click(desk, R.id.submitBtn);
        assertEquals("Enter Title", title.getError().toString());

        title.setText("Certificate");
        click(desk, R.id.submitBtn);
        assertEquals("Select Type", ShadowToast.getTextOfLatestToast());

        ((Spinner) desk.findViewById(R.id.spinner_type)).setSelection(1);
        click(desk, R.id.submitBtn);
        assertEquals("Enter Type", desc.getError().toString());
        // None of the three refused submits stored a ticket with id 3.
        assertNull(standIn.backend.store().find("help_desk_queries", "id", "3"));
    }
}
